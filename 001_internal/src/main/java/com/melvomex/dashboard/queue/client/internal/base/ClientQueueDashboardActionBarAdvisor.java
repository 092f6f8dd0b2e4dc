package com.melvomex.dashboard.queue.client.internal.base;

import com.melvomex.dashboard.queue.client.internal.actions.ConnectQueueManagerAction;
import com.melvomex.dashboard.queue.client.internal.actions.SelectQueueAction;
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
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * The ClientQueueDashboardActionBarAdvisor class configures and manages the
 * menu bar window actions for the Client Queue Dashboard application workbench.
 */
public class ClientQueueDashboardActionBarAdvisor extends ActionBarAdvisor {

	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";

	// Menu managers for the File, Window, and Help menu bars.
	private MenuManager fileMenu = null;
	private ActionFactory.IWorkbenchAction exitAction = null;
	
	private MenuManager windowMenu = null;
	private ActionFactory.IWorkbenchAction resetPerspectiveAction = null;
	private ActionFactory.IWorkbenchAction showViewMenuAction = null;
	private ActionFactory.IWorkbenchAction maxViewAction = null;
	private ActionFactory.IWorkbenchAction minViewAction = null;
	private ActionFactory.IWorkbenchAction nextViewAction = null;
	private ActionFactory.IWorkbenchAction prevViewAction = null;
	
	private MenuManager helpMenu = null;
	private ActionFactory.IWorkbenchAction helpContentsAction = null;
	private ActionFactory.IWorkbenchAction searchHelpAction = null;
	private ActionFactory.IWorkbenchAction dynamicHelpAction = null;
	private ActionFactory.IWorkbenchAction aboutAction = null;
	
	private ConnectQueueManagerAction actionConnectQmgr = null;
	private SelectQueueAction actionSelectQueue = null;
	
