package com.melvomex.utils.internal.wmq.pcf.object;

/**
 * An IBM MQ object as a PCF inquiry lists it.
 */
public class PcfObject {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String objectName;

	/**
	 * Creates an object.
	 *
	 * @param objectName the object name
	 */
	public PcfObject(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * Returns the object name.
	 *
	 * @return the name
	 */
	public String getObjectName() {
		return objectName;
	}
}
