/*
 * Checks that the activator reports failure and holds no connected queue manager when the saved
 * default connection cannot be made. The test also expects an error dialog to open before the
 * activator returns. The connection is saved on port 1499 under a temporary home folder, and a
 * display timer closes the dialog so the call can return.
 */
package com.melvomex.dashboard.topic.client.internal.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A saved default connection that the queue manager refuses leaves the Client Topic Dashboard unconnected,
 * after an error dialog.
 */
public class ClientTopicDashboardConnectTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@After
	public void clearHome() {
		System.clearProperty("melvomex.home");
	}

	@Test
	public void refusedDefaultConnectionShowsErrorAndStaysUnconnected() throws Exception {
		System.setProperty("melvomex.home", home.getRoot().getPath());
		new GssQueueManagerConnection("QM1", "localhost", 1499, "SYSTEM.DEF.SVRCONN")
				.setDefaultConnectionApp(GssTrace.getDefault(), ClientTopicDashboardActivator.PLUGIN_ID);
		final Display display = Display.getDefault();
		// A one-element array lets the anonymous Runnable set a flag that the test method reads
		// afterwards.
		final boolean[] errorShown = { false };
		// Closes the error dialog once it is open.
		display.timerExec(500, new Runnable() {
			public void run() {
				// The timer runs only while the display's event loop turns, as it does under a
				// modal dialog, so finding a shell here shows a dialog was open.
				for (Shell shell : display.getShells()) {
					errorShown[0] = true;
					shell.close();
				}
			}
		});

		assertFalse(ClientTopicDashboardActivator.connectToQueueManagerUsingDefault());
		assertNull(ClientTopicDashboardActivator.getConnectedQueueManager());
		// This is checked after the call returns, by which time the timer has closed the dialog.
		assertTrue(errorShown[0]);
	}
}
