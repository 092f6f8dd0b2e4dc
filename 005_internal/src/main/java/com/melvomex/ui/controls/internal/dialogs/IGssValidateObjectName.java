package com.melvomex.ui.controls.internal.dialogs;

/**
 * Checks a name typed into a {@link SelectObjectNameDialog}.
 */
public interface IGssValidateObjectName {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Checks a name.
	 *
	 * @param name the name typed or chosen
	 * @return why the name is not acceptable, or null if it is
	 */
	public String validateObjectName(String name);
}
