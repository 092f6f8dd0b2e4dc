package com.melvomex.utils.internal.wmq.pcf.filter;

import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.CMQCFC;
import com.ibm.mq.headers.pcf.PCFException;
import com.ibm.mq.headers.pcf.PCFMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;

/**
 * Which queues a list holds: those whose names match a pattern, of one queue type (MQQT_*, e.g. 1 =
 * MQQT_LOCAL) and one definition type (MQQDT_*, e.g. 1 = MQQDT_PREDEFINED, which leaves out dynamic
 * queues; 0 = any), with the options of {@link GssListFilter}. So <code>("*", 1, 4112, 1)</code> lists the
 * predefined local queues that are not system queues, in name order.
 */
public class GssQueueListFilter extends GssListFilter {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final int queueType;
	private final int definitionType;

	/**
	 * Creates a filter.
	 *
	 * @param t the trace
	 * @param namePattern the queue name asked for; a trailing '*' stands for any ending
	 * @param queueType the queue type
	 * @param options the option bits
	 * @param definitionType the definition type, or 0 for any
	 */
	public GssQueueListFilter(GssTrace t, String namePattern, int queueType, int options, int definitionType) {
		super(namePattern, options, Integer.MAX_VALUE);
		this.queueType = queueType;
		this.definitionType = definitionType;
	}

	public PCFMessage createRequest() {
		PCFMessage request = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q);
		request.addParameter(CMQC.MQCA_Q_NAME, namePattern);
		request.addParameter(CMQC.MQIA_Q_TYPE, queueType);
		request.addParameter(CMQCFC.MQIACF_Q_ATTRS, new int[] { CMQC.MQCA_Q_NAME, CMQC.MQIA_DEFINITION_TYPE });
		return request;
	}

	public PcfObject createObject(PCFMessage response) throws PCFException {
		String name = response.getStringParameterValue(CMQC.MQCA_Q_NAME).trim();
		boolean wantedType = definitionType == 0 || response.getIntParameterValue(CMQC.MQIA_DEFINITION_TYPE) == definitionType;
		return wantedType && isWanted(name) ? new PcfObject(name) : null;
	}
}
