/*
 * Forwards MQ Explorer lifecycle and queue manager events to ServerQueueDashboardActivator.
 * Closing and initialisation are passed on unconditionally. Enable and disable events are passed
 * on only when the event id matches the dashboard's PLUGIN_ID. Deleted, hidden, removed and
 * stopped queue managers all go to the same removeQueueManager call. The three isPrevent queries
 * always return false, so the dashboard never blocks Explorer from deleting, removing or stopping
 * a queue manager.
 */
package com.melvomex.dashboard.queue.server.internal.base;

import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Queue Dashboard Explorer Notification
 * 
 */

public class ServerQueueDashboardExplorerNotify implements IExplorerNotify, IExecutableExtension {

    // class constants
    public static final String       COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	
	
	@Override
	public void explorerClosing() {
		ServerQueueDashboardActivator.explorerClosing();
	}

	@Override
	public void explorerInitialised() {
		ServerQueueDashboardActivator.explorerInitialised();
	}

	@Override
	public void explorerPreferenceChanged(ExplorerNotifyEvent event) {
		
	}

	/**
	 * Returning false lets Explorer carry on with the delete; the remove and stop queries below
	 * answer the same way.
	 */
	@Override
	public boolean isPreventDeleteQueueManager(ExplorerNotifyEvent event) {
		return false;
	}

	@Override
	public boolean isPreventRemoveQueueManager(ExplorerNotifyEvent event) {
		return false;
	}

	@Override
	public boolean isPreventStopQueueManager(ExplorerNotifyEvent event) {
		return false;
	}

	@Override
	public void pluginDisabled(ExplorerNotifyEvent event) {
		// compareTo returning 0 means the id string equals PLUGIN_ID exactly, so enable or disable
		// events for other plugins are ignored.
		if (event.getId().compareTo(ServerQueueDashboardActivator.PLUGIN_ID) == 0)
			ServerQueueDashboardActivator.pluginDisabled();
	}

	@Override
	public void pluginEnabled(ExplorerNotifyEvent event) {
		
		if (event.getId().compareTo(ServerQueueDashboardActivator.PLUGIN_ID) == 0)
			ServerQueueDashboardActivator.pluginEnabled();
		
	}

	@Override
	public void queueManagerAdded(ExplorerNotifyEvent event) {
		
	}

	@Override
	public void queueManagerDeleted(ExplorerNotifyEvent ene) {
		// The cast expects the event object to be a queue manager object; any other type would
		// throw ClassCastException here.
		ServerQueueDashboardActivator.removeQueueManager((MQQmgrExtObject)ene.getObject());
	}

	@Override
	public void queueManagerHidden(ExplorerNotifyEvent event) {
		ServerQueueDashboardActivator.removeQueueManager((MQQmgrExtObject)event.getObject());
	}

	@Override
	public void queueManagerRemoved(ExplorerNotifyEvent event) {
		ServerQueueDashboardActivator.removeQueueManager((MQQmgrExtObject)event.getObject());
	}

	@Override
	public void queueManagerShown(ExplorerNotifyEvent event) {
		
	}

	@Override
	public void queueManagerStarted(ExplorerNotifyEvent event) {
		
	}

	@Override
	public void queueManagerStopped(ExplorerNotifyEvent event) {
		// A stopped queue manager is handled exactly like a deleted, hidden or removed one, so its
		// dashboard entry is dropped rather than kept for a restart.
		ServerQueueDashboardActivator.removeQueueManager((MQQmgrExtObject)event.getObject());
	}

	@Override
	public void viewClosed(ExplorerNotifyEvent event) {
		
	}

	@Override
	public void viewOpened(ExplorerNotifyEvent event) {
		
	}

	@Override
	public void setInitializationData(
			IConfigurationElement config, String propertyName, Object data)
			throws CoreException {
		
	}  
	
	

}
