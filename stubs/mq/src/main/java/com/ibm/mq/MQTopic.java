// Stand-in for the IBM MQ classes for Java: a topic opened for publishing, or a managed non-durable subscription.
package com.ibm.mq;

import com.ibm.mq.standin.StandInQueue;
import com.ibm.mq.standin.StandInQueueManager;

/**
 * A topic opened with accessTopic.
 */
public class MQTopic extends MQDestination {

	private final StandInQueueManager queueManager;
	private final String topicString;

	MQTopic(MQQueueManager qmgr, StandInQueueManager queueManager, String topicString, StandInQueue subscription) {
		super(qmgr, subscription, subscription == null);
		this.queueManager = queueManager;
		this.topicString = topicString;
	}

	public void close() throws MQException {
		super.close();
		if (input != null) {
			queueManager.unsubscribe(input);
		}
	}

	void deliver(MQMessage message) throws MQException {
		queueManager.publish(topicString, message);
	}
}
