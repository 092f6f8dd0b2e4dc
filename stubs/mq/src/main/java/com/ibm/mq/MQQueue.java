// Stand-in for the IBM MQ classes for Java: an open local queue.
package com.ibm.mq;

import com.ibm.mq.constants.CMQC;
import com.ibm.mq.standin.StandInQueue;

/**
 * A local queue opened with accessQueue.
 */
public class MQQueue extends MQDestination {

	private final StandInQueue queue;
	private final boolean inquire;

	MQQueue(MQQueueManager queueManager, StandInQueue queue, int openOptions) {
		super(queueManager, (openOptions & CMQC.MQOO_INPUT_AS_Q_DEF) != 0 ? queue : null, (openOptions & CMQC.MQOO_OUTPUT) != 0);
		this.queue = queue;
		this.inquire = (openOptions & CMQC.MQOO_INQUIRE) != 0;
	}

	public int getCurrentDepth() throws MQException {
		check(inquire, CMQC.MQRC_NOT_OPEN_FOR_INQUIRE);
		return queue.getDepth();
	}

	void deliver(MQMessage message) throws MQException {
		queue.put(message);
	}
}
