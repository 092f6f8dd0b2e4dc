package com.melvomex.wmq.test.msgs;

import java.io.IOException;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * The message consumer: gets the messages of a queue, waiting for more while it is empty.
 */
public class GssGetMessages extends GssTestMessages {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String queueName;

	/**
	 * Creates a consumer.
	 *
	 * @param t the trace
	 * @param qm the queue manager
	 * @param queueName the queue
	 */
	public GssGetMessages(GssTrace t, GssQueueManager qm, String queueName) {
		super(qm, "Getting messages from queue " + queueName, false);
		this.queueName = queueName;
	}

	MQDestination open() throws MQException {
		return gssQueueManager.getMQQueueManager().accessQueue(queueName, CMQC.MQOO_INPUT_AS_Q_DEF | CMQC.MQOO_FAIL_IF_QUIESCING);
	}

	byte[] transfer(MQDestination destination, int number) throws MQException, IOException {
		return get(destination);
	}
}
