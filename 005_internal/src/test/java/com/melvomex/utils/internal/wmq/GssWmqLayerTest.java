/*
 * Runs the MQ layer against queue manager QM1 on localhost port 1414; connect opens it before each
 * test and close shuts it after. The list tasks report through a callback, and complete turns each
 * report into strings and puts them on a one-slot blocking queue. queues polls that queue for up
 * to five seconds, so a task that never reports yields null. The tests cover refused connections,
 * filtered queue and topic lists, queue checks after the connection closes, wrapping a handed-in
 * connection, and default connections saved under a temporary home folder.
 */
package com.melvomex.utils.internal.wmq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssDataModel;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;
import com.melvomex.utils.internal.wmq.object.GssQueue;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.pcf.filter.GssQueueListFilter;
import com.melvomex.utils.internal.wmq.pcf.filter.GssTopicListFilter;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;
import com.melvomex.utils.internal.wmq.pcf.object.PcfTopic;
import com.melvomex.utils.internal.wmq.task.GssGetListOfQueues;
import com.melvomex.utils.internal.wmq.task.GssGetListOfTopicStrings;
import com.melvomex.utils.internal.wmq.task.GssGetListOfTopics;

/**
 * Connections, saved default connections, object lists and queue checks on the IBM MQ stand-in.
 */
public class GssWmqLayerTest {

	/**
	 * A fresh folder per test, deleted afterwards. It serves as melvomex.home so saved default
	 * connections do not carry over between runs.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private final GssTrace t = GssTrace.getDefault();
	private final GssQueueManagerConnection qm1 = new GssQueueManagerConnection("QM1", "localhost", 1414, "DEV.APP.SVRCONN");
	/**
	 * Set in connect and closed in close. queueChecksAnswerFromTheQueueManager closes it itself,
	 * so close then runs on it a second time.
	 */
	private GssQueueManager qm;
	// The results of the lists: the names, or "rc <reason code>" on failure.
	private final BlockingQueue<List<String>> results = new ArrayBlockingQueue<List<String>>(1);

	@Before
	public void connect() throws GssException {
		qm = qm1.connect(t);
	}

	@After
	public void close() {
		qm.close(t);
		// Cleared here so the home set by the default-connection test does not reach later tests.
		System.clearProperty("melvomex.home");
	}

	private List<String> queues(GssQueueListFilter filter) throws InterruptedException {
		// The constructor alone starts the task, which reports later through the callback. results
		// holds one list, so each report must be polled before the next arrives, or add throws
		// IllegalStateException.
		new GssGetListOfQueues(t, (id, list, e, rc) -> complete(list, e, rc), "id", qm, filter);
		return results.poll(5, TimeUnit.SECONDS);
	}

	/**
	 * Topics are written as "name=topic string" so one list checks both. A non-zero rc or a
	 * non-null exception counts as failure, and the reason code is read from the exception.
	 */
	private void complete(ArrayList<PcfObject> list, GssException e, int rc) {
		List<String> names = new ArrayList<String>();
		for (PcfObject o : list) {
			names.add(o instanceof PcfTopic ? o.getObjectName() + "=" + ((PcfTopic) o).getTopicString() : o.getObjectName());
		}
		results.add(rc == 0 && e == null ? names : Arrays.asList("rc " + e.getReasonCode()));
	}

	@Test
	public void refusedConnectionsGiveTheReasonCode() {
		// Each case holds a name, host, port and expected reason code. A wrong port or an
		// unreachable host gives "queue manager not available"; a wrong name at the right address
		// gives a name error.
		Object[][] cases = { { "QM1", "localhost", 1499, CMQC.MQRC_Q_MGR_NOT_AVAILABLE },
				{ "QM2", "127.0.0.1", 1414, CMQC.MQRC_Q_MGR_NAME_ERROR },
				{ "QM1", "example.org", 1414, CMQC.MQRC_Q_MGR_NOT_AVAILABLE } };
		for (Object[] c : cases) {
			try {
				// A case that connects reaches fail(), whose AssertionError is not a GssException
				// and so is not caught.
				new GssQueueManagerConnection((String) c[0], (String) c[1], (Integer) c[2], "DEV.APP.SVRCONN").connect(t);
				fail("connected to " + Arrays.toString(c));
			} catch (GssException e) {
				assertEquals(c[3], e.getReasonCode());
			}
		}
	}

