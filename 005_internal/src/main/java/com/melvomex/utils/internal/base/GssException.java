package com.melvomex.utils.internal.base;

/**
 * An error from the IBM MQ layer, carrying the MQ reason code.
 */
public class GssException extends Exception {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private static final long serialVersionUID = 1L;

	// The MQ reason code, 0 when there is none.
	private final int reasonCode;

	/**
	 * Creates an exception.
	 *
	 * @param message the text
	 * @param reasonCode the MQ reason code
	 * @param cause the exception that caused it; may be null
	 */
	public GssException(String message, int reasonCode, Throwable cause) {
		super(message, cause);
		this.reasonCode = reasonCode;
	}

	/**
	 * Returns the MQ reason code.
	 *
	 * @return the reason code
	 */
	public int getReasonCode() {
		return reasonCode;
	}
}
