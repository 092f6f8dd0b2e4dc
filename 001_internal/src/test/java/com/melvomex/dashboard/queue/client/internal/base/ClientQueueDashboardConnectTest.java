/*
 * Checks that a connection saved as this plug-in's default, under a temporary home folder, is used
 * by the activator to connect with no wizard. The test then expects the activator to hold a
 * connected queue manager named after the saved one.
 */
package com.melvomex.dashboard.queue.client.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * At startup the Client Queue Dashboard connects to its saved default connection without the wizard.
 */
public class ClientQueueDashboardConnectTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@After
	public void clearHome() {
		// The property is process-wide, so clearing it keeps later tests from reading this test's
		// temporary folder.
		System.clearProperty("melvomex.home");
	}

	@Test
	public void defaultConnectionConnectsAtStartup() throws Exception {
		System.setProperty("melvomex.home", home.getRoot().getPath());
		new GssQueueManagerConnection("QM1", "localhost", 1414, "SYSTEM.DEF.SVRCONN")
				.setDefaultConnectionApp(GssTrace.getDefault(), ClientQueueDashboardActivator.PLUGIN_ID);

		assertTrue(ClientQueueDashboardActivator.connectToQueueManagerUsingDefault());
		// A live connection is expected here, so the saved host and port must reach a running
		// queue manager.
		assertTrue(ClientQueueDashboardActivator.getConnectedQueueManager().isConnected());
		assertEquals("QM1", ClientQueueDashboardActivator.getConnectedQueueManager().getDisplayName());
	}
}
