/*
 * Sends host events to the server-side notify handler and checks two things: which dashboards the
 * activator closes, and when the per-queue-manager connection cache lets go of its wrapper.
 * Dashboards are plain shells registered through the activator's open and close calls, and each
 * one is tracked so teardown can dispose it. One test sends each queue manager event in turn, and
 * another checks lookups against a disconnected or absent manager. The last swaps the activator's
 * static instance to check the plugin-disabled and closing events.
 */
package com.melvomex.dashboard.queue.server.internal.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.After;
import org.junit.Test;

import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * The host's events close the queue dashboards they concern and drop the cached connection of a queue
 * manager stopped or removed, so that a dashboard opened later connects anew.
 */
public class ServerQueueDashboardNotifyTest {

	private final IExplorerNotify notify = new ServerQueueDashboardExplorerNotify();
	private final List<Shell> shells = new ArrayList<Shell>();

	@After
	public void tearDown() {
		// Disposing fires each shell's dispose listener, which reports the close to the activator,
		// so no shell stays registered into the next test.
		shells.forEach(Shell::dispose);
	}

	/** A dashboard's shell, registered as the menu action registers it. */
	private Shell dashboard(MQQmgrExtObject qmgr) {
		Shell shell = new Shell(Display.getDefault());
		shells.add(shell);
		ServerQueueDashboardActivator.dashboardOpened(shell, qmgr);
		// Disposal by any path, an event or the teardown, reports the close just as a real
		// dashboard would.
		shell.addDisposeListener(e -> ServerQueueDashboardActivator.dashboardClosed(shell));
		return shell;
	}

	private static MQQmgrExtObject connected(String name, int port) throws Exception {
		MQQmgrExtObject qmgr = new MQQmgrExtObject(name, "localhost", port);
		qmgr.connect();
		return qmgr;
	}

	@Test
	public void queueManagerEventsCloseItsDashboardsAndDropItsConnection() throws Exception {
		MQQmgrExtObject qm1 = connected("QM1", 1414);
		MQExtObject queue = new MQExtObject("DEV.QUEUE.1", "com.ibm.mq.explorer.queue", qm1);
		Shell other = dashboard(connected("QM2", 1415));
		// Each of the four events gets a fresh QM1 dashboard and must close only that one; the QM2
		// shell made before the loop must survive all four rounds.
		List<Consumer<ExplorerNotifyEvent>> events = Arrays.asList(notify::queueManagerStopped,
				notify::queueManagerRemoved, notify::queueManagerDeleted, notify::queueManagerHidden);
		for (Consumer<ExplorerNotifyEvent> event : events) {
			// A lookup by the queue and one by its manager must give the same cached wrapper;
			// later rounds cache anew after the previous round's drop.
			GssQueueManager cached = ServerQueueDashboardQueueManagerConnections.getGssQueueManager(queue);
			assertSame(cached, ServerQueueDashboardQueueManagerConnections.getGssQueueManager(qm1));
			Shell shell = dashboard(qm1);
			event.accept(new ExplorerNotifyEvent("com.ibm.mq.explorer.ui", qm1));
			assertTrue(shell.isDisposed());
			assertFalse(other.isDisposed());
			assertFalse(cached.isConnected());
			// The host's own connection stays open, and the next lookup wraps it anew.
			GssQueueManager fresh = ServerQueueDashboardQueueManagerConnections.getGssQueueManager(queue);
			assertNotSame(cached, fresh);
			assertTrue(fresh.isConnected());
		}
	}

	@Test
	public void aStoppedQueueManagerGivesNoConnectionUntilStartedAgain() throws Exception {
		MQQmgrExtObject qmgr = connected("QM1", 1414);
		MQExtObject queue = new MQExtObject("DEV.QUEUE.1", "com.ibm.mq.explorer.queue", qmgr);
		// While the manager is disconnected, a lookup gives null instead of a wrapper; once it
		// reconnects, the lookup gives a connected one again.
		qmgr.disconnect();
		assertNull(ServerQueueDashboardQueueManagerConnections.getGssQueueManager(queue));
		qmgr.connect();
		assertTrue(ServerQueueDashboardQueueManagerConnections.getGssQueueManager(queue).isConnected());
		// An object with no queue manager gives null too.
		assertNull(ServerQueueDashboardQueueManagerConnections.getGssQueueManager(new MQExtObject("Q", "com.ibm.mq.explorer.queue", null)));
	}

	@Test
	public void closingHostOrDisablingThisPluginClosesEveryDashboard() throws Exception {
		// The activator looks for the dashboards' workbench windows; these plain shells have none.
		Field plugin = ServerQueueDashboardActivator.class.getDeclaredField("plugin");
		// The stub's workbench answers every call with an empty window array, so the registered
		// plain shells are the only dashboards left to close.
		plugin.setAccessible(true);
		plugin.set(null, new ServerQueueDashboardActivator() {
			public IWorkbench getWorkbench() {
				return (IWorkbench) Proxy.newProxyInstance(IWorkbench.class.getClassLoader(),
						new Class<?>[] { IWorkbench.class }, (proxy, method, args) -> new IWorkbenchWindow[0]);
			}
		});
		MQQmgrExtObject qm1 = new MQQmgrExtObject("QM1", "localhost", 1414);
		MQQmgrExtObject qm2 = new MQQmgrExtObject("QM2", "localhost", 1415);
		Shell a = dashboard(qm1);
		Shell b = dashboard(qm2);
		// An event naming another plug-in id must leave both dashboards open; only this plug-in's
		// id closes them.
		notify.pluginDisabled(new ExplorerNotifyEvent("com.melvomex.dashboard.topic.server", null));
		assertFalse(a.isDisposed() || b.isDisposed());
		notify.pluginDisabled(new ExplorerNotifyEvent(ServerQueueDashboardActivator.PLUGIN_ID, null));
		assertTrue(a.isDisposed() && b.isDisposed());
		// Two new dashboards, because the first pair is already disposed.
		Shell c = dashboard(qm1);
		Shell d = dashboard(qm2);
		notify.explorerClosing();
		assertTrue(c.isDisposed() && d.isDisposed());
		// Clears the stub so later tests do not see it in the static field.
		plugin.set(null, null);
	}
}