	/**
	 * Constructs a Client Queue Dashboard action bar advisor.
	 * 
	 * @param configurer
	 *            reference to the action bar configurer
	 */
	public ClientQueueDashboardActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}
	
	/**
	 * Creates the actions for the dashboard application menu actions.
	 * 
	 * @param window
	 *            the application workbench window
	 */
	protected void makeActions(final IWorkbenchWindow window) {
		// Each create method stores its menu in a field that fillMenuBar later adds. The workbench
		// calls makeActions before fillMenuBar, so these fields are set by then.
		fileMenu = createFileMenu(window);
		windowMenu = createWindowMenu(window);
		helpMenu = createHelpMenu(window);
	}

	/**
	 * Fills the menu bar with the standard menus.
	 * 
	 * @param menuBar
	 *            the application menu bar manager to add the menus to
	 */
	protected void fillMenuBar(IMenuManager menuBar) {
		
		// Anything already in the bar is cleared, so it shows exactly File, Window and Help in
		// that order.
		menuBar.removeAll();
		menuBar.add(fileMenu);
		menuBar.add(windowMenu);
		menuBar.add(helpMenu);
	}

	/**
	 * Constructs a file menu bar manager. This is the
	 * menu item for the menu bar named "File".
	 * 
	 * @param window
	 *            the application workbench window
	 * 
	 * @return a menu manager for the "File" selection in the menu bar
	 */
	private MenuManager createFileMenu(IWorkbenchWindow window) {
		// This assigns the field directly and also returns it, so the caller's reassignment stores
		// the same object.
		fileMenu = new MenuManager(UiString.getMessage("Menu.Text.File"), "file");
		// The named group markers give other contributions known insertion points around the queue
		// actions.
		fileMenu.add(new GroupMarker("fileStart"));
		
		actionConnectQmgr = new ConnectQueueManagerAction();
		fileMenu.add(actionConnectQmgr);
		
		actionSelectQueue = new SelectQueueAction();
		fileMenu.add(actionSelectQueue);
		
		fileMenu.add(new GroupMarker("additions"));
		
		// The trace entries go after the "additions" marker and before the separator above Exit.
		GssUiUtilities.addGssTraceMenu(fileMenu);
		
		fileMenu.add(new Separator());
		exitAction = ActionFactory.QUIT.create(window);
		// Registered actions get their key bindings handled by the workbench and are disposed when
		// the advisor is disposed.
		register(exitAction);
		fileMenu.add(exitAction);
		fileMenu.add(new GroupMarker("fileEnd"));
		
		// Enable the connect and select queue actions according to the connection state
		fileMenu.addMenuListener(new IMenuListener()
		{
			// Enablement is recomputed each time the menu opens rather than on connection events,
			// so it always reflects the current stored queue manager.
			public void menuAboutToShow(IMenuManager manager)
			{
				boolean isQmgrConnected = (ClientQueueDashboardActivator.getConnectedQueueManager() != null);
				actionConnectQmgr.setEnabled(!isQmgrConnected);
				// Select needs a connected queue manager and no active view action. Connect is
				// enabled only while nothing is connected.
				actionSelectQueue.setEnabled(isQmgrConnected && !DashboardUtilsActivator.isViewActionActive());
			}
		});
		
		return fileMenu;
	}
	
	/**
	 * Constructs a window menu bar manager. This is the
	 * menu item for the menu bar named "Window".
	 * 
	 * @param window
	 *            the application workbench window
	 * 
	 * @return a menu manager for the "Window" selection in the menu bar
	 */
	private MenuManager createWindowMenu(IWorkbenchWindow window) {
		MenuManager menu = new MenuManager(UiString.getMessage("Menu.Text.Window"), "window");
		
		MenuManager viewMenu = new MenuManager(UiString.getMessage("Menu.Text.Show.View"));
		// The dynamic item rebuilds the view list each time the submenu is shown.
		IContributionItem viewList = new ClientQueueDashboardShowViewContributionItem(window);
		viewMenu.add(viewList);
		menu.add(viewMenu);
		
		menu.add(new Separator());
		resetPerspectiveAction = ActionFactory.RESET_PERSPECTIVE.create(window);
		register(resetPerspectiveAction);
		menu.add(resetPerspectiveAction);
		// Reset Perspective is explicitly enabled when it is created.
		resetPerspectiveAction.setEnabled(true);
		
		
		menu.add(new Separator());
		MenuManager navMenu = new MenuManager(UiString.getMessage("Menu.Text.Navigation"));
		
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
		// Next and Previous are linked so that the part-cycling started by one can step back using
		// the other.
		ActionFactory.linkCycleActionPair(nextViewAction, prevViewAction);
		navMenu.add(nextViewAction);
		navMenu.add(prevViewAction);
		
		menu.add(navMenu);
		
		// The "additions" separator lets other contributions append to the end of the Window menu.
		menu.add(new Separator("additions"));
		
		return menu;
	}
	
	/**
	 * Constructs a help menu bar manager. This is the
	 * menu item for the menu bar named "Help".
	 * 
	 * @param window
	 *            the application workbench window
	 * 
	 * @return a menu manager for the "Help" selection in the menu bar
	 */
	private MenuManager createHelpMenu(IWorkbenchWindow window) {
		
		MenuManager menu = new MenuManager(UiString.getMessage("Menu.Text.Help"), "help");
		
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
		
		ContactUsAction ac = new ContactUsAction(window);
		// Contact Us is registered like the factory actions, so the advisor also disposes it.
		register(ac);
		menu.add(ac);
		
		// These markers sit between Contact Us and About, so contributed help items land above
		// About.
		menu.add(new GroupMarker("helpStart"));
		menu.add(new GroupMarker("helpEnd"));
		menu.add(new GroupMarker("additions"));
		menu.add(new Separator());
		
		aboutAction = ActionFactory.ABOUT.create(window);
		// The About entry uses a queue-dashboard label in place of the factory default text.
		aboutAction.setText(DashboardUtilsString.getMessage("Menu.About.Queue.Text"));
		register(aboutAction);
		menu.add(aboutAction);
		
		return menu;
	}	

}
