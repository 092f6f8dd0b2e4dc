// Stand-in for the IBM MQ classes for Java: a PCF command or response and its parameters.
package com.ibm.mq.headers.pcf;

import java.util.HashMap;
import java.util.Map;

import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.CMQCFC;

/**
 * A PCF message: a command and its parameters by parameter id.
 */
public class PCFMessage {

	final int command;
	private final Map<Integer, Object> parameters = new HashMap<Integer, Object>();

	public PCFMessage(int command) {
		this.command = command;
	}

	public void addParameter(int parameter, String value) {
		parameters.put(parameter, value);
	}

	public void addParameter(int parameter, int value) {
		parameters.put(parameter, value);
	}

	public void addParameter(int parameter, int[] values) {
		parameters.put(parameter, values);
	}

	public String getStringParameterValue(int parameter) throws PCFException {
		return (String) value(parameter, String.class);
	}

	public int getIntParameterValue(int parameter) throws PCFException {
		return ((Integer) value(parameter, Integer.class)).intValue();
	}

	private Object value(int parameter, Class<?> type) throws PCFException {
		Object value = parameters.get(parameter);
		if (!type.isInstance(value)) {
			throw new PCFException(CMQC.MQCC_FAILED, CMQCFC.MQRCCF_CFST_PARM_ID_ERROR, this);
		}
		return value;
	}
}
