/*
 * Runs the put, get, publish and subscribe engines against QM1 on localhost and checks what they
 * report through Recorder. An engine is started with a listener, an id and a message limit. It
 * calls started, then messageSent or messageReceived for each message, then finish with the count
 * and reason code. Messages arrive as text or as a ByteBuffer according to the GssCommon
 * notification data type, which close sets back to text.
 */
package com.melvomex.wmq.test.msgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.base.GssCommon;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;
import com.melvomex.utils.internal.wmq.object.GssQueue;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * The test-message engines on the IBM MQ stand-in's queue manager QM1.
 */
public class GssTestMessagesTest {

	private final GssTrace t = GssTrace.getDefault();
	private GssQueueManager qm;

	/** Records what an engine reports; messages as text, or as "bytes|length" for ByteBuffers. */
	static class Recorder implements IGssTestMessagesListener {
		/**
		 * started is counted down by the started callback and finished by finish, and the tests
		 * wait on each for up to five seconds.
		 */
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch finished = new CountDownLatch(1);
		final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * These fields are written by the engine's thread and read by the test after a latch wait,
		 * so they are volatile and the list is synchronized.
		 */
		volatile int num;
		volatile int rc;
		volatile GssException e;

		public void started(GssTrace t, Object id) {
			started.countDown();
		}

		public void finish(GssTrace t, GssException e, Object id, int num, int rc) {
			this.e = e;
			this.num = num;
			this.rc = rc;
			finished.countDown();
		}

		public void messageSent(GssTrace t, String date, String msg, int msgLen) {
			messages.add(msg);
		}

		public void messageSent(GssTrace t, String date, ByteBuffer data, int msgLen) {
			// Decodes the buffer's remaining bytes as UTF-8 and appends msgLen, the full message
			// length. That length can exceed the bytes passed: with a byte length of 36, a 50-byte
			// message shows its first 36 bytes and "|50".
			messages.add(StandardCharsets.UTF_8.decode(data) + "|" + msgLen);
		}

		/**
		 * Received messages are recorded the same way as sent ones, so one list serves both kinds
		 * of engine.
		 */
		public void messageReceived(GssTrace t, String date, String msg, int msgLen) {
			messageSent(t, date, msg, msgLen);
		}

		public void messageReceived(GssTrace t, String date, ByteBuffer data, int msgLen) {
			messageSent(t, date, data, msgLen);
		}

		/**
		 * A 1 ms delay keeps runs short. The test fails if finish does not come within five
		 * seconds, and the method returns this so a test can write new Recorder().run(...).
		 */
		Recorder run(GssTestMessages engine, int maxMsgs) throws InterruptedException {
			engine.setMessageDelay(1);
			engine.start(GssTrace.getDefault(), this, "id", maxMsgs);
			assertTrue(finished.await(5, TimeUnit.SECONDS));
			return this;
		}
	}

	@Before
	public void connect() throws GssException {
		qm = new GssQueueManagerConnection("QM1", "localhost", 1414, "DEV.APP.SVRCONN").connect(t);
	}

	@After
	public void close() {
		// The data type is global in GssCommon, so it is set back to text for the next test.
		GssCommon.setNotificationDataType(GssCommon.NOTIFICATION_DATA_STRING);
		qm.close(t);
	}

	@Test
	public void generatedMessagesAreConsumedInOrder() throws Exception {
		GssPutMessages put = new GssPutMessages(t, qm, "DEV.QUEUE.1");
		// Each message is padded with spaces to the set size of 50 and carries a seven-digit
		// sequence number starting at 1.
		put.setMessageSize(50);
		Recorder sent = new Recorder().run(put, 20);
		assertEquals(20, sent.num);
		assertEquals(0, sent.rc);
		assertTrue(put.getCurrentMessageRate() > 0);
		assertEquals("XYZ test message for IBM MQ #0000001              ", sent.messages.get(0));
		GssQueue queue = new GssQueue(t, qm, "DEV.QUEUE.1");
		// The 20 messages stay on DEV.QUEUE.1 until the get engine takes them. It takes them in
		// put order, which leaves the queue empty.
		assertEquals(20, queue.getMessageCount(t));

		GssCommon.setNotificationDataType(GssCommon.NOTIFICATION_DATA_BYTEBUFFER);
		GssCommon.setNotificationByteLength(36);
		Recorder got = new Recorder().run(new GssGetMessages(t, qm, "DEV.QUEUE.1"), 20);
		assertEquals(20, got.num);
		assertEquals("XYZ test message for IBM MQ #0000001|50", got.messages.get(0));
		assertEquals("XYZ test message for IBM MQ #0000020|50", got.messages.get(19));
		assertEquals(0, queue.getMessageCount(t));
	}

