package com.melvomex.utils.internal.wmq.task;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.pcf.filter.GssQueueListFilter;
import com.melvomex.utils.internal.wmq.pcf.task.IPcfListObjectsListener;

/**
 * Lists the queues of a queue manager in a background thread; the listener gets a list of PcfObject.
 */
public class GssGetListOfQueues extends GssListObjectsTask {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Starts the list.
	 *
	 * @param t the trace
	 * @param l told the result
	 * @param id handed back to the listener
	 * @param qm the queue manager
	 * @param f which queues the list holds
	 */
	public GssGetListOfQueues(GssTrace t, IPcfListObjectsListener l, Object id, GssQueueManager qm, GssQueueListFilter f) {
		super(l, id, qm, f);
	}
}
