package com.melvomex.utils.internal.wmq.pcf.object;

/**
 * A topic object as a PCF inquiry lists it, with its topic string.
 */
public class PcfTopic extends PcfObject {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String topicString;

	/**
	 * Creates a topic object.
	 *
	 * @param objectName the topic object name
	 * @param topicString its topic string
	 */
	public PcfTopic(String objectName, String topicString) {
		super(objectName);
		this.topicString = topicString;
	}

	/**
	 * Returns the topic string.
	 *
	 * @return the topic string
	 */
	public String getTopicString() {
		return topicString;
	}
}
