package com.melvomex.dashboard.utils.internal.actions;

import com.melvomex.dashboard.utils.internal.views.DashboardView;

import org.eclipse.jface.action.Action;

/*********************************************************************************/
/** Action used to configure the view to Graph, Meter, Dial or Figures          **/
/**                                                                             **/
/*********************************************************************************/
public class SetViewModeAction extends Action 
{
	//********************************************
	//**  Members
	//********************************************
	private DashboardView dashboardView = null;
    /**
     * This stays -1 only until the constructor runs. The mode is passed on unchanged to
     * DashboardView.setViewMode and is not checked here.
     */
    private int           viewMode      = -1;

	// Copyright Notice
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/*
	 * Constructor
	 * 
	 * PARAMETERS:
	 *   text      - Name of action
	 *   view      - DashboardView
	 *   mode      - View mode to set
	 */
	public SetViewModeAction(String text, DashboardView view, int mode)
	{
		// Radio style makes this one of a set of mode choices rather than a push button.
		super(text,Action.AS_RADIO_BUTTON);

		dashboardView = view;
		viewMode = mode;

		return;
	}

	/*
	 * run
	 */
	public void run()
	{
		dashboardView.setViewMode(viewMode);

		return;
	}
}
