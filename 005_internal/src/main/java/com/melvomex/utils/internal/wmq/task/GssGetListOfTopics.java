package com.melvomex.utils.internal.wmq.task;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.pcf.filter.GssTopicListFilter;
import com.melvomex.utils.internal.wmq.pcf.task.IPcfListObjectsListener;

/**
 * Lists the topic objects of a queue manager in a background thread; the listener gets a list of PcfTopic.
 */
public class GssGetListOfTopics extends GssListObjectsTask {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Starts the list.
	 *
	 * @param t the trace
	 * @param l told the result
	 * @param id handed back to the listener
	 * @param qm the queue manager
	 * @param f which topic objects the list holds
	 */
	public GssGetListOfTopics(GssTrace t, IPcfListObjectsListener l, Object id, GssQueueManager qm, GssTopicListFilter f) {
		super(l, id, qm, f);
	}
}
