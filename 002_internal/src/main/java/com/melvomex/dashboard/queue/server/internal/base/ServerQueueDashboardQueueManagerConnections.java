package com.melvomex.dashboard.queue.server.internal.base;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssDataModel;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.Hashtable;

/**
 * Server Queue Dashboard Queue Manager Connection Hashtable
 * 
 * Keeps a list of all active queue manager connections used by the dashboard views. 
 */
public class ServerQueueDashboardQueueManagerConnections  {

	    // class constants
	    public static final String       COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

    // class variables
	private static Hashtable<MQQmgrExtObject, GssQueueManager> qmgrTable =
		new Hashtable<MQQmgrExtObject, GssQueueManager>();
	
	/**
	 * getGssQueueManager
	 * 
	 * Get the GssQueueManager for a given adaptor object
	 *
	 * @param mqExtObject
	 * @return queue manager object
	 * 
	 */
	public static GssQueueManager getGssQueueManager(MQExtObject mqExtObject) {

		GssTrace t = GssTrace.getDefault();
		t.in(1,"ServerQueueDashboardQueueManagerConnections.getGssQueueManager");
		
		GssQueueManager gssQMgr = null;
		

		// Get hold of the mq queue manager extended object
		MQQmgrExtObject mqQmgrExtObject = getMQQmgrExtObject(mqExtObject);

		if (mqQmgrExtObject != null) {
			// Cached per Explorer queue manager object, so each one gets one shared connection
			// until it is removed.
			if (qmgrTable.containsKey(mqQmgrExtObject)) {
				gssQMgr = qmgrTable.get(mqQmgrExtObject);
			}
			else {
				
				// Retrieve connection to queue manager from data model
				gssQMgr = GssDataModel.getQueueManager(t, null,
						mqQmgrExtObject.getName(),
						mqQmgrExtObject.getMQQueueManager(),mqQmgrExtObject.isClient(),false);

				// A failed connection is not cached, so the next call tries again.
				if (gssQMgr != null) {
					qmgrTable.put(mqQmgrExtObject, gssQMgr);
				}
				
			}
		}

		if (GssTrace.isTracing) {
			if (gssQMgr != null) {
				t.info(1, "ServerQueueDashboardQueueManagerConnections.getGssQueueManager", 300, 
						"Using gssQueueManager " +  gssQMgr.getDisplayName()); 
			}
			else {
				t.info(1, "ServerQueueDashboardQueueManagerConnections.getGssQueueManager", 300, 
						"GssQueueManager not found for " +  mqExtObject.getName()); 				
			}
		}

		t.out(1,"ServerQueueDashboardQueueManagerConnections.getGssQueueManager");
		return gssQMgr;
	}
	
	/**
	 * removeQueueManager
	 * 
	 * Remove a queue manager from the qmgrTable hashtable and close its connection
	 *
	 * @param mqQmgrExtObject
	 */
	public static void removeQueueManager(
			MQQmgrExtObject mqQmgrExtObject) {
		
		// An unknown queue manager is a no-op. The entry is removed before closing, so later
		// lookups build a fresh connection.
		if (qmgrTable.containsKey(mqQmgrExtObject)) {
			GssQueueManager gss = qmgrTable.remove(mqQmgrExtObject);
			if (gss != null) {
				gss.close(GssTrace.getDefault());
			}
		}
		
	}

	/**
	 * getMQQmgrExtObject
	 * 
	 * Given an adaptor object, get the extObject belonging to its parent queue manager
	 * 
	 * @param mqExtObject
	 * @return queue manager object
	 
	 */
	private static MQQmgrExtObject getMQQmgrExtObject(MQExtObject mqExtObject) {

		MQQmgrExtObject mqQmgrExtObject = null;
		
		MQExtObject testObject = mqExtObject;
		// Returns null when the object has no queue manager among its ancestors, and
		// getGssQueueManager then returns null.
		while (!(testObject instanceof MQQmgrExtObject)) {
			testObject = testObject.getParent();
			if (testObject == null) {
				break;
			}
		}
		if (testObject == null) {
			mqQmgrExtObject = null;
		}
		else {
			mqQmgrExtObject = (MQQmgrExtObject)testObject;
		}
		
		return mqQmgrExtObject;
		
	}

}
