/*
 * Caches one queue manager connection for each queue manager object in the explorer tree, shared
 * statically by the menu action and the activator. getGssQueueManager walks up from any tree
 * object to its queue manager. It returns the cached connection if there is one, otherwise it
 * creates one through the data model and caches it. removeQueueManager evicts the entry and closes
 * that connection.
 */
package com.melvomex.dashboard.topic.server.internal.base;

import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssDataModel;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.Hashtable;

public class ServerTopicDashboardQueueManagerConnections 
{
  //
  // Constants
  //
  @SuppressWarnings("unused")
  public final static String
    COPYRIGHT_NOTICE = "(c) Sample Software Works 2010, 2015"; //$NON-NLS-1$
  
  //
  // Statics
  //
  private static Hashtable<MQQmgrExtObject, GssQueueManager> 
    qmgrTable = new Hashtable<MQQmgrExtObject, GssQueueManager>();

  public ServerTopicDashboardQueueManagerConnections()
  {
  }
  
  /**
   * Returns null when the object has no queue manager ancestor or the data model gives no
   * connection.
   */
  public static GssQueueManager getGssQueueManager(MQExtObject mqExtObject)
  {
    GssQueueManager gssQMgr = null;
    
    GssTrace t = GssTrace.getDefault();
    t.in(1, "ServerTopicDashboardQueueManagerConnections.getGssQueueManager"); //$NON-NLS-1$
    
    // Any object in the tree can be passed. The lookup is keyed on its queue manager ancestor, so
    // a topic and its queue manager share one connection.
    MQQmgrExtObject mqQmgrExtObject = getMQQmgrExtObject(mqExtObject);
    if (mqQmgrExtObject != null)
    {
      if (qmgrTable.containsKey(mqQmgrExtObject))
      {
        //
        // Use the cached object
        //
        gssQMgr = qmgrTable.get(mqQmgrExtObject);
      }
      else
      {
        // Built from the tree object's name, its queue manager handle and its client flag.
        gssQMgr = GssDataModel.getQueueManager(t, 
                                               null,
                                               mqQmgrExtObject.getName(), 
                                               mqQmgrExtObject.getMQQueueManager(), 
                                               mqQmgrExtObject.isClient(), 
                                               false);
     
        // A null result is not cached, so the next call tries to create the connection again.
        if (gssQMgr != null)
        {
          qmgrTable.put(mqQmgrExtObject, gssQMgr);
        }
      }
    }

    if (GssTrace.isTracing)
    {
      if (gssQMgr != null)
      {
        t.info(1, "ServerTopicDashboardQueueManagerConnections.getGssQueueManager", 300, "Using gssQueueManager " + gssQMgr.getDisplayName()); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
        t.info(1, "ServerTopicDashboardQueueManagerConnections.getGssQueueManager", 300, "GssQueueManager not found for " + mqExtObject.getName()); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    
    t.out(1, "ServerTopicDashboardQueueManagerConnections.getGssQueueManager"); //$NON-NLS-1$
    
    return gssQMgr;
  }
  
  public static void removeQueueManager(MQQmgrExtObject mqQmgrExtObject)
  {
    if (qmgrTable.containsKey(mqQmgrExtObject))
    {
      // The connection is removed before it is closed, so no later lookup can return a closed
      // connection.
      GssQueueManager gss = qmgrTable.remove(mqQmgrExtObject);
      if (gss != null)
      {
        gss.close(GssTrace.getDefault());
      }
    }
  }  
  
  /**
   * Walks up the parent chain to the first queue manager object, or returns null at the top of the
   * tree.
   */
  private static MQQmgrExtObject getMQQmgrExtObject(MQExtObject mqExtObject)
  {
    MQQmgrExtObject mqQmgrExtObject = null;
    
    MQExtObject testObject = mqExtObject;
    while (true)
    {
      if (testObject instanceof MQQmgrExtObject)
      {
        mqQmgrExtObject = ((MQQmgrExtObject)testObject);
        break;
      }
     
      testObject = testObject.getParent();
      if (testObject == null)
      {
        //
        // Top of tree
        //
        break;
      }
    }
   
    return mqQmgrExtObject;
  } 
}