	@Test
	public void queueListsFollowTheFilter() throws Exception {
		// Queues come back in name order.
		assertEquals(Arrays.asList("DEV.QUEUE.1", "DEV.QUEUE.2", "DEV.QUEUE.3", "DEV.QUEUE.SMALL"),
				queues(new GssQueueListFilter(t, "*", CMQC.MQQT_LOCAL, 4112, CMQC.MQQDT_PREDEFINED)));
		assertEquals(Arrays.asList("SYSTEM.DEFAULT.LOCAL.QUEUE"), queues(new GssQueueListFilter(t, "SYSTEM.*", CMQC.MQQT_LOCAL, 0, CMQC.MQQDT_PREDEFINED)));
		// A pattern matching nothing gives an empty list, not a failure.
		assertEquals(Arrays.asList(), queues(new GssQueueListFilter(t, "NONE*", CMQC.MQQT_LOCAL, 4112, CMQC.MQQDT_PREDEFINED)));
	}

	@Test
	public void topicListsGiveObjectsAndStrings() throws Exception {
		// Topic objects come back in name order with their topic strings, and a filter by object
		// name gives only SPORTS.
		new GssGetListOfTopics(t, (id, list, e, rc) -> complete(list, e, rc), "id", qm, new GssTopicListFilter(t, 4112));
		assertEquals(Arrays.asList("DEV.BASE.TOPIC=dev/", "NEWS=News/Europe", "SPORTS=Sport/Football"), results.poll(5, TimeUnit.SECONDS));
		new GssGetListOfTopics(t, (id, list, e, rc) -> complete(list, e, rc), "id", qm, new GssTopicListFilter(t, "SPORTS", 1));
		assertEquals(Arrays.asList("SPORTS=Sport/Football"), results.poll(5, TimeUnit.SECONDS));
		// This callback passes the names straight on with no error check. Topic strings come back
		// in string order, so "dev/" sorts after the capitalised ones.
		new GssGetListOfTopicStrings(t, (id, names, e, rc) -> results.add(names), "id", qm, new GssTopicListFilter(t, 4112));
		assertEquals(Arrays.asList("News/Europe", "Sport/Football", "dev/"), results.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void queueChecksAnswerFromTheQueueManager() throws Exception {
		// All four checks pass for DEV.QUEUE.3, and a missing queue answers false from exists
		// rather than throwing.
		GssQueue queue = new GssQueue(t, qm, "DEV.QUEUE.3");
		assertTrue(queue.exists(t) && queue.canPut(t) && queue.canGet(t) && queue.canInquire(t));
		assertFalse(new GssQueue(t, qm, "NO.SUCH.QUEUE").exists(t));

		// After the connection closes, getMessageCount gives -99 and keeps the exception with the
		// handle-error reason code on the queue. A list task reports the same code through its
		// callback.
		qm.close(t);
		assertEquals(-99, queue.getMessageCount(t));
		assertEquals(CMQC.MQRC_HCONN_ERROR, queue.getGssException().getReasonCode());
		assertEquals(Arrays.asList("rc " + CMQC.MQRC_HCONN_ERROR), queues(new GssQueueListFilter(t, "*", CMQC.MQQT_LOCAL, 4112, CMQC.MQQDT_PREDEFINED)));
	}

	@Test
	public void connectionHandedInStaysOpenAfterClose() throws Exception {
		// Wraps qm's already open MQQueueManager. Closing the wrapper marks it disconnected but
		// leaves the underlying connection, still held by qm, open.
		GssQueueManager wrapped = GssDataModel.getQueueManager(t, null, "QM1", qm.getMQQueueManager(), true, false);
		wrapped.close(t);
		assertFalse(wrapped.isConnected());
		assertTrue(qm.isConnected());
	}

	@Test
	public void defaultConnectionIsSavedAndFoundAgain() throws Exception {
		// Points the saved defaults at the temporary folder before any lookup.
		System.setProperty("melvomex.home", home.getRoot().getPath());
		assertNull(GssDataModel.getDefaultConnectionApp("app.queue"));
		qm1.setDefaultConnectionApp(t, "app.queue");

		// The saved entry comes back as a new connection object named "QM1 on localhost(1414)"
		// that can connect. The key app.topic is kept apart and stays empty.
		GssQueueManagerConnection found = GssDataModel.getDefaultConnectionApp("app.queue");
		assertEquals("QM1 on localhost(1414)", found.getDisplayName());
		assertTrue(found.connect(t).isConnected());
		assertNull(GssDataModel.getDefaultConnectionApp("app.topic"));

		// Removing with a connection that differs in name and port leaves the saved default in
		// place; removing with the saved connection itself clears it.
		new GssQueueManagerConnection("QM2", "localhost", 1415, "DEV.APP.SVRCONN").removeDefaultConnectionApp("app.queue");
		assertNotNull(GssDataModel.getDefaultConnectionApp("app.queue"));
		found.removeDefaultConnectionApp("app.queue");
		assertNull(GssDataModel.getDefaultConnectionApp("app.queue"));
	}
}
