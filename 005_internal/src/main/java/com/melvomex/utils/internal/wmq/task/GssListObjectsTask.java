/*
 * Runs one PCF inquiry on a daemon thread that the constructor starts, and hands the result to a
 * listener. The filter builds the request, maps each response to an object or to null to drop it,
 * and orders the finished list. The listener then gets the list, any error and its reason code,
 * all on that thread.
 */
package com.melvomex.utils.internal.wmq.task;

import java.io.IOException;
import java.util.ArrayList;

import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.headers.MQDataException;
import com.ibm.mq.headers.pcf.PCFMessage;
import com.ibm.mq.headers.pcf.PCFMessageAgent;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.pcf.filter.GssListFilter;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;
import com.melvomex.utils.internal.wmq.pcf.task.IPcfListObjectsListener;

/**
 * Lists IBM MQ objects in a background thread, started on creation: one PCF inquiry, whose answers the
 * filter turns into the list. The listener is told once. An inquiry that finds nothing gives an empty list
 * and return code 0.
 */
abstract class GssListObjectsTask implements Runnable {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final IPcfListObjectsListener listener;
	private final Object id;
	private final GssQueueManager gssQueueManager;
	private final GssListFilter filter;

	GssListObjectsTask(IPcfListObjectsListener l, Object id, GssQueueManager qm, GssListFilter f) {
		this.listener = l;
		this.id = id;
		this.gssQueueManager = qm;
		this.filter = f;
		// The thread is named after the concrete subclass, such as GssGetListOfTopics, and as a
		// daemon it does not keep the JVM alive.
		Thread thread = new Thread(this, getClass().getSimpleName());
		thread.setDaemon(true);
		// run may begin before the constructor returns, so every field must already be assigned
		// above this line.
		thread.start();
	}

	public void run() {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "GssListObjectsTask.run");
		ArrayList<PcfObject> list = new ArrayList<PcfObject>();
		GssException gssException = null;
		int rc = 0;
		try {
			PCFMessageAgent agent = new PCFMessageAgent(gssQueueManager.getMQQueueManager());
			try {
				for (PCFMessage response : agent.send(filter.createRequest())) {
					PcfObject object = filter.createObject(response);
					if (object != null) {
						list.add(object);
					}
				}
			} finally {
				// Disconnecting in finally releases the agent even when send or createObject
				// throws.
				agent.disconnect();
			}
		} catch (MQException | MQDataException | IOException e) {
			// Objects collected before the failure are dropped, so on error the listener gets an
			// empty list.
			list.clear();
			gssException = gssQueueManager.createGssException("Listing objects", e);
			rc = gssException.getReasonCode();
			// This reason code means no object matched the name pattern, so it is reported as an
			// empty, successful list.
			if (rc == CMQC.MQRC_UNKNOWN_OBJECT_NAME) {
				gssException = null;
				rc = 0;
			}
		}
		// Ordering runs on both paths, including an empty list.
		filter.arrange(list, PcfObject::getObjectName);
		listener.listComplete(id, list, gssException, rc);
		t.out(1, "GssListObjectsTask.run", rc);
	}
}
