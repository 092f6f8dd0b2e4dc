/*
 * Sends the stopped and removed events to the topic dashboard's notify handler. Each event must
 * dispose a shell registered for QM1 and leave one registered for QM2 open. After each event, the
 * next topic lookup must give a new wrapper instead of the cached one. Shells are registered
 * directly with the activator, with no dispose listener.
 */
package com.melvomex.dashboard.topic.server.internal.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.Consumer;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * Stopping or removing a queue manager closes its topic dashboards, leaves the others open and drops
 * its cached connection.
 */
public class ServerTopicDashboardNotifyTest {

	@Test
	public void queueManagerEventsCloseItsTopicDashboardsAndDropItsConnection() throws Exception {
		ServerTopicDashboardExplorerNotify notify = new ServerTopicDashboardExplorerNotify();
		MQQmgrExtObject qm1 = new MQQmgrExtObject("QM1", "localhost", 1414);
		qm1.connect();
		MQExtObject topic = new MQExtObject("SPORTS", "com.ibm.mq.explorer.topic", qm1);
		Shell other = new Shell(Display.getDefault());
		// QM2 is never connected; it only needs to be a different manager so that its dashboard is
		// left alone.
		ServerTopicDashboardActivator.dashboardOpened(other, new MQQmgrExtObject("QM2", "localhost", 1415));
		for (Consumer<ExplorerNotifyEvent> event : Arrays.<Consumer<ExplorerNotifyEvent>>asList(notify::queueManagerStopped,
				notify::queueManagerRemoved)) {
			// The wrapper is taken before the event; in the second round it is the one cached
			// after the first round's drop.
			GssQueueManager cached = ServerTopicDashboardQueueManagerConnections.getGssQueueManager(topic);
			Shell shell = new Shell(Display.getDefault());
			ServerTopicDashboardActivator.dashboardOpened(shell, qm1);
			event.accept(new ExplorerNotifyEvent("com.ibm.mq.explorer.ui", qm1));
			assertTrue(shell.isDisposed());
			assertFalse(other.isDisposed());
			assertNotSame(cached, ServerTopicDashboardQueueManagerConnections.getGssQueueManager(topic));
		}
		// No event closes this shell, so the test disposes it itself.
		other.dispose();
	}
}
