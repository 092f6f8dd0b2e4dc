/*
 * Builds the File, Window and Help menus of the client topic dashboard's workbench window.
 * makeActions creates each menu and keeps it in a field, and fillMenuBar later clears the bar and
 * adds those three managers, so makeActions has to run first. The File menu holds the connect and
 * select-topic actions, whose enabled state is worked out again each time the menu opens, from the
 * activator's connected queue manager. Each workbench action is passed to register after it is
 * created, so the advisor manages its lifecycle and key bindings.
 */
package com.melvomex.dashboard.topic.client.internal.base;

import com.melvomex.dashboard.topic.client.internal.actions.ConnectQueueManagerAction;
import com.melvomex.dashboard.topic.client.internal.actions.SelectTopicAction;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.actions.ContactUsAction;
import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * <p>Action Bar Advisor for Client Topic Dashboard.</p>
 */
public class ClientTopicDashboardActionBarAdvisor extends ActionBarAdvisor {

    /** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$


	/** File menu. */
	private MenuManager fileMenu				= null;

	/** Exit action. */
	private IWorkbenchAction exitAction			= null;

	/** Window menu. */
	private MenuManager windowMenu				= null;

	/** Reset perspective action. */
	private IWorkbenchAction resetPerspectiveAction	= null;

	/** Show view menu action. */
	private IWorkbenchAction showViewMenuAction	= null;

	/** Maximize action. */
	private IWorkbenchAction maxViewAction		= null;

	/** Minimize action. */
	private IWorkbenchAction minViewAction		= null;

	/** Next view action. */
	private IWorkbenchAction nextViewAction		= null;

	/** Previous view action. */
	private IWorkbenchAction prevViewAction		= null;

	/** Help menu. */
	private MenuManager helpMenu				= null;

	/** Help contents action. */
	private IWorkbenchAction helpContentsAction	= null;

	/** Search action. */
	private IWorkbenchAction searchHelpAction	= null;

	/** Dynamic help action. */
	private IWorkbenchAction dynamicHelpAction	= null;

	/** About action. */
	private IWorkbenchAction aboutAction		= null;

	/** Connect Queue Manager action. */
	private ConnectQueueManagerAction actionConnectQmgr 	= null;

	/** Select topic action. */
	private SelectTopicAction actionSelectTopic 			= null;


