package com.melvomex.dashboard.queue.client.internal.actions;

import com.melvomex.dashboard.queue.client.internal.base.ClientQueueDashboardActivator;
import com.melvomex.dashboard.queue.client.internal.base.ClientQueueDashboardString;

import org.eclipse.jface.action.Action;

/**
 * The ConnectQueueManagerAction class is the action class that
 * performs the Connect Queue Manager function.
 * 
 * This class extends the Action class within the JFace extension of SWT.
 */
public class ConnectQueueManagerAction extends Action {
	
	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";
	
	// ID to track the connect queue manager action.
	public static final String ID = "com.melvomex.dashboard.queue.client.connectqmgr";

	/**
	 * Constructs a new connect queue manager action.
	 */
	public ConnectQueueManagerAction() {
		super();
		
		// The ID differs from the select queue action's ID, so the workbench can tell the two File
		// menu entries apart.
		setId(ID);
		setText(ClientQueueDashboardString.getMessage(ClientQueueDashboardString.MENU_TEXT_CONNECTTOQMGR));
	}
	
	/**
	 * Run performs the connect queue manager function. It creates and opens the
	 * connect queue manager wizard then closes it.
	 */
	public void run() {
		// The menu action and the startup path share the activator's connect flow. The File menu
		// listener disables this action once a queue manager is stored.
		ClientQueueDashboardActivator.connectToQueueManager();
	}

}
