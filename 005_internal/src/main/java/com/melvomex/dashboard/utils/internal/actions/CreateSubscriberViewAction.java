/*
 * When run, this radio-style action opens a new message subscriber view on the active workbench
 * page and brings it to the front. The new view's secondary id is built from the dashboard view's
 * own secondary id plus the current time in milliseconds. If the view cannot be created, the error
 * is shown in a dialog titled with the shell text and the dashboard view title.
 */
package com.melvomex.dashboard.utils.internal.actions;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.views.DashboardView;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;

import java.util.Calendar;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/*********************************************************************************/
/** Action used to create a new message subscriber view for the topic dashboard **/
/**                                                                             **/
/*********************************************************************************/
public class CreateSubscriberViewAction extends Action
{
	//********************************************
	//**  Members
	//********************************************
	public static final String ID              = "com.melvomex.dashboard.topic.action.sub.view";
	/**
	 * The dashboard view whose secondary id sets the prefix, and whose title is used in the error
	 * dialog title.
	 */
	private                  DashboardView dashboardView = null;

	// Copyright Notice
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/*
	 * Constructor
	 *
	 * PARAMETERS:
	 *   text      - Name of action
	 *   view      - Dashboard view
	 */
	public CreateSubscriberViewAction(String           text, 
	                                  DashboardView    view)
	{
		super(text,Action.AS_RADIO_BUTTON);

		setId(ID);
		dashboardView = view;

		return;
	}

	/*
	 * run
	 */
	public void run()
	{
		newSubscriberView();

		return;
	}

	/*
	 * New subscriber view
	 */
	private void newSubscriberView()
	{
		// Get id of current view
		String prefix = "BottomRight@_";
		String id = dashboardView.getViewSite().getSecondaryId();
		if (id != null)
		{
			// An '@' at index 0, or no '@' at all, leaves the default prefix "BottomRight@_" in
			// place.
			int pos = id.indexOf("@");
			// For example, "TopRight@5" gives pos 8 and the prefix "TopRight@_", keeping
			// everything up to and including the first '@'.
			if (pos > 0) prefix = id.substring(0,pos+1)+"_";
		} 

		// Open the view
		IWorkbenchPage page = DashboardUtilsActivator.getActivePage();
		// With no active page, nothing is opened and no message is shown.
		if (page != null) 
		{ 
			try
			{
				IViewPart newView = page.showView("com.melvomex.dashboard.utils.msgsubscriberview", prefix+Calendar.getInstance().getTimeInMillis(), IWorkbenchPage.VIEW_CREATE);
				if (newView != null) page.activate(newView);
			}
			catch (PartInitException e)
			{
				GssMessageDialog.openError(DashboardUtilsActivator.getShell(),
                        DashboardUtilsActivator.getShell().getText()+" - "+dashboardView.getTitle(),
                        e.getLocalizedMessage());
			}
		}

		return;
	}

}
