package com.melvomex.dashboard.topic.client.internal.base;

import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.utils.internal.trace.GssTrace;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.activities.WorkbenchActivityHelper;

/**
 * <p>This class is a contribution item that adds an item to the window menu
 * for each view shortcut in the active perspective, plus the Error Log view.</p>

 * @see org.eclipse.ui.actions.ShowViewMenu
 */
public class ClientTopicDashboardShowViewContributionItem extends ContributionItem {

	/** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$

	/** Topic Dashboard View ID prefix. */
	public static final String TOPIC_DASHBOARD_VIEW_ID_PREFIX = "com.melvomex.dashboard.utils."; //$NON-NLS-1$

	/** Workbench window. */
	private IWorkbenchWindow workbenchWindow = null;

	/** Collator used to sort the action items showing views in the active workbench page.
	 * 
	 * @see #fillMenu(IMenuManager)
	 */
	static private Collator collator;

	/**
	 * A comparator used to compare IActions by their text.
	 * 
	 * @see #fillMenu(IMenuManager)
	 */
	private Comparator<IAction> actionComparator = new Comparator<IAction>() {
		public int compare(IAction first, IAction second) {
			// A single Collator is created lazily and shared by all instances. It sorts by the
			// default locale's rules rather than by raw string order.
			if (collator == null) {
				collator = Collator.getInstance();
			}		
			return collator.compare(first.getText(), second.getText());
		}
	};


	/**
	 * Creates a new ClientTopicDashboardShowViewContributionItem.
	 * @param window the workbench window.
	 */
	public ClientTopicDashboardShowViewContributionItem(IWorkbenchWindow window) {
		workbenchWindow = window;
	}


	/** @see org.eclipse.jface.action.ContributionItem#isDynamic() */
	public boolean isDynamic() {
		// Returning true makes the menu manager call fill each time the menu is shown, so the list
		// follows perspective changes.
		return true;
	}


	/**
	 * @see org.eclipse.jface.action.ContributionItem#fill(org.eclipse.swt.widgets.Menu, int)
	 */
	public void fill(Menu menu, int startIndex) {
		//note that although we use a MenuManager instance internally
		// this contribution item contributes its items directly to the menu,
		// not as a subtree
		MenuManager manager = new MenuManager();
		// Items are filled straight into the SWT menu at consecutive positions from startIndex,
		// not as a submenu.
		fillMenu(manager);
		IContributionItem[] items = manager.getItems();
		int index = startIndex;
		for (int i=0; i < items.length; i++) {
			items[i].fill(menu, index++);
		}
	}

	/**
	 * Dynamically create the menu
	 * @param innerMgr the associated IMenuManager.
	 */
	private void fillMenu(IMenuManager innerMgr) {
		GssTrace trace = GssTrace.getDefault();
		trace.in(1, "ClientTopicDashboardShowViewContributionItem.fillMenu"); //$NON-NLS-1$
		
		// Remove all.
		innerMgr.removeAll();

		// If no page or no perspective, add nothing.
		IWorkbenchPage page = workbenchWindow.getActivePage();
		// With no active page or no perspective, the item contributes no entries at all.
		if (page == null || page.getPerspective() == null) {
			trace.out(1, "ClientTopicDashboardShowViewContributionItem.fillMenu"); //$NON-NLS-1$
			return;
		}  // end if

		// Add each view in the current perspective.
		List<String> viewIds = Arrays.asList(page.getShowViewShortcuts());
		List<IAction> dashboardActions = new ArrayList<IAction>(viewIds.size());
		List<IAction> otherActions = new ArrayList<IAction>(viewIds.size());
		for (String id : viewIds) {
			IAction action = GssUiUtilities.getAction(trace, workbenchWindow, id); // create each action.
			// filterItem drops views hidden by disabled activities. Ids with no action are
			// skipped.
			if (action != null && !WorkbenchActivityHelper.filterItem(action)) {

				// Views under TOPIC_DASHBOARD_VIEW_ID_PREFIX form the first group. All other views
				// go after a separator.
				if (id.startsWith(TOPIC_DASHBOARD_VIEW_ID_PREFIX)) {
					dashboardActions.add(action);
				}
				else {
					otherActions.add(action);
				}
			}
		}  // end for
		
		// Add Error Log View
		IAction errorLogAction = GssUiUtilities.getAction(trace, workbenchWindow, "org.eclipse.pde.runtime.LogView"); //$NON-NLS-1$
		// The Error Log entry is added only when getAction returns an action for it and the
		// perspective does not already list it.
		if (errorLogAction != null && !viewIds.contains("org.eclipse.pde.runtime.LogView")) {
			otherActions.add(errorLogAction);
		}

		Collections.sort(dashboardActions, actionComparator);
		for (IAction action : dashboardActions) {
			innerMgr.add(action);
		}
		
		// The separator is added only when other actions follow it, so the menu never ends with a
		// separator.
		if (otherActions.size() > 0) {
			innerMgr.add(new Separator());
			Collections.sort(otherActions, actionComparator);
			for (IAction action : otherActions) {
				innerMgr.add(action);
			}
		}
		
		trace.out(1, "ClientTopicDashboardShowViewContributionItem.fillMenu"); //$NON-NLS-1$
	}
}
