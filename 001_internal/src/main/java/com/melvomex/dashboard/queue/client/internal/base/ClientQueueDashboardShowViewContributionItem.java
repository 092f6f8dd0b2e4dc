package com.melvomex.dashboard.queue.client.internal.base;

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
 * The ClientQueueDashboardShowViewContributionItem class will be used from the
 * menu bar advisor to specifically identify the queue dashboard views and places
 * them in the window menu.
 * 
 * @see ClientQueueDashboardActionBarAdvisor#createWindowMenu(IWorkbenchWindow)
 */
public class ClientQueueDashboardShowViewContributionItem extends ContributionItem {

	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";
	
	// Constant representing the queue dashboard view ID prefix.
	public final static String Q_DASHBOARD_VIEW_ID_PREFIX = "com.melvomex.dashboard.utils."; //$NON-NLS-1$
	
	// Instance of the workbench window to associate.
	private IWorkbenchWindow workbenchWindow = null;
	
	/**
	 * The collator is static and created on the first compare, then shared by every instance. It
	 * uses the default locale at that moment.
	 */
	private static Collator collator;
	
	private Comparator<IAction> actionComparator = new Comparator<IAction>() {
		public int compare(IAction m1, IAction m2) {
			if (collator == null) {
				collator = Collator.getInstance();
			}
			// Actions sort by their display text using locale rules rather than raw character
			// codes.
			return collator.compare(m1.getText(), m2.getText());
		}
	};
	
	/**
	 * Constructs an instance of this menu for the given window.
	 * 
	 * @param window	the workbench window to associate
	 */
	public ClientQueueDashboardShowViewContributionItem(IWorkbenchWindow window) {
		this.workbenchWindow = window;
	}
	
	/**
	 * Being dynamic makes the menu call fill on every show, so perspective changes appear without
	 * rebuilding the menu bar.
	 */
	public boolean isDynamic() {
		return true;
	}

	/**
	 * Fills this contribution item into the menu.
	 * 
	 * @param menu
	 *            the menu to add into (SWT Menu)
	 * 
	 * @param startIndex
	 *            the starting index position
	 */
	public void fill(Menu menu, int startIndex) {

		// Items are built in a temporary manager, then copied into the SWT menu starting at
		// startIndex, so they appear where this item sits.
		MenuManager manager = new MenuManager();
		fillMenu(manager);

		IContributionItem[] items = manager.getItems();

		int index = startIndex;
		for (int i = 0; i < items.length; i++) {
			items[i].fill(menu, index++);
		}
	}
	
	/**
	 * Fill the data into the manager.
	 * 
	 * @param innerMgr
	 *            Manager to fill the menu items into.
	 */
	private void fillMenu(IMenuManager innerMgr) {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "ClientQueueDashboardShowViewContributionItem.fillMenu");
		
		innerMgr.removeAll();
		
		IWorkbenchPage page = workbenchWindow.getActivePage();
		// With no active page or perspective, nothing is added and the submenu shows empty.
		if (page == null || page.getPerspective() == null) {
			t.out(1, "ClientQueueDashboardShowViewContributionItem.fillMenu");
			return;
		}
		
		List<String> viewIds = Arrays.asList(page.getShowViewShortcuts());
		List<IAction> dashboardActions = new ArrayList<IAction>(viewIds.size());		// dashboard specific actions
		List<IAction> otherActions = new ArrayList<IAction>(viewIds.size());	// other generic actions
		
		for (String id : viewIds) {
			IAction action = GssUiUtilities.getAction(t, workbenchWindow, id);
			if (action != null) {
				// Views belonging to disabled activities are left out.
				if (WorkbenchActivityHelper.filterItem(action)) {
					continue;
				}
				
				// Views whose IDs start with the dashboard prefix are listed first. All others
				// follow after a separator.
				if (id.startsWith(Q_DASHBOARD_VIEW_ID_PREFIX)) {
					dashboardActions.add(action);
				} else {
					otherActions.add(action);
				}
			}
		}
		
		// The error log entry is added whenever the view resolves, unless the perspective already
		// lists it as a shortcut.
		IAction errorLogAction = GssUiUtilities.getAction(t, workbenchWindow, "org.eclipse.pde.runtime.LogView");
		if (errorLogAction != null && !viewIds.contains("org.eclipse.pde.runtime.LogView")) {
			otherActions.add(errorLogAction);
		}
		
		Collections.sort(dashboardActions, actionComparator);
		for (IAction action : dashboardActions) {
			innerMgr.add(action);
		}

		// The separator is added only when other actions exist, so the menu never ends with a
		// separator.
		if (otherActions.size() > 0) {
			innerMgr.add(new Separator());
			
			Collections.sort(otherActions, actionComparator);
			for (IAction action : otherActions) {
				innerMgr.add(action);
			}			
		}
		
		t.out(1, "ClientQueueDashboardShowViewContributionItem.fillMenu");
	}
}
