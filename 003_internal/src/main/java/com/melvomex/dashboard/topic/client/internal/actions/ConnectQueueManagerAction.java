package com.melvomex.dashboard.topic.client.internal.actions;

import com.melvomex.dashboard.topic.client.internal.base.ClientTopicDashboardActivator;
import com.melvomex.dashboard.topic.client.internal.base.ClientTopicDashboardString;

import org.eclipse.jface.action.Action;

/**
 * <p>Connect Queue Manager Action for Client Topic Monitor.</p>
 */
public class ConnectQueueManagerAction extends Action {

    /** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$

	/** The Constant ID. */
    public static final String ID = ClientTopicDashboardActivator.PLUGIN_ID + ".connectqmgr"; //$NON-NLS-1$

 
	/**
	 * <p>Create Client Topic Monitor Connect Queue Manager.</p>
	 */
	public ConnectQueueManagerAction() {
		// The id is the plug-in id plus ".connectqmgr", so it stays distinct from the other
		// actions of this plug-in.
		setId(ID);
		setText(ClientTopicDashboardString.getMessage("Menu.Text.ConnectToQmgr")); //$NON-NLS-1$
	}
	
	/**
	 * <p>Run</p>
	 */
	public void run() {
		// The boolean result is not used here. The File menu reads the connected queue manager
		// again each time it opens.
		ClientTopicDashboardActivator.connectToQueueManager();
	}
}
