package com.melvomex.dashboard.topic.server.internal.base;

import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * This class implements IExplorerNotify, which gets notifications about 
 * things that happen with the WebSphere MQ Explorer.
 * 
 * Also implements IExecutableExtension to get access to the extension 
 * element in the plug-in XML.
 */
public class ServerTopicDashboardExplorerNotify 
       implements IExplorerNotify, IExecutableExtension
{
  @SuppressWarnings("unused")
  public final static String
    COPYRIGHT_NOTICE = "(c) Sample Software Works 2010, 2015"; //$NON-NLS-1$
  
  public void explorerClosing() 
  {
    ServerTopicDashboardActivator.explorerClosing();
  }
  
  public void explorerInitialised() 
  {
    ServerTopicDashboardActivator.explorerInitialised();
  }  
  
  public void explorerPreferenceChanged(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // Subscribe to this to find out when the user changes a Preference.
    // Call GetId(), and if this matches the identifier for your plug-in then
    // re-read your preferences & update itself as necessary.
    //
  }
  
  /**
   * Returning false here never vetoes a delete.
   */
  public boolean isPreventDeleteQueueManager(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // You can veto a request to delete a queue manager by setting
    // this value is true. Note that if ANY extension says
    // true, then the deletion is vetoed.
    //
    return false;
  }
  
  /**
   * Returning false here never vetoes a remove.
   */
  public boolean isPreventRemoveQueueManager(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // You can veto a request to remove a queue manager by setting
    // this value is true. Note that if ANY extension says
    // true, then the deletion is vetoed.
    //
    return false;
  }  
  
  /**
   * Returning false here never vetoes a stop.
   */
  public boolean isPreventStopQueueManager(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // You can veto a request to stop a queue manager by setting
    // this value is true. Note that if ANY extension says
    // true, then the stop is vetoed.
    //
    return false;
  }  
  
  public void pluginDisabled(ExplorerNotifyEvent notifyEvent) 
  {
    if (notifyEvent.getId().compareTo(ServerTopicDashboardActivator.PLUGIN_ID) == 0)
    {
      ServerTopicDashboardActivator.pluginDisabled();
    }
  }  
  
  public void pluginEnabled(ExplorerNotifyEvent notifyEvent) 
  {
    // Only the enable event for this plug-in's own id is acted on. The match is exact and
    // case-sensitive, and getId must not be null.
    if (notifyEvent.getId().compareTo(ServerTopicDashboardActivator.PLUGIN_ID) == 0)
    {
      ServerTopicDashboardActivator.pluginEnabled();
    }
  }  
  
  public void queueManagerAdded(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // Notification that a queue manager has been added. Subscribe to this if
    // you need to do anything relevant/related, such as add child
    // subtasks associated with MQ objects created on that queue
    // manager - for example, add a transmit queue(s) to a channel.
    //
  }  
  
  /**
   * The event object is cast to MQQmgrExtObject, so any other object type throws
   * ClassCastException. The cached connection is closed and the dashboards for this queue manager
   * are closed.
   */
  public void queueManagerDeleted(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // This event is fired when a queue manager is deleted. Note that
    // the underlying queue manager may not have been deleted. If it is
    // a local queue manager, it will have been; if it is a remote
    // queue manager, it could have been. Subscribe to this event
    // if you have anything that you need to remove, for example
    // shut down subtasks or other connections.
    //
    ServerTopicDashboardActivator.removeQueueManager((MQQmgrExtObject) notifyEvent.getObject());
  }
  
  /**
   * Dashboards and the connection are dropped when the queue manager is hidden. queueManagerShown
   * reopens nothing; a later getGssQueueManager call builds a new connection.
   */
  public void queueManagerHidden(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // Notification that the queue manager has been hidden. Subscribe to
    // this if your extension needs to be aware of this - for example
    // because it has an open connection to the queue manager, and
    // will need to be re-connected if the queue manager is un-hidden.
    //
    ServerTopicDashboardActivator.removeQueueManager((MQQmgrExtObject) notifyEvent.getObject());
  }
  
  /**
   * This may follow queueManagerHidden for the same queue manager. The repeat call is harmless,
   * because the cache entry is already gone and disposed shells are skipped.
   */
  public void queueManagerRemoved(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // This event is fired when a queue manager is removed. Note that
    // the underlying queue manager is not deleted. Subscribe to this
    // event if you have anything that you need to remove, for example
    // shut down subtasks, unless you have already done so for the
    // queueManagerHidden message.
    //
    ServerTopicDashboardActivator.removeQueueManager((MQQmgrExtObject) notifyEvent.getObject());
  }  
  
  public void queueManagerShown(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // Notification that the queue manager has been shown and may
    // interact with the extension. Subscribe to this if your
    // extension has been notified previously that the queue manager
    // has been hidden and needs to repeat the action that was
    // taken in "queue manager hidden".
    //
  }
  
  public void queueManagerStarted(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // Notification that the queue manager has been started. Subscribe to
    // this if you need to repeat a task that was done when the 
    // queue manager was added, but which required the queue manager
    // to be active, for example instantiating subtasks.
    //
  }
  
  /**
   * A stopped queue manager loses its connection and dashboards. queueManagerStarted does not
   * restore them.
   */
  public void queueManagerStopped(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // Notification that the queue manager has been stopped. Subscribe to
    // this if your extension has been notified that the queue manager
    // has been started and needs to repeat the action taken in 
    // "queue manager started".
    //
    ServerTopicDashboardActivator.removeQueueManager((MQQmgrExtObject) notifyEvent.getObject());
  }
  
  public void viewClosed(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // A view has been closed.
    //
  }
  
  public void viewOpened(ExplorerNotifyEvent notifyEvent) 
  {
    //
    // A view has been opened..
    //
  }

  public void setInitializationData(IConfigurationElement config,
                                    String propertyName,
                                    Object data) throws CoreException 
  {
  }  
}
