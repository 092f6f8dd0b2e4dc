package com.melvomex.dashboard.topic.client.internal.base;

import com.melvomex.ui.controls.internal.base.AbstractGssPlugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * <p>Topic Dashboard Workbench Window Advisor - Advisor for the Eclipse Workbench Window.</p>
 */
public class ClientTopicDashboardWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

    /** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$

	/** Menu ids to remove. */
	private static final String[] menuIdsToRemove = new String[] { "converstLineDelimitersTo", "org.eclipse.ui.openLocalFile", "selectWorkingSets" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$


	/**
	 * <p>Create Workbench Advisor.</p> 
	 * 
	 * @param configurer the IWorkbenchWindowConfigurer.
	 */
	public ClientTopicDashboardWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

 
	/**
	 * <p>Create Action Bar Advisor.</p>
	 * 
	 * @param configurer the IActionBarConfigurer.
	 */
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ClientTopicDashboardActionBarAdvisor(configurer);
	}


	/**
	 * <p>Pre Window Open.</p>
	 */
	public void preWindowOpen() {
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		// The initial window size is 875 by 725 pixels.
		configurer.setInitialSize(new Point(875, 725)); // set initial size
		configurer.setShowCoolBar(false); // hide coolbar
		configurer.setShowStatusLine(false); // hide status line
		// This short title stays until a topic is selected, when selectTopic replaces it with the
		// long title.
		configurer.setTitle(ClientTopicDashboardString.getMessage("Window.Title.Short")); //$NON-NLS-1$ // set Title
	}


	/**
	 * <p>Post Window Open code.</p>
	 */
	public void postWindowOpen() {
		super.postWindowOpen();
		
		// Connecting and menu cleanup run only when showInitErrorDialog returns false.
		if (!AbstractGssPlugin.showInitErrorDialog(true)) {
			ClientTopicDashboardActivator.postWindowOpen();
			// The connect is queued with asyncExec, so this cleanup finishes before any connect
			// wizard appears.
			cleanMenuBar();
		}
	}
	
	
	/**
	 * <p>Prepare for Window Shell Close.</p>
	 */
	@Override
	public boolean preWindowShellClose() {
		ClientTopicDashboardActivator.preWindowShellClose();
		// This always defers to super, so closing is never vetoed here.
		return super.preWindowShellClose();
	}


	/**
	 * <p>Clean Menu Bar.</p>
	 */
	private void cleanMenuBar() {
		List<String> removeMenuIds = Arrays.asList(menuIdsToRemove);

		IMenuManager menuBar = getWindowConfigurer().getActionBarConfigurer().getMenuManager();
		IContributionItem[] items = menuBar.getItems();
		for (int i=0; i < items.length; i++) {
			String id = items[i].getId();
			// Items without an id are kept.
			if (id == null) {
				continue;
			}

			boolean isRemoved = false;
			if (id.startsWith("org.eclipse")) { //$NON-NLS-1$
				// Top-level menus whose id starts with org.eclipse are dropped. The File, Window
				// and Help menus use workbench constant ids and are unaffected.
				menuBar.remove(id);
			}
	
			// The loop runs over the arrays fetched beforehand, so removing items does not skip
			// entries.
			if (isRemoved == false && items[i] instanceof IMenuManager) {
				IMenuManager mm = (IMenuManager)items[i];
				IContributionItem[] subItems = mm.getItems();
				for (int j=0; j < subItems.length; j++) {
					IContributionItem item = subItems[j];
					// Group markers, including separators, are kept so that contribution anchors
					// survive.
					if (item.isGroupMarker() == false) {
						String itemId = item.getId();
						// Sub-items are removed when their id starts with org.eclipse or appears
						// in menuIdsToRemove.
						if (itemId != null && (itemId.startsWith("org.eclipse") || removeMenuIds.contains(itemId.intern()))) { //$NON-NLS-1$
							mm.remove(item);
						}
					}
				}
			}
		}
		
		// update(true) forces the menu widgets to be rebuilt after the removals.
		menuBar.update(true);
	}
}
