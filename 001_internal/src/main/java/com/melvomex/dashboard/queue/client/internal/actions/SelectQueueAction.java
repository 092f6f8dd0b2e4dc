package com.melvomex.dashboard.queue.client.internal.actions;

import com.melvomex.dashboard.queue.client.internal.base.ClientQueueDashboardActivator;
import com.melvomex.dashboard.queue.client.internal.base.ClientQueueDashboardString;

import org.eclipse.jface.action.Action;

/**
 * The SelectQueueAction class is the action class that performs the
 * Select Queue function.
 * 
 * This class extends the Action class within the JFace extension of SWT.
 */
public class SelectQueueAction extends Action {

	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";
	
	// ID to track the select queue action.
	public static final String ID = "com.melvomex.dashboard.queue.client.selectqueue";

	/**
	 * Constructs a new select queue action.
	 */
	public SelectQueueAction() {
		super();
		
		// This action has its own ID, separate from the connect action's, although both sit in the
		// same File menu.
		setId(ID);
		setText(ClientQueueDashboardString.getMessage(ClientQueueDashboardString.MENU_TEXT_SELECTQUEUE));
	}
	
	/**
	 * Run performs the select queue function. It creates and opens the
	 * select queue dialog then closes it.
	 */
	public void run() {
		// This uses the queue manager the activator stored. The File menu listener enables it only
		// when one is connected and no view action is active.
		ClientQueueDashboardActivator.selectQueue();
	}
}
