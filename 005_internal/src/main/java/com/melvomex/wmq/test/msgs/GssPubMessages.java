package com.melvomex.wmq.test.msgs;

import java.io.IOException;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * The publisher: publishes test messages "GSS test publication for IBM MQ #nnnnnnn" on a topic.
 */
public class GssPubMessages extends GssSendTestMessages {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String topicObject;
	private final String topicString;

	/**
	 * Creates a publisher.
	 *
	 * @param t the trace
	 * @param qm the queue manager
	 * @param topicObject the topic object name; may be empty
	 * @param topicString the topic string, joined to the topic object's string
	 */
	public GssPubMessages(GssTrace t, GssQueueManager qm, String topicObject, String topicString) {
		super(qm, "Publishing on topic " + topicString, "GSS test publication for IBM MQ #");
		this.topicObject = topicObject;
		this.topicString = topicString;
	}

	MQDestination open() throws MQException {
		return gssQueueManager.getMQQueueManager().accessTopic(topicString, topicObject, CMQC.MQTOPIC_OPEN_AS_PUBLICATION,
				CMQC.MQOO_OUTPUT | CMQC.MQOO_FAIL_IF_QUIESCING);
	}

	byte[] transfer(MQDestination destination, int number) throws MQException, IOException {
		return put(destination, number);
	}
}
