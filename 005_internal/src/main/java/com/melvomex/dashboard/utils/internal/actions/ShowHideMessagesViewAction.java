package com.melvomex.dashboard.utils.internal.actions;

import com.melvomex.dashboard.utils.internal.views.DashboardView;
import com.melvomex.utils.internal.trace.GssTrace;

import org.eclipse.jface.action.Action;

/*********************************************************************************/
/** Action used to show or hide the message subscriber view within              **/
/**  the topic dashboard                                                        **/
/**                                                                             **/
/*********************************************************************************/
public class ShowHideMessagesViewAction extends Action 
{
	//********************************************
	//**  Members
	//********************************************
	public static final String ID              = "com.melvomex.dashboard.topic.mqlight.action.show.hide.msgs";
	private                  DashboardView dashboardView = null;

	// Copyright Notice 
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/*
	 * Constructor
	 *
	 * PARAMETERS:
	 *  text    - Name of action
	 *  view    - DashboardView
	 */
	public ShowHideMessagesViewAction(String        text,
                                      DashboardView view)
	{
		// Check-box style gives the action a checked state that flips on each selection, so it can
		// show whether the messages panel is open.
		super(text,Action.AS_CHECK_BOX);

		// A fixed ID lets contribution managers find this action by id.
		setId(ID);
		dashboardView = view;

		return;
	}

	/*
	 * run
	 */
	public void run()
	{
		showHideMessages();

		return;
	}

	/*
	 * Open or close the message subscriber view panel
	 */
	private void showHideMessages()
	{
		// The view does the toggling and keeps the open or closed state. This action keeps none.
		dashboardView.toggleShowHideMessages(GssTrace.getDefault());
		return;
	}

}
