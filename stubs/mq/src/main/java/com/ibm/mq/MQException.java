// Stand-in for the IBM MQ classes for Java: the exception of a failed MQI call.
package com.ibm.mq;

/**
 * An MQI call failed: completion code and reason code.
 */
public class MQException extends Exception {

	private static final long serialVersionUID = 1L;

	public int completionCode;
	public int reasonCode;

	public MQException(int completionCode, int reasonCode, Object source) {
		super("MQJE001: Completion Code '" + completionCode + "', Reason '" + reasonCode + "'.");
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
