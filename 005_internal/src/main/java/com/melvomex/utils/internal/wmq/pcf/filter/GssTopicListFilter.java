package com.melvomex.utils.internal.wmq.pcf.filter;

import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.CMQCFC;
import com.ibm.mq.headers.pcf.PCFException;
import com.ibm.mq.headers.pcf.PCFMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;
import com.melvomex.utils.internal.wmq.pcf.object.PcfTopic;

/**
 * Which topic objects a list holds, with their topic strings: all of them with the options of
 * {@link GssListFilter} (<code>4112</code>: no system topics, in name order), or the one of a given name
 * (<code>(name, 1)</code>: at most one object).
 */
public class GssTopicListFilter extends GssListFilter {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Creates a filter of all topic objects.
	 *
	 * @param t the trace
	 * @param options the option bits
	 */
	public GssTopicListFilter(GssTrace t, int options) {
		super("*", options, Integer.MAX_VALUE);
	}

	/**
	 * Creates a filter of the topic objects of a name.
	 *
	 * @param t the trace
	 * @param topicName the topic object name; a trailing '*' stands for any ending
	 * @param maxObjects the most objects the list holds
	 */
	public GssTopicListFilter(GssTrace t, String topicName, int maxObjects) {
		super(topicName, 0, maxObjects);
	}

	public PCFMessage createRequest() {
		PCFMessage request = new PCFMessage(CMQCFC.MQCMD_INQUIRE_TOPIC);
		request.addParameter(CMQC.MQCA_TOPIC_NAME, namePattern);
		request.addParameter(CMQCFC.MQIACF_TOPIC_ATTRS, new int[] { CMQC.MQCA_TOPIC_NAME, CMQC.MQCA_TOPIC_STRING });
		return request;
	}

	public PcfObject createObject(PCFMessage response) throws PCFException {
		String name = response.getStringParameterValue(CMQC.MQCA_TOPIC_NAME).trim();
		return isWanted(name) ? new PcfTopic(name, response.getStringParameterValue(CMQC.MQCA_TOPIC_STRING)) : null;
	}
}
