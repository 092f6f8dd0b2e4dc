package com.melvomex.utils.internal.wmq.object;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;

/**
 * A queue of a queue manager: whether it exists and may be used, and its depth. Each check opens the
 * queue with the matching open option and answers from the result.
 */
public class GssQueue {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// The value getMessageCount gives when the depth cannot be read.
	private final static int COUNT_FAILED = -99;

	private final GssQueueManager gssQueueManager;
	private final String queueName;
	// Kept open between depth inquiries.
	private MQQueue inquireQueue = null;
	private GssException gssException = null;

	/**
	 * Creates a queue.
	 *
	 * @param t the trace
	 * @param qm the queue manager
	 * @param queueName the queue name
	 */
	public GssQueue(GssTrace t, GssQueueManager qm, String queueName) {
		this.gssQueueManager = qm;
		this.queueName = queueName;
	}

	/**
	 * Tells whether the queue exists: it opens, or is refused only for want of authority.
	 *
	 * @param t the trace
	 * @return true if it exists
	 */
	public boolean exists(GssTrace t) {
		int rc = open(t, CMQC.MQOO_INQUIRE);
		return rc == 0 || rc == CMQC.MQRC_NOT_AUTHORIZED;
	}

	/**
	 * Tells whether messages may be put on the queue.
	 *
	 * @param t the trace
	 * @return true if it opens for output
	 */
	public boolean canPut(GssTrace t) {
		return open(t, CMQC.MQOO_OUTPUT) == 0;
	}

	/**
	 * Tells whether messages may be got from the queue.
	 *
	 * @param t the trace
	 * @return true if it opens for input
	 */
	public boolean canGet(GssTrace t) {
		return open(t, CMQC.MQOO_INPUT_AS_Q_DEF) == 0;
	}

	/**
	 * Tells whether the queue may be inquired on.
	 *
	 * @param t the trace
	 * @return true if it opens for inquiry
	 */
	public boolean canInquire(GssTrace t) {
		return open(t, CMQC.MQOO_INQUIRE) == 0;
	}

	/**
	 * Returns the current depth of the queue.
	 *
	 * @param t the trace
	 * @return the number of messages on the queue, or -99 if it cannot be read (see {@link #getGssException()})
	 */
	public synchronized int getMessageCount(GssTrace t) {
		t.in(1, "GssQueue.getMessageCount");
		int count = COUNT_FAILED;
		try {
			if (inquireQueue == null) {
				inquireQueue = gssQueueManager.getMQQueueManager().accessQueue(queueName, CMQC.MQOO_INQUIRE | CMQC.MQOO_FAIL_IF_QUIESCING);
			}
			count = inquireQueue.getCurrentDepth();
		} catch (MQException e) {
			gssException = gssQueueManager.createGssException("Reading the depth of queue " + queueName, e);
			// Opened again at the next inquiry.
			inquireQueue = null;
		}
		t.out(1, "GssQueue.getMessageCount", count);
		return count;
	}

	/**
	 * Returns the error of the last check or inquiry that failed.
	 *
	 * @return the exception, or null
	 */
	public GssException getGssException() {
		return gssException;
	}

	/**
	 * Opens and closes the queue.
	 *
	 * @return 0, or the reason code of the failure
	 */
	private int open(GssTrace t, int options) {
		t.in(1, "GssQueue.open");
		int rc = 0;
		try {
			gssQueueManager.getMQQueueManager().accessQueue(queueName, options | CMQC.MQOO_FAIL_IF_QUIESCING).close();
		} catch (MQException e) {
			gssException = gssQueueManager.createGssException("Opening queue " + queueName, e);
			rc = e.reasonCode;
		}
		t.out(1, "GssQueue.open", rc);
		return rc;
	}
}
