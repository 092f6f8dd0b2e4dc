package com.melvomex.dashboard.queue.client.internal.base;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * This workbench advisor creates the window advisor, and specifies
 * the perspective id for the initial window.
 */
public class ClientQueueDashboardWorkbenchAdvisor extends WorkbenchAdvisor {

	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";
	
	// The perspective ID.
	private static final String PERSPECTIVE_ID = "com.melvomex.dashboard.queue.client.perspective";
    
	/**
	 * Creates the workbench window advisor for the client queue dashboard.
	 * 
	 * @param configurer the workbench window configurer
	 * 
	 * @return the window advisor
	 */
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        // Each new workbench window gets its own window advisor instance.
        return new ClientQueueDashboardWorkbenchWindowAdvisor(configurer);
    }
    
    /**
     * Gets the identifier of the initial perspective.
     * 
     * @return the identifier of the perspective to be shown immediately
     */
    public String getInitialWindowPerspectiveId() {
        // This ID must match a perspective registered with the workbench. The first window opens
        // in that perspective.
        return PERSPECTIVE_ID;
    }

}
