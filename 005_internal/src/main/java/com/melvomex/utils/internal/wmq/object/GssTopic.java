package com.melvomex.utils.internal.wmq.object;

import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.trace.GssTrace;

/**
 * A topic of a queue manager, given as a topic object name and a topic string that IBM MQ joins: whether
 * it exists and may be published or subscribed to. Each check opens the topic and answers from the result.
 */
public class GssTopic {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final GssQueueManager gssQueueManager;
	private final String topicName;
	private final String topicString;

	/**
	 * Creates a topic.
	 *
	 * @param t the trace
	 * @param qm the queue manager
	 * @param topicName the topic object name; may be empty
	 * @param topicString the topic string
	 */
	public GssTopic(GssTrace t, GssQueueManager qm, String topicName, String topicString) {
		this.gssQueueManager = qm;
		this.topicName = topicName;
		this.topicString = topicString;
	}

	/**
	 * Tells whether the topic exists: it opens, or is refused only for want of authority.
	 *
	 * @param t the trace
	 * @return true if it exists
	 */
	public boolean exists(GssTrace t) {
		int rc = open(t, CMQC.MQTOPIC_OPEN_AS_PUBLICATION, CMQC.MQOO_OUTPUT);
		return rc == 0 || rc == CMQC.MQRC_NOT_AUTHORIZED;
	}

	/**
	 * Tells whether publications may be put on the topic.
	 *
	 * @param t the trace
	 * @return true if it opens for publishing
	 */
	public boolean canPublish(GssTrace t) {
		return open(t, CMQC.MQTOPIC_OPEN_AS_PUBLICATION, CMQC.MQOO_OUTPUT) == 0;
	}

	/**
	 * Tells whether the topic may be subscribed to.
	 *
	 * @param t the trace
	 * @return true if a subscription to it can be made
	 */
	public boolean canSubscribe(GssTrace t) {
		return open(t, CMQC.MQTOPIC_OPEN_AS_SUBSCRIPTION, CMQC.MQSO_CREATE | CMQC.MQSO_NON_DURABLE | CMQC.MQSO_MANAGED) == 0;
	}

	/**
	 * Opens and closes the topic.
	 *
	 * @return 0, or the reason code of the failure
	 */
	private int open(GssTrace t, int openAs, int options) {
		t.in(1, "GssTopic.open");
		int rc = 0;
		try {
			gssQueueManager.getMQQueueManager().accessTopic(topicString, topicName, openAs, options | CMQC.MQOO_FAIL_IF_QUIESCING).close();
		} catch (MQException e) {
			rc = e.reasonCode;
		}
		t.out(1, "GssTopic.open", rc);
		return rc;
	}
}
