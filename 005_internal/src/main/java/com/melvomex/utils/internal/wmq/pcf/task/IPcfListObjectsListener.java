package com.melvomex.utils.internal.wmq.pcf.task;

import java.util.ArrayList;

import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;

/**
 * Told the result of a list of IBM MQ objects.
 */
public interface IPcfListObjectsListener {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The list is complete. Called once, on the thread of the list.
	 *
	 * @param id the id the list was started with
	 * @param list the objects; never null, empty on failure
	 * @param e the error, or null
	 * @param rc 0, or the MQ reason code of the failure
	 */
	public void listComplete(Object id, ArrayList<PcfObject> list, GssException e, int rc);
}
