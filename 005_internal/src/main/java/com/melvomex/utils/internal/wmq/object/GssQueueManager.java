package com.melvomex.utils.internal.wmq.object;

import java.util.concurrent.atomic.AtomicInteger;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.headers.MQDataException;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * A connected queue manager: the IBM MQ connection that the queues, topics, lists and test-message
 * engines work on.
 */
public class GssQueueManager {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// Numbers the queue managers of this program, for their unique ids.
	private static final AtomicInteger counter = new AtomicInteger();

	private final String name;
	private final String uniqueId;
	private final boolean disconnectOnClose;
	// The connection; null once closed.
	private MQQueueManager mqQueueManager;

	/**
	 * Creates a queue manager over a connection.
	 *
	 * @param t the trace
	 * @param name the queue manager name
	 * @param mqQmgr the connection
	 * @param disconnectOnClose true if {@link #close(GssTrace)} disconnects it; false for a connection
	 *        that belongs to someone else
	 */
	public GssQueueManager(GssTrace t, String name, MQQueueManager mqQmgr, boolean disconnectOnClose) {
		this.name = name;
		this.uniqueId = name + "#" + counter.incrementAndGet();
		this.mqQueueManager = mqQmgr;
		this.disconnectOnClose = disconnectOnClose;
	}

	/**
	 * Returns the name shown for this queue manager.
	 *
	 * @return the queue manager name
	 */
	public String getDisplayName() {
		return name;
	}

	/**
	 * Returns an id that tells this queue manager object from every other one of the program.
	 *
	 * @return the id
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * Tells whether the connection is open.
	 *
	 * @return true while connected
	 */
	public synchronized boolean isConnected() {
		return mqQueueManager != null && mqQueueManager.isConnected();
	}

	/**
	 * Closes this queue manager: it disconnects a connection of its own, and leaves one handed in by its
	 * owner connected. Closing twice does nothing.
	 *
	 * @param t the trace
	 */
	public synchronized void close(GssTrace t) {
		t.in(1, "GssQueueManager.close");
		try {
			if (mqQueueManager != null && disconnectOnClose) {
				mqQueueManager.disconnect();
			}
		} catch (MQException e) {
			GssTraceException.format(t, "GssQueueManager.close", "Disconnecting from " + name, e);
		}
		mqQueueManager = null;
		t.out(1, "GssQueueManager.close");
	}

	/**
	 * Returns the connection.
	 *
	 * @return the connection
	 * @throws MQException MQRC_HCONN_ERROR once closed
	 */
	public synchronized MQQueueManager getMQQueueManager() throws MQException {
		if (mqQueueManager == null) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_HCONN_ERROR, this);
		}
		return mqQueueManager;
	}

	/**
	 * Makes the exception reported when an IBM MQ call on this queue manager fails.
	 *
	 * @param action what was being done, e.g. "Putting a message on queue Q1"
	 * @param e the exception of the call
	 * @return the exception, with the MQ reason code (MQRC_UNEXPECTED_ERROR if the call gave none)
	 */
	public GssException createGssException(String action, Exception e) {
		int rc = CMQC.MQRC_UNEXPECTED_ERROR;
		if (e instanceof MQException) {
			rc = ((MQException) e).reasonCode;
		} else if (e instanceof MQDataException) {
			rc = ((MQDataException) e).reasonCode;
		}
		return new GssException(action + " on queue manager " + name + " failed with reason code " + rc + ".", rc, e);
	}
}
