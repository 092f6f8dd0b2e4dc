package com.melvomex.dashboard.topic.client.internal.base;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * <p>Workbench Advisor for Client Topic Dashboard.</p>
 */
public class ClientTopicDashboardWorkbenchAdvisor extends WorkbenchAdvisor {

    /** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$

	/** The perspective ID. */
	private static final String PERSPECTIVE_ID = "com.melvomex.dashboard.topic.client.perspective"; //$NON-NLS-1$

	
	/**
	 * <p>Create window advisor.</p>
	 * 
	 * @param configurer the IWorkbenchWindowConfigurer.
	 */
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ClientTopicDashboardWorkbenchWindowAdvisor(configurer);
	}


	/**
	 * <p>Get Initial Window Perspective Id.</p>
	 * 
	 * @return the perspective id.
	 */
	public String getInitialWindowPerspectiveId() {
		// This must match a perspective id the plug-in declares, because the workbench opens the
		// first window with it.
		return PERSPECTIVE_ID;
		}


}
