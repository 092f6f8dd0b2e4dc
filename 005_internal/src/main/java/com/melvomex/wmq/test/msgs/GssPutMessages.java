package com.melvomex.wmq.test.msgs;

import java.io.IOException;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * The message generator: puts test messages "XYZ test message for IBM MQ #nnnnnnn" on a queue. On a full
 * queue it stops with MQRC_Q_FULL, or, if told to ignore a full queue, goes on and skips the puts that fail.
 */
public class GssPutMessages extends GssSendTestMessages {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String queueName;
	private boolean ignoreQueueFull = false;

	/**
	 * Creates a generator.
	 *
	 * @param t the trace
	 * @param qm the queue manager
	 * @param queueName the queue
	 */
	public GssPutMessages(GssTrace t, GssQueueManager qm, String queueName) {
		super(qm, "Putting messages on queue " + queueName, "XYZ test message for IBM MQ #");
		this.queueName = queueName;
	}

	/**
	 * Sets whether a full queue is skipped over rather than ending the run; applies from the next start.
	 *
	 * @param ignore true to go on when the queue is full
	 */
	public void setIgnoreQueueFull(boolean ignore) {
		ignoreQueueFull = ignore;
	}

	MQDestination open() throws MQException {
		return gssQueueManager.getMQQueueManager().accessQueue(queueName, CMQC.MQOO_OUTPUT | CMQC.MQOO_FAIL_IF_QUIESCING);
	}

	byte[] transfer(MQDestination destination, int number) throws MQException, IOException {
		try {
			return put(destination, number);
		} catch (MQException e) {
			if (ignoreQueueFull && e.reasonCode == CMQC.MQRC_Q_FULL) {
				return null;
			}
			throw e;
		}
	}
}
