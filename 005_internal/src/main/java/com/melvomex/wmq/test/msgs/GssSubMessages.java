package com.melvomex.wmq.test.msgs;

import java.io.IOException;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * The subscriber: receives the publications on a topic string, which may hold the topic-level wildcards
 * '#' and '+', through a managed non-durable subscription that lasts while it runs.
 */
public class GssSubMessages extends GssTestMessages {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String topicObject;
	private final String topicString;

	/**
	 * Creates a subscriber.
	 *
	 * @param t the trace
	 * @param qm the queue manager
	 * @param topicObject the topic object name; may be empty
	 * @param topicString the topic string, joined to the topic object's string
	 */
	public GssSubMessages(GssTrace t, GssQueueManager qm, String topicObject, String topicString) {
		super(qm, "Subscribing to topic " + topicString, false);
		this.topicObject = topicObject;
		this.topicString = topicString;
	}

	MQDestination open() throws MQException {
		return gssQueueManager.getMQQueueManager().accessTopic(topicString, topicObject, CMQC.MQTOPIC_OPEN_AS_SUBSCRIPTION,
				CMQC.MQSO_CREATE | CMQC.MQSO_NON_DURABLE | CMQC.MQSO_MANAGED | CMQC.MQSO_WILDCARD_TOPIC | CMQC.MQSO_FAIL_IF_QUIESCING);
	}

	byte[] transfer(MQDestination destination, int number) throws MQException, IOException {
		return get(destination);
	}
}
