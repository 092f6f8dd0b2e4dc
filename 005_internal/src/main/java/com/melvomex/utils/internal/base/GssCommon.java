package com.melvomex.utils.internal.base;

/**
 * Settings shared by the whole program: how message contents are handed to the
 * test-message listeners.
 */
public class GssCommon {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/** The platform's line separator. */
	public static String LINE_SEPARATOR = System.lineSeparator();

	/** Notification data type: message contents are handed on as a String. */
	public final static int NOTIFICATION_DATA_STRING = 0;

	/** Notification data type: message contents are handed on as a ByteBuffer. */
	public final static int NOTIFICATION_DATA_BYTEBUFFER = 1;

	private static int notificationDataType = NOTIFICATION_DATA_STRING;
	private static int notificationByteLength = 4096;
	private static int notificationStringLength = 1024;

	/**
	 * Sets how message contents are handed to listeners.
	 *
	 * @param type NOTIFICATION_DATA_STRING or NOTIFICATION_DATA_BYTEBUFFER
	 */
	public static void setNotificationDataType(int type) {
		notificationDataType = type;
	}

	/**
	 * Returns how message contents are handed to listeners.
	 *
	 * @return NOTIFICATION_DATA_STRING or NOTIFICATION_DATA_BYTEBUFFER
	 */
	public static int getNotificationDataType() {
		return notificationDataType;
	}

	/**
	 * Sets the most bytes copied into a ByteBuffer notification.
	 *
	 * @param length the number of bytes
	 */
	public static void setNotificationByteLength(int length) {
		notificationByteLength = length;
	}

	/**
	 * Returns the most bytes copied into a ByteBuffer notification.
	 *
	 * @return the number of bytes
	 */
	public static int getNotificationByteLength() {
		return notificationByteLength;
	}

	/**
	 * Sets the most characters put into a String notification.
	 *
	 * @param length the number of characters
	 */
	public static void setNotificationStringLength(int length) {
		notificationStringLength = length;
	}

	/**
	 * Returns the most characters put into a String notification.
	 *
	 * @return the number of characters
	 */
	public static int getNotificationStringLength() {
		return notificationStringLength;
	}
}
