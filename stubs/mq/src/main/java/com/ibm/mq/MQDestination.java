// Stand-in for the IBM MQ classes for Java: an open queue or topic handle (put, get, close).
package com.ibm.mq;

import com.ibm.mq.constants.CMQC;
import com.ibm.mq.standin.StandInQueue;

/**
 * An open queue or topic of a queue manager of the stand-in.
 */
public abstract class MQDestination {

	private final MQQueueManager queueManager;
	/** Where gets read from; null unless opened for input or as a subscription. */
	final StandInQueue input;
	private final boolean output;
	private boolean open = true;

	MQDestination(MQQueueManager queueManager, StandInQueue input, boolean output) {
		this.queueManager = queueManager;
		this.input = input;
		this.output = output;
	}

	public void put(MQMessage message, MQPutMessageOptions pmo) throws MQException {
		check(output, CMQC.MQRC_NOT_OPEN_FOR_OUTPUT);
		deliver(message.copy());
	}

	public void get(MQMessage message, MQGetMessageOptions gmo) throws MQException {
		check(input != null, CMQC.MQRC_NOT_OPEN_FOR_INPUT);
		message.take(input.get((gmo.options & CMQC.MQGMO_WAIT) != 0 ? gmo.waitInterval : 0));
	}

	public void close() throws MQException {
		check(true, 0);
		open = false;
	}

	/** Fails unless the handle and its connection are open and the operation is allowed. */
	void check(boolean allowed, int reason) throws MQException {
		if (!open) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_HOBJ_ERROR, this);
		}
		if (!queueManager.isConnected()) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_CONNECTION_BROKEN, this);
		}
		if (!allowed) {
			throw new MQException(CMQC.MQCC_FAILED, reason, this);
		}
	}

	/** Puts a message: on the queue, or to the subscriptions of the topic. */
	abstract void deliver(MQMessage message) throws MQException;
}