	@Test
	public void fullQueueStopsTheGeneratorUnlessIgnored() throws Exception {
		// DEV.QUEUE.SMALL holds ten messages, so a run asked for 15 stops at 10, with queue full
		// as both rc and the exception's reason code.
		Recorder stopped = new Recorder().run(new GssPutMessages(t, qm, "DEV.QUEUE.SMALL"), 15);
		assertEquals(10, stopped.num);
		assertEquals(CMQC.MQRC_Q_FULL, stopped.rc);
		assertEquals(CMQC.MQRC_Q_FULL, stopped.e.getReasonCode());

		GssPutMessages ignoring = new GssPutMessages(t, qm, "DEV.QUEUE.SMALL");
		// With queue full ignored, the engine keeps running against the full queue without
		// counting failed puts. It is stopped by hand, twice, and reports 0 and rc 0.
		ignoring.setIgnoreQueueFull(true);
		Recorder skipped = new Recorder();
		ignoring.start(t, skipped, "id", Integer.MAX_VALUE);
		assertTrue(skipped.started.await(5, TimeUnit.SECONDS));
		Thread.sleep(50);
		ignoring.stop(t);
		ignoring.stop(t);
		assertEquals(0, skipped.num);
		assertEquals(0, skipped.rc);

		// The ten messages from the first run are still there, and the get engine takes all ten.
		assertEquals(10, new Recorder().run(new GssGetMessages(t, qm, "DEV.QUEUE.SMALL"), 10).num);
	}

	@Test
	public void unknownQueueEndsTheRunWithItsReasonCode() throws Exception {
		// An unknown queue ends the run before started is called, so the latch stays at 1. The
		// reason code arrives both as rc and in the exception.
		Recorder r = new Recorder().run(new GssGetMessages(t, qm, "NO.SUCH.QUEUE"), 5);
		assertEquals(CMQC.MQRC_UNKNOWN_OBJECT_NAME, r.rc);
		assertEquals(CMQC.MQRC_UNKNOWN_OBJECT_NAME, r.e.getReasonCode());
		assertEquals(0, r.num);
		assertEquals(1, r.started.getCount());
	}

	@Test
	public void publicationsReachTheMatchingWildcardSubscriptionsOnly() throws Exception {
		// "Sport/#" and "+/Football" both match "Sport/Football", but "Sport/Football/+" needs one
		// more level and so gets nothing.
		String[] topics = { "Sport/#", "+/Football", "Sport/Football/+" };
		GssSubMessages[] subs = new GssSubMessages[topics.length];
		Recorder[] received = new Recorder[topics.length];
		for (int i = 0; i < topics.length; i++) {
			subs[i] = new GssSubMessages(t, qm, "", topics[i]);
			received[i] = new Recorder();
			subs[i].start(t, received[i], "id", Integer.MAX_VALUE);
			// Each subscriber is waited for, so its subscription is in place before anything is
			// published.
			assertTrue(received[i].started.await(5, TimeUnit.SECONDS));
		}
		GssPubMessages pub = new GssPubMessages(t, qm, "", "Sport/Football");
		pub.setMessageSize(40);
		assertEquals(5, new Recorder().run(pub, 5).num);
		// Waits up to about one second for the ten expected deliveries, five each to the two
		// matching subscribers, before stopping them. num is set only by finish, so the checks
		// rely on stop having called it.
		for (int i = 0; i < 50 && received[0].messages.size() + received[1].messages.size() < 10; i++) {
			Thread.sleep(20);
		}
		for (GssSubMessages sub : subs) {
			sub.stop(t);
		}
		assertEquals(5, received[0].num);
		assertEquals("GSS test publication for IBM MQ #0000001", received[0].messages.get(0));
		assertEquals(5, received[1].num);
		assertEquals(0, received[2].num);
	}
}
