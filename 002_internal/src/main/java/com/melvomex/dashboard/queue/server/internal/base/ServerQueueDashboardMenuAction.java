/*
 * Opens queue dashboard windows from an MQ Explorer context menu. The workbench calls
 * selectionChanged first, which records the selected MQ objects and resolves one GssQueueManager
 * for the selection. run then reads that stored state and opens a separate workbench window for
 * each recorded object. Each window gets the dashboard perspective, a rebuilt menu bar, an icon
 * and a title, and is registered with the activator. A dispose listener unregisters the window
 * when its shell closes.
 */
package com.melvomex.dashboard.queue.server.internal.base;

import com.melvomex.dashboard.queue.server.internal.preferences.PreferenceInitialiser;
import com.melvomex.dashboard.utils.internal.base.DashboardInput;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.ui.controls.internal.common.GssMenuUtilities;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * Server Queue Dashboard Menu Action
 * 
 * Launch the server based queue dashboard
 */

  public class ServerQueueDashboardMenuAction implements IActionDelegate {  

	    // class constants
	    public static final String       COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

    // instance variables
    private ArrayList<MQExtObject>   selectedMQExtObject   = new ArrayList<MQExtObject>();
    /**
     * Holds the queue manager from the first selected object that resolves one, and every window
     * opened by run uses it, even if the selection spans several queue managers.
     */
    private GssQueueManager          gssQueueManager   = null;  
    
    /**
     * Rebuilt each time setupDashboardMenus runs, so it always refers to the action in the most
     * recently opened window.
     */
    private Action preferencesAction = null;

   /**
    * run
    * 
    * Run menu action
    *
    * @param action
    */
    public void run(IAction action) {

	    GssTrace t = GssTrace.getDefault();
	    t.in(1,"ServerQueueDashboardMenuAction.run");
	    
		if (GssTrace.isTracing)
			t.info(1, "ServerQueueDashboardMenuAction.run",  300,
					selectedMQExtObject.size()+" queues selected"); 	    

		// Opens one window per recorded object, so three selected queues give three windows and an
		// empty list opens none.
		for(int i=0;i<selectedMQExtObject.size();i++){
		    String qName = selectedMQExtObject.get(i).getName();
		    
			if (GssTrace.isTracing)
				t.info(1, "ServerQueueDashboardMenuAction.run",  300,
						"Selected queue name is " + qName); 	    

		    openNewWindow(t, selectedMQExtObject.get(i), qName);
		}

		t.out(1,"ServerQueueDashboardMenuAction.run");
	  }


    /**
     * openNewWindow
     * 
     * @param t Trace
     * @param obj selected queue object
     * @param qName queue name
     */
	private void openNewWindow(GssTrace t, MQExtObject obj, String qName) {
		t.in(1,"ServerQueueDashboardMenuAction.openNewWindow");

		IWorkbenchWindow ww = DashboardUtilsActivator.getWorkbenchWindow();
		if (ww != null) {

			try {
				// Save the explorer perspective before opening the dashboard. When the explorer closes,
				// check and set the perspective back on all open dashboards.
				ServerQueueDashboardActivator.saveExplorerPerspective(ww);

				// The input carries the shared queue manager and this object's name into the
				// perspective being opened.
				DashboardInput di = new DashboardInput(gssQueueManager,qName,1);

				IWorkbench wkbench = ww.getWorkbench();
				// Can throw WorkbenchException; the catch below traces it, and the window is then
				// neither registered nor given a dispose listener.
				IWorkbenchWindow wbw = wkbench.openWorkbenchWindow("com.melvomex.dashboard.queue.server.perspective",di);

				// Menus are built only after the window exists, because addMenus needs the
				// window's own menu manager.
				addMenus(t,wbw);
				GssUiUtilities.toggleCoolbar(wbw);

				Shell shell = wbw.getShell();
				shell.setImage(UiIcons.get("com.melvomex.chat.icon.grail.16"));
				shell.setText(getTitle(obj));

				if (GssTrace.isTracing)
					t.info(1, "ServerQueueDashboardMenuAction.openNewWindow", 300, 
							"Opening workbench window for " + shell.getText());

				// Register the window with the activator

				ServerQueueDashboardActivator.dashboardOpened(shell,getMQQmgrExtObject(obj));

				// Pairs with dashboardOpened above; the event source is the disposed shell, so the
				// activator gets the same object it registered.
				shell.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						ServerQueueDashboardActivator.dashboardClosed((Shell)e.getSource());
					}
				});
			}
			catch (WorkbenchException e) {
				GssTraceException.format(t, "ServerQueueDashboardMenuAction.openNewWindow", "Error opening workbench window", e);
			}

		}
		else {
			// Without a current workbench window nothing is opened or registered, and the only
			// trace is this message.
			if (GssTrace.isTracing)
				t.info(1, "ServerQueueDashboardMenuAction.openNewWindow", 300, 
						"Failed to get current workbench window for queue " + qName);
		}

		t.out(1,"ServerQueueDashboardMenuAction.openNewWindow");

	}

	/**
	 * selectionChanged
	 * 
	 * Queue selection changed
	 *
	 * @param action
	 * @param selection
	 */
  public void selectionChanged(IAction action, ISelection selection) {      
      
      if (selection != null) {
          
          if (selection instanceof IStructuredSelection) {
              IStructuredSelection structuredSelection = (IStructuredSelection)selection;
              final Object [] obj = structuredSelection.toArray();
  			// An empty or unstructured selection leaves the previous list and queue manager
  			// unchanged, so run still acts on the last non-empty selection.
  			if(obj.length>0){
  				selectedMQExtObject.clear();
  				gssQueueManager = null;
  				for(int i=0;i<obj.length;i++){
  				    // Items that are not MQ objects are skipped and never get a window.
  				    if(obj[i] instanceof MQExtObject) {
  				    	selectedMQExtObject.add((MQExtObject)obj[i]);
  				        
  				    	// Once one object has resolved a queue manager, no further lookups are
  				    	// made for the rest of the selection.
  				    	if(gssQueueManager == null)
  				    		gssQueueManager = ServerQueueDashboardQueueManagerConnections.getGssQueueManager((MQExtObject)obj[i]);
  				    }
  				    
  				}
  				
  			}
          }
      }
  }  
  

	/**
	 * getMQQmgrExtObject
	 * 
	 * Find the queue manager associated with a queue
	 *
	 * @param selected
	 * @return queue manager object
	 */
	private MQQmgrExtObject getMQQmgrExtObject(MQExtObject selected) {
		MQQmgrExtObject mqQmgrExtObject = null;
		MQExtObject testObject = selected;
		// Walks up the parent chain until it finds a queue manager object. An object that is
		// already a queue manager is returned as is, and a chain with no queue manager ends with
		// null.
		while (!(testObject instanceof MQQmgrExtObject)) {
			testObject = testObject.getParent();
			if (testObject == null) {
				break;
			}
		}
		if (testObject == null) {
			mqQmgrExtObject = null;
		}
		else {
			mqQmgrExtObject = (MQQmgrExtObject)testObject;
		}
		
		return mqQmgrExtObject;
		
	}
	
	/**
	 * getTitle
	 * 
	 * Create a window title
	 *
	 * @param obj MQ Object
	 * @return title
	 
	 */
	private String getTitle(MQExtObject obj) {

		if (obj == null) {
			return (ServerQueueDashboardString.getMessage(ServerQueueDashboardString.WINDOW_TITLE_SHORT));
		}
		else {
			// A non-null object takes the long title, which includes the name of the object's
			// parent.
			return (ServerQueueDashboardString.getMessage(ServerQueueDashboardString.WINDOW_TITLE_LONG,obj.getParent().getName()));
		}
	}
	
	/**
	 * addMenus
	 * 
	 * Add menus to window
	 *
	 * @param t trace
	 * @param ww workbench window
	 
	 */
	private void addMenus(GssTrace t, IWorkbenchWindow ww) {
		t.in(1,"ServerQueueDashboardMenuAction.addMenus");

		MenuManager menuManager = null;

		// Takes the menu bar from ApplicationWindow when possible; otherwise it casts to the
		// internal WorkbenchWindow class to reach its menu manager.
		if (ww instanceof ApplicationWindow) {
			ApplicationWindow wbw = (ApplicationWindow)ww;
			menuManager = wbw.getMenuBarManager();
		}
		else {
			menuManager = ((WorkbenchWindow)ww).getMenuManager();
		}
		
		// If no menu manager is found, the window keeps its default menus.
		if (menuManager != null) {
			setupDashboardMenus(ww,menuManager);
		}

		t.out(1,"ServerQueueDashboardMenuAction.addMenus");

	}
	
	/**
	 * setupDashboardMenus
	 * 
	 * Add menus specific to this dashboard
	 *
	 * @param ww window
	 * @param menuManager application menu manager
	 
	 */
	private void setupDashboardMenus(IWorkbenchWindow ww, MenuManager menuManager) {
	
		// Clears the default menu bar and refreshes it before the dashboard's own menus are added.
		// The final order is File, Window, then Help.
		menuManager.removeAll();
		menuManager.update(true);

		menuManager.add(createFileMenu(ww));

		MenuManager windowMenuManager = GssMenuUtilities.createWindowMenu(ww,"com.melvomex.dashboard.utils.");
		menuManager.add(windowMenuManager);

		// Added to the Window menu after that menu is built; it opens the preference dialog on the
		// activator's shell.
		preferencesAction = new Action() {
			public void run() {
				PreferenceInitialiser.showPreferenceDialog(ServerQueueDashboardActivator.getShell());
			}
		};
		preferencesAction.setText(ServerQueueDashboardString.getMessage(ServerQueueDashboardString.MENU_ITEM_NAME_PREFERENCES));
		preferencesAction.setToolTipText(ServerQueueDashboardString.getMessage(ServerQueueDashboardString.MENU_ITEM_NAME_PREFERENCES));
		windowMenuManager.add(preferencesAction);
		
		menuManager.add(GssMenuUtilities.createHelpMenu(ww,DashboardUtilsString.getMessage("Menu.About.Queue.Text")));

		// Forces a refresh so that the newly added menus appear in the window.
		menuManager.update(true);

	}
	
	/**
	 * The group markers give other contributions named slots in the File menu; the trace menu sits
	 * between the additions slot and the end marker.
	 */
	private MenuManager createFileMenu(IWorkbenchWindow window) {
		MenuManager fileMenu = new MenuManager
			(UiString.getMessage("Menu.Text.File"),
					IWorkbenchActionConstants.M_FILE);
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_START));
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		fileMenu.add(GssMenuUtilities.createGssTraceMenu(window));	
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.FILE_END));	
		fileMenu.update(true);
		return fileMenu;
	}
  

	  
}
