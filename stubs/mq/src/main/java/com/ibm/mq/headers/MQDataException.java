// Stand-in for the IBM MQ classes for Java: the exception of a failed PCF exchange.
package com.ibm.mq.headers;

/**
 * A PCF exchange failed: completion code and reason code.
 */
public class MQDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public int completionCode;
	public int reasonCode;

	public MQDataException(int completionCode, int reasonCode, Object source) {
		super("MQJE001: Completion Code '" + completionCode + "', Reason '" + reasonCode + "'.");
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
