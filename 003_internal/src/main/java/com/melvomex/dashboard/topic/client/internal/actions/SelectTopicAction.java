package com.melvomex.dashboard.topic.client.internal.actions;

import com.melvomex.dashboard.topic.client.internal.base.ClientTopicDashboardActivator;
import com.melvomex.dashboard.topic.client.internal.base.ClientTopicDashboardString;

import org.eclipse.jface.action.Action;

/**
 * <p>Select Topic Action for Client Topic Monitor.</p>
 */
public class SelectTopicAction extends Action {

    /** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$

	/** The Constant ID. */
    public static final String ID = ClientTopicDashboardActivator.PLUGIN_ID + ".selecttopic"; //$NON-NLS-1$

 
	/**
	 * <p>Create Client Topic Monitor Select Topic.</p>
	 */
	public SelectTopicAction() {
		setId(ID);
		setText(ClientTopicDashboardString.getMessage("Menu.Text.SelectTopic")); //$NON-NLS-1$
	}
	
	/**
	 * <p>Run</p>
	 */
	public void run() {
		// The File menu enables this only while a queue manager is connected and no view action is
		// active, because selectTopic uses the stored queue manager.
		ClientTopicDashboardActivator.selectTopic();
	}
}
