// Stand-in for the IBM MQ classes for Java: the messages held by a local queue or a subscription, in memory.
package com.ibm.mq.standin;

import java.util.ArrayDeque;

import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.CMQC;

/**
 * The messages of a queue, first in first out, at most a maximum depth of them.
 */
public class StandInQueue {

	private final int maxDepth;
	private final ArrayDeque<MQMessage> messages = new ArrayDeque<MQMessage>();

	public StandInQueue(int maxDepth) {
		this.maxDepth = maxDepth;
	}

	/** Adds a message at the end; a full queue refuses it with MQRC_Q_FULL. */
	public synchronized void put(MQMessage message) throws MQException {
		if (messages.size() >= maxDepth) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_Q_FULL, this);
		}
		messages.add(message);
		notifyAll();
	}

	/**
	 * Takes the first message, waiting for one up to waitInterval ms (-1 = without limit); then fails with
	 * MQRC_NO_MSG_AVAILABLE.
	 */
	public synchronized MQMessage get(int waitInterval) throws MQException {
		long end = System.currentTimeMillis() + waitInterval;
		while (messages.isEmpty()) {
			long left = waitInterval < 0 ? 0 : end - System.currentTimeMillis();
			if (waitInterval >= 0 && left <= 0) {
				throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_NO_MSG_AVAILABLE, this);
			}
			try {
				wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNEXPECTED_ERROR, this);
			}
		}
		return messages.poll();
	}

	public synchronized int getDepth() {
		return messages.size();
	}
}
