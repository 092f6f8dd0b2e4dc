package com.melvomex.utils.internal.wmq.task;

import java.util.ArrayList;

import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.pcf.filter.GssTopicListFilter;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;
import com.melvomex.utils.internal.wmq.pcf.object.PcfTopic;
import com.melvomex.utils.internal.wmq.pcf.task.IPcfListObjectsListener;

/**
 * Lists the topic strings of the topic objects of a queue manager in a background thread: each string
 * once, leaving out the empty one of the root topic.
 */
public class GssGetListOfTopicStrings implements IPcfListObjectsListener {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final IGssListObjectNamesListener listener;
	private final GssTopicListFilter filter;

	/**
	 * Starts the list.
	 *
	 * @param t the trace
	 * @param l told the result
	 * @param id handed back to the listener
	 * @param qm the queue manager
	 * @param f which topic objects' strings the list holds
	 */
	public GssGetListOfTopicStrings(GssTrace t, IGssListObjectNamesListener l, Object id, GssQueueManager qm, GssTopicListFilter f) {
		this.listener = l;
		this.filter = f;
		new GssGetListOfTopics(t, this, id, qm, f);
	}

	/**
	 * Hands on the topic strings of the topic objects listed.
	 */
	public void listComplete(Object id, ArrayList<PcfObject> list, GssException e, int rc) {
		ArrayList<String> names = new ArrayList<String>();
		for (PcfObject topic : list) {
			String topicString = ((PcfTopic) topic).getTopicString();
			if (!topicString.isEmpty() && !names.contains(topicString)) {
				names.add(topicString);
			}
		}
		filter.arrange(names, s -> s);
		listener.listComplete(id, names, e, rc);
	}
}