	/**
	 * Creates a new instance of the dashboard perspective action bar advisor.
	 *
	 * @param configurer the action bar configurer.
	 */
	public ClientTopicDashboardActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}


	/**
	 * @see org.eclipse.ui.application.ActionBarAdvisor#makeActions(org.eclipse.ui.IWorkbenchWindow)
	 */
	protected void makeActions(IWorkbenchWindow window) {
		// createFileMenu also sets fileMenu itself, so this assignment stores the same instance
		// again.
		fileMenu   					= createFileMenu(window);
		windowMenu 					= createWindowMenu(window);
		helpMenu 					= createHelpMenu(window);
	}
 

	/**
	 * Clearing the bar first keeps an earlier fill from leaving duplicates, and the menus then
	 * appear in File, Window, Help order.
	 */
	protected void fillMenuBar(IMenuManager menuBar) {
		menuBar.removeAll();

		menuBar.add(fileMenu);
		menuBar.add(windowMenu);
		menuBar.add(helpMenu);
	}


	/**
	 * Creates the File menu and its items
	 * @param window the IWorkbenchWindow.
	 */
	private MenuManager createFileMenu(IWorkbenchWindow window) {
		fileMenu = new MenuManager(UiString.getMessage("Menu.Text.File"), IWorkbenchActionConstants.M_FILE); //$NON-NLS-1$
		// FILE_START, MB_ADDITIONS and FILE_END are named places where other contributions can be
		// put around this menu's own items.
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_START));
		
		actionConnectQmgr = new ConnectQueueManagerAction();
		fileMenu.add(actionConnectQmgr);

		actionSelectTopic = new SelectTopicAction();
		fileMenu.add(actionSelectTopic);

		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		// Trace items go after the additions group and before the separator that sets off Exit.
		GssUiUtilities.addGssTraceMenu(fileMenu);

		fileMenu.add(new Separator());
		exitAction = ActionFactory.QUIT.create(window);
		register(exitAction);
		fileMenu.add(exitAction);

		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_END));
		
		// Runs each time the File menu is about to show. With no connected queue manager, Connect
		// is enabled and Select Topic is disabled. Once connected, Connect is disabled, and Select
		// Topic is enabled only while DashboardUtilsActivator.isViewActionActive() is false. The
		// listener reads both action fields, which are set above before the menu can open.
		fileMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				boolean isQmgrConnected = (ClientTopicDashboardActivator.getConnectedQueueManager() != null);
				actionConnectQmgr.setEnabled(!isQmgrConnected); 
				actionSelectTopic.setEnabled(isQmgrConnected && !DashboardUtilsActivator.isViewActionActive()); 
			}
		});

		return fileMenu;
	}


	/**
	 * Creates the Window menu and its items.
	 * @param window the IWorkbenchWindow.
	 */
	private MenuManager createWindowMenu(IWorkbenchWindow window) {
		MenuManager menu = new MenuManager(UiString.getMessage("Menu.Text.Window"), IWorkbenchActionConstants.M_WINDOW); //$NON-NLS-1$

		MenuManager viewMenu = new MenuManager(UiString.getMessage("Menu.Text.Show.View")); //$NON-NLS-1$
		// The item is dynamic, so its view entries are rebuilt from the active perspective each
		// time Show View opens rather than fixed here.
		IContributionItem viewList = new ClientTopicDashboardShowViewContributionItem(window);
		viewMenu.add(viewList);
		menu.add(viewMenu); 
		menu.add(new Separator());

		resetPerspectiveAction = ActionFactory.RESET_PERSPECTIVE.create(window);
		register(resetPerspectiveAction);
		menu.add(resetPerspectiveAction);
		// Set to enabled right after creation.
		resetPerspectiveAction.setEnabled(true);

		menu.add(new Separator());

		MenuManager navMenu = new MenuManager(UiString.getMessage("Menu.Text.Navigation")); //$NON-NLS-1$

		showViewMenuAction = ActionFactory.SHOW_VIEW_MENU.create(window);
		register(showViewMenuAction);  
		navMenu.add(showViewMenuAction);
		navMenu.add(new Separator());

		maxViewAction = ActionFactory.MAXIMIZE.create(window);
		minViewAction = ActionFactory.MINIMIZE.create(window);
		register(maxViewAction);
		register(minViewAction);
		navMenu.add(maxViewAction);
		navMenu.add(minViewAction);
		navMenu.add(new Separator());

		nextViewAction = ActionFactory.NEXT_PART.create(window);
		prevViewAction = ActionFactory.PREVIOUS_PART.create(window);
		register(nextViewAction);
		register(prevViewAction);
		// Links the next and previous actions as a pair, so cycling through parts works in either
		// direction.
		ActionFactory.linkCycleActionPair(nextViewAction, prevViewAction);
		navMenu.add(nextViewAction);
		navMenu.add(prevViewAction);

		menu.add(navMenu);

		// Other plug-ins add their contributions to the Window menu at this end group.
		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

		return menu;
	}


	/**
	 * Creates the Help menu and its items.
	 * @param window the IWorkbenchWindow.
	 */
	private MenuManager createHelpMenu(IWorkbenchWindow window) {
		MenuManager menu = new MenuManager(UiString.getMessage("Menu.Text.Help"), IWorkbenchActionConstants.M_HELP); //$NON-NLS-1$
		menu.add(new Separator());

		helpContentsAction = ActionFactory.HELP_CONTENTS.create(window);
		register(helpContentsAction);
		menu.add(helpContentsAction);
		 
		searchHelpAction = ActionFactory.HELP_SEARCH.create(window);
		register(searchHelpAction);
		menu.add(searchHelpAction);

		dynamicHelpAction = ActionFactory.DYNAMIC_HELP.create(window);
		register(dynamicHelpAction);
		menu.add(dynamicHelpAction);

		menu.add(new Separator());
		
		// The contact action is registered like the workbench actions so that the advisor also
		// manages it.
		ContactUsAction ac = new ContactUsAction(window);
		register(ac);
		menu.add(ac);

		// Empty groups that other contributions can fill. They sit between the contact entry and
		// the final separator before About.
		menu.add(new GroupMarker(IWorkbenchActionConstants.HELP_START));
		menu.add(new GroupMarker(IWorkbenchActionConstants.HELP_END));
		menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menu.add(new Separator());

		aboutAction = ActionFactory.ABOUT.create(window);
		// Replaces the default About label with the dashboard's own text before the action is
		// registered.
		aboutAction.setText(DashboardUtilsString.getMessage("Menu.About.Topic.Text")); //$NON-NLS-1$
		register(aboutAction);
		menu.add(aboutAction);

		return menu;
	}
}
