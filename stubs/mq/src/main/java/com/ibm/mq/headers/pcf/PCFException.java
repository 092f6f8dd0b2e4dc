// Stand-in for the IBM MQ classes for Java: the error answer to a PCF command.
package com.ibm.mq.headers.pcf;

import com.ibm.mq.headers.MQDataException;

/**
 * A PCF command was answered with an error.
 */
public class PCFException extends MQDataException {

	private static final long serialVersionUID = 1L;

	public PCFException(int completionCode, int reasonCode, Object source) {
		super(completionCode, reasonCode, source);
	}
}
