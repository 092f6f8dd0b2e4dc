package com.melvomex.wmq.test.msgs;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.Arrays;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.base.GssCommon;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * A test-message engine: in a background thread it opens its queue or topic, then moves one message
 * at a time, at most one per message delay, until stopped, at the maximum number of messages, or on an
 * error. It tells its listener when it has started, each message, and when it has finished.
 */
abstract class GssTestMessages implements Runnable {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// How long a get waits for a message before the engine looks whether it is stopped (ms).
	private final static int GET_WAIT_INTERVAL = 200;
	private final static DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

	protected final GssQueueManager gssQueueManager;
	private final String action;
	private final boolean sending;
	private int messageDelay = 0;
	// When each message of about the last second was moved.
	private final ArrayDeque<Long> messageTimes = new ArrayDeque<Long>();
	// Guards thread; the engine runs while thread is its own thread.
	private final Object lock = new Object();
	private Thread thread = null;
	private IGssTestMessagesListener listener = null;
	private Object id = null;
	private int maxMsgs = 0;

	/**
	 * Creates an engine.
	 *
	 * @param qm the queue manager
	 * @param action what the engine does, for its error messages
	 * @param sending true if it puts or publishes, false if it gets
	 */
	GssTestMessages(GssQueueManager qm, String action, boolean sending) {
		this.gssQueueManager = qm;
		this.action = action;
		this.sending = sending;
	}

	/**
	 * Returns the number of messages moved in the last second.
	 *
	 * @return messages per second
	 */
	public int getCurrentMessageRate() {
		synchronized (messageTimes) {
			long now = System.currentTimeMillis();
			while (!messageTimes.isEmpty() && messageTimes.peek().longValue() <= now - 1000) {
				messageTimes.poll();
			}
			return messageTimes.size();
		}
	}

	/**
	 * Sets the least time from one message to the next; applies from the next start.
	 *
	 * @param ms the delay in milliseconds
	 */
	public void setMessageDelay(int ms) {
		messageDelay = ms;
	}

	/**
	 * Starts the engine, stopping it first if it runs.
	 *
	 * @param t the trace
	 * @param l told what the engine does
	 * @param id handed back to the listener
	 * @param maxMsgs the most messages to move (Integer.MAX_VALUE: no limit)
	 */
	public void start(GssTrace t, IGssTestMessagesListener l, Object id, int maxMsgs) {
		t.in(1, "GssTestMessages.start");
		stop(t);
		synchronized (lock) {
			this.listener = l;
			this.id = id;
			this.maxMsgs = maxMsgs;
			synchronized (messageTimes) {
				messageTimes.clear();
			}
			thread = new Thread(this, getClass().getSimpleName());
			thread.setDaemon(true);
			thread.start();
		}
		t.out(1, "GssTestMessages.start");
	}

	/**
	 * Stops the engine and waits for it to finish. Does nothing if it does not run.
	 *
	 * @param t the trace
	 */
	public void stop(GssTrace t) {
		t.in(1, "GssTestMessages.stop");
		Thread running;
		synchronized (lock) {
			running = thread;
			thread = null;
			lock.notifyAll();
		}
		if (running != null && running != Thread.currentThread()) {
			try {
				running.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		t.out(1, "GssTestMessages.stop");
	}

	public void run() {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "GssTestMessages.run");
		IGssTestMessagesListener l = listener;
		Object runId = id;
		int max = maxMsgs;
		int count = 0;
		GssException gssException = null;
		MQDestination destination = null;
		try {
			destination = open();
			l.started(t, runId);
			while (count < max && isRunning(0)) {
				long next = System.currentTimeMillis() + messageDelay;
				byte[] data = transfer(destination, count + 1);
				if (data != null) {
					count++;
					synchronized (messageTimes) {
						messageTimes.add(Long.valueOf(System.currentTimeMillis()));
					}
					report(t, l, data);
				}
				isRunning(next);
			}
		} catch (MQException | IOException e) {
			gssException = gssQueueManager.createGssException(action, e);
		} finally {
			try {
				if (destination != null) {
					destination.close();
				}
			} catch (MQException e) {
				GssTraceException.format(t, "GssTestMessages.run", "Closing after " + action, e);
			}
		}
		int rc = gssException == null ? 0 : gssException.getReasonCode();
		l.finish(t, gssException, runId, count, rc);
		t.out(1, "GssTestMessages.run", rc);
	}

	/**
	 * Waits until a time unless stopped first, and tells whether the engine still runs.
	 */
	private boolean isRunning(long until) {
		synchronized (lock) {
			try {
				long left;
				while (thread == Thread.currentThread() && (left = until - System.currentTimeMillis()) > 0) {
					lock.wait(left);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				thread = null;
			}
			return thread == Thread.currentThread();
		}
	}

	/**
	 * Tells the listener of a message, as text or bytes as GssCommon says.
	 */
	private void report(GssTrace t, IGssTestMessagesListener l, byte[] data) {
		String date = DATE_FORMAT.format(LocalDateTime.now());
		if (GssCommon.getNotificationDataType() == GssCommon.NOTIFICATION_DATA_BYTEBUFFER) {
			ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOf(data, Math.min(data.length, GssCommon.getNotificationByteLength())));
			if (sending) {
				l.messageSent(t, date, buffer, data.length);
			} else {
				l.messageReceived(t, date, buffer, data.length);
			}
		} else {
			String text = new String(data, StandardCharsets.UTF_8);
			text = text.substring(0, Math.min(text.length(), GssCommon.getNotificationStringLength()));
			if (sending) {
				l.messageSent(t, date, text, data.length);
			} else {
				l.messageReceived(t, date, text, data.length);
			}
		}
	}

	/**
	 * Gets the next message, waiting a short while for one.
	 *
	 * @return its data, or null if none came
	 */
	byte[] get(MQDestination destination) throws MQException, IOException {
		MQGetMessageOptions gmo = new MQGetMessageOptions();
		gmo.options = CMQC.MQGMO_WAIT | CMQC.MQGMO_NO_SYNCPOINT | CMQC.MQGMO_FAIL_IF_QUIESCING;
		gmo.waitInterval = GET_WAIT_INTERVAL;
		MQMessage message = new MQMessage();
		try {
			destination.get(message, gmo);
		} catch (MQException e) {
			if (e.reasonCode == CMQC.MQRC_NO_MSG_AVAILABLE) {
				return null;
			}
			throw e;
		}
		byte[] data = new byte[message.getMessageLength()];
		message.readFully(data);
		return data;
	}

	/**
	 * Opens the queue or topic.
	 */
	abstract MQDestination open() throws MQException;

	/**
	 * Moves one message.
	 *
	 * @param number the number of the message in this run, from 1
	 * @return its data, or null if no message was moved
	 */
	abstract byte[] transfer(MQDestination destination, int number) throws MQException, IOException;
}
