package com.melvomex.utils.internal.wmq.task;

import java.util.ArrayList;

import com.melvomex.utils.internal.base.GssException;

/**
 * Told the result of a list of names, such as topic strings.
 */
public interface IGssListObjectNamesListener {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The list is complete. Called once, on the thread of the list.
	 *
	 * @param id the id the list was started with
	 * @param names the names; never null, empty on failure
	 * @param e the error, or null
	 * @param rc 0, or the MQ reason code of the failure
	 */
	public void listComplete(Object id, ArrayList<String> names, GssException e, int rc);
}
