/*
 * Menu action that opens one dashboard window for each selected topic object. selectionChanged
 * records the selected explorer objects and the connection of the first one. For each object, run
 * resolves the topic string by listing topics through that connection while a busy dialog is
 * shown. listComplete is the list callback: it stores the return code, exception and list in
 * fields and closes the dialog, and getTopicString then reads those fields. openNewWindow opens a
 * workbench window in the dashboard perspective, rebuilds its menu bar and title, and registers
 * the shell with the activator so that it is closed with its queue manager.
 */
package com.melvomex.dashboard.topic.server.internal.base;

import com.melvomex.dashboard.topic.server.internal.preferences.PreferenceInitialiser;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardInput;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.ui.controls.internal.common.GssMenuUtilities;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.ui.controls.internal.extensions.GssBusyDialog;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.pcf.filter.GssTopicListFilter;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;
import com.melvomex.utils.internal.wmq.pcf.object.PcfTopic;
import com.melvomex.utils.internal.wmq.pcf.task.IPcfListObjectsListener;
import com.melvomex.utils.internal.wmq.task.GssGetListOfTopics;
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
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * This class implements the run and the SelectionChanged methods 
 * of the action delegate that opens a dashboard for each selected topic.
 */
public class ServerTopicDashboardMenuAction implements IActionDelegate
                                                      , IPcfListObjectsListener
{
  @SuppressWarnings("unused")
  public final static String
    COPYRIGHT_NOTICE = "(c) Sample Software Works 2010, 2015"; //$NON-NLS-1$

  /**
   * Rebuilt only by a non-empty structured selection. An empty selection or a selection of another
   * kind leaves the previous one in place.
   */
  private ArrayList<MQExtObject> selectedMQExtObject = new ArrayList<MQExtObject>();
  /**
   * The connection of the first selected object. It is used for every topic lookup in run, even
   * when the selected objects sit under different queue managers.
   */
  private GssQueueManager gssQueueManager = null;
  private GssBusyDialog
    busyDlg = null;
  /**
   * Written by listComplete and read by getTopicString once the busy dialog has returned.
   */
  private GssException
    gssException = null;
  /**
   * Return code from the last topic list. Zero is treated as success.
   */
  private int
    listRc = 0;
  private ArrayList<PcfObject>
    topicList = null;
  /**
   * Recreated each time a dashboard window's menus are built.
   */
  private Action
    preferencesAction = null;
  
  public ServerTopicDashboardMenuAction()
  {
  }

  public void run(IAction action)
  {
    GssTrace 
      t = GssTrace.getDefault();
    t.in(1, "ServerTopicDashboardMenuAction.run"); //$NON-NLS-1$
    
    // Used as the parent of each busy dialog shown while topic strings are resolved.
    Shell
      shell = ServerTopicDashboardActivator.getShell();
    
    if (GssTrace.isTracing)
    {
      t.info(1, "ServerTopicDashboardMenuAction.run", 300, selectedMQExtObject.size() + " topics selected"); //$NON-NLS-1$ //$NON-NLS-2$  
    }
    
    for (int i=0; i<selectedMQExtObject.size(); i++)
    {
      String topicName = selectedMQExtObject.get(i).getName();
      if (GssTrace.isTracing)
      {
        t.info(1, "ServerTopicDashboardMenuAction.run", 300, "Selected topic object is " + topicName); //$NON-NLS-1$ //$NON-NLS-2$
      }
      
      // Each topic is resolved and its window opened before the next topic starts, so there is one
      // busy dialog at a time.
      String topicString = this.getTopicString(t, shell, topicName);
      this.openNewWindow(t, selectedMQExtObject.get(i), topicString);
    }
    
    t.out(1, "ServerTopicDashboardMenuAction.run"); //$NON-NLS-1$
  }
  
  private void openNewWindow(GssTrace t, MQExtObject obj, String topicStr)
  {
    t.in(1, "ServerTopicDashboardMenuAction.openNewWindow"); //$NON-NLS-1$

    //
    // Switch to our perspective
    //
    IWorkbenchWindow ww = DashboardUtilsActivator.getWorkbenchWindow();
    //
    // Test ww - if for any reason we don't have a workbench window we
    // can't switch perspective, can't set size etc. It's a rare case
    // but this avoids NPEs, and does the best we can.
    //
    if (ww != null)
    {
      try
      {
        //
        // Save the perspective, size etc for use at end of Explorer session
        //
        ServerTopicDashboardActivator.saveExplorerPerspective(ww);
 
        //
        // Open workbench
        //
        DashboardInput di = new DashboardInput(ServerTopicDashboardQueueManagerConnections.getGssQueueManager(obj), 
                                               topicStr, 
                                               8);
        // Opens a separate window in the dashboard perspective, with the input carrying the
        // connection and the topic string. A failure here is only traced, and the remaining topics
        // still open.
        IWorkbenchWindow wbw = ww.getWorkbench().openWorkbenchWindow("com.melvomex.dashboard.topic.server.perspective", //$NON-NLS-1$
                                                                     di);
        
        //
        // Add menus
        //
        this.addMenus(t, wbw);
        //
        // Toggle coolbar
        //
        GssUiUtilities.toggleCoolbar(wbw);
        //
        // Set the icon
        //
        Shell shell = wbw.getShell();
        shell.setImage(UiIcons.get("com.melvomex.chat.icon.grail.16")); //$NON-NLS-1$
        //
        // Set the window title, so it will show up in the taskbar
        //
        shell.setText(this.getTitle(obj, topicStr));
        
        if (GssTrace.isTracing)
        {
          t.info(1, "ServerTopicDashboardMenuAction.openNewWindow", 300, "Opening workbench window for " + shell.getText()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // Registration is keyed by the queue manager found by walking up the tree, so
        // removeQueueManager can later close this window.
        ServerTopicDashboardActivator.dashboardOpened(shell, getMQQmgrExtObject(obj));
        // Forget the dashboard shell once it is disposed
        shell.addDisposeListener(new DisposeListener()
                                 {
                                   public void widgetDisposed(DisposeEvent e) 
                                   {
                                     // Keeps the activator's table limited to live shells.
                                     ServerTopicDashboardActivator.dashboardClosed((Shell)e.getSource());
                                   }
                                 });
      }
      catch (WorkbenchException e)
      {
        GssTraceException.format(t, "ServerTopicDashboardMenuAction.openNewWindow", "Error opening workbench window", e); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    else
    {  
      if (GssTrace.isTracing)
      {
        t.info(1, "ServerTopicDashboardMenuAction.openNewWindow", 300, "Failed to get current workbench window" + " for topic " + topicStr); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
      }
    }
    
    t.out(1, "ServerTopicDashboardMenuAction.openNewWindow"); //$NON-NLS-1$
  }

  public void selectionChanged(IAction action, ISelection selection)
  {
    if (selection != null)
    {
      if (selection instanceof IStructuredSelection)
      {
        IStructuredSelection structuredSelection = (IStructuredSelection)selection;

        Object[] obj = structuredSelection.toArray();
        if (obj.length > 0)
        {
          //
          // Save the selected object
          //
          selectedMQExtObject.clear();
          // Cleared so that only an object from the new selection can set the connection.
          gssQueueManager = null;
          
          for (int i=0; i<obj.length; i++)
          {
            if (obj[i] instanceof MQExtObject)
            {
              selectedMQExtObject.add((MQExtObject)obj[i]);
              if (gssQueueManager == null)
              {
                gssQueueManager = ServerTopicDashboardQueueManagerConnections.getGssQueueManager((MQExtObject)obj[i]);
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Walks up the parent chain from the selected object and returns the first queue manager object
   * found, or null at the top of the tree. A queue manager object that is selected directly is
   * returned at once.
   */
  private MQQmgrExtObject getMQQmgrExtObject(MQExtObject selected)
  {
    MQQmgrExtObject mqQmgrExtObject = null;
    
    MQExtObject testObject = selected;
    while (true)
    {
      if (testObject instanceof MQQmgrExtObject)
      {
        mqQmgrExtObject = ((MQQmgrExtObject)testObject);
        break;
      }
     
      testObject = testObject.getParent();
      if (testObject == null)
      {
        //
        // Top of tree
        //
        break;
      }
    }
   
    return mqQmgrExtObject;
  }  
  
  private void addMenus(GssTrace t, IWorkbenchWindow ww)
  {
    t.in(1, "ServerTopicDashboardMenuAction.addMenus");  //$NON-NLS-1$
    
    MenuManager menuManager = null;
    
    // The menu bar manager is taken from ApplicationWindow when the window is one, and otherwise
    // from the internal WorkbenchWindow class.
    if (ww instanceof ApplicationWindow)
    {
      ApplicationWindow wbw = (ApplicationWindow) ww;
      menuManager = wbw.getMenuBarManager();
    }
    else
    {
      menuManager = ((WorkbenchWindow)ww).getMenuManager();
    }
    
    if (menuManager != null)
    {
      //
      // setupDashboardMenus removes all existing menus first
      //
      this.setupDashboardMenus(ww, menuManager);
    }
    
    t.out(1, "ServerTopicDashboardMenuAction.addMenus");  //$NON-NLS-1$
  }
  
  private void setupDashboardMenus(IWorkbenchWindow ww,
                                   MenuManager menuManager)
  {
    // Empties the window's default menu bar, so that only the dashboard menus built below appear.
    menuManager.removeAll();
    menuManager.update(true);

    // File menu
    menuManager.add(this.createFileMenu(ww));

    // The prefix is passed on to the shared window-menu helper.
    MenuManager windowMenuManager = GssMenuUtilities.createWindowMenu(ww, "com.melvomex.dashboard.utils."); //$NON-NLS-1$
    menuManager.add(windowMenuManager);
    
    // Window | Preferences menu item
    preferencesAction = new Action(){public void run(){PreferenceInitialiser.showPreferenceDialog(ServerTopicDashboardActivator.getShell());}};
    // The action opens the preference dialog against the activator's shell. Text and tooltip share
    // one message.
    preferencesAction.setText(ServerTopicDashboardString.getMessage("Menu.Item.Name.Preferences"));       //$NON-NLS-1$
    preferencesAction.setToolTipText(ServerTopicDashboardString.getMessage("Menu.Item.Name.Preferences")); //$NON-NLS-1$
    
    windowMenuManager.add(preferencesAction);
    
    // Help menu
    menuManager.add(GssMenuUtilities.createHelpMenu(ww, DashboardUtilsString.getMessage("Menu.About.Topic.Text"))); //$NON-NLS-1$
    // Refreshes the menu bar so that the replaced menus show up.
    menuManager.update(true);
  }
  
  private MenuManager createFileMenu(IWorkbenchWindow window)
  {
    // The named group markers at the start, additions and end give anchor points where items can
    // be inserted around the trace menu.
    MenuManager fileMenu = new MenuManager(UiString.getMessage("Menu.Text.File"), "file"); //$NON-NLS-1$ //$NON-NLS-2$
    fileMenu.add(new GroupMarker("fileStart"));      //$NON-NLS-1$
    fileMenu.add(new GroupMarker("additions"));      //$NON-NLS-1$
    // GssTrace menu
    fileMenu.add(GssMenuUtilities.createGssTraceMenu(window));
    fileMenu.add(new GroupMarker("fileEnd"));        //$NON-NLS-1$
    fileMenu.update(true);
    
    return fileMenu;
  }
  
  private String getTitle(MQExtObject obj,
                          String topicStr)
  {
    // A null object gets the short title, otherwise the long title is formatted with the name of
    // the object's parent.
    if (obj == null)
    {
      return ServerTopicDashboardString.getMessage("Window.Title.Short");              //$NON-NLS-1$
    }
    else
    {
      return ServerTopicDashboardString.getMessage("Window.Title.Long",      //$NON-NLS-1$
                         obj.getParent().getName());
    }
  }
  
  /**
   * Returns the topic string for a topic object name, looked up through the first selection's
   * connection. If the lookup fails or finds nothing, the name itself is returned; for example,
   * when the list comes back empty, the result is the name unchanged.
   */
  private String getTopicString(GssTrace t, 
                                Shell shell,
                                String topicName)
  {
    t.in(1, "ServerTopicDashboardMenuAction.getTopicString"); //$NON-NLS-1$

    String topicStr = topicName;
    
    // A new dialog is created for every topic, and listComplete closes the one stored in this
    // field.
    this.busyDlg = new GssBusyDialog(shell,
                                     DashboardIcons.get("com.melvomex.dashboard.icon.dial"), //$NON-NLS-1$
                                     ServerTopicDashboardString.getMessage("Window.Title.Short"),  //$NON-NLS-1$
                                     false);
    
    //
    // Try to get the topic string, which may not be the topic name
    //
    new GssGetListOfTopics(t, this, ServerTopicDashboardMenuAction.class, gssQueueManager,
    		new GssTopicListFilter(t, topicName, 1));
    // The list request is started before the dialog opens. The fields read just below are the ones
    // that listComplete fills in.
    busyDlg.resetDialog();
    busyDlg.setTextString(ServerTopicDashboardString.getMessage("Loading.Text")); //$NON-NLS-1$
    busyDlg.openDialog();
    
    if (listRc == 0)
    {
      if ((topicList != null) && (topicList.size() > 0))
      {
    	  // Only the first entry of the list filtered by this name is used.
    	  PcfTopic top = (PcfTopic) topicList.get(0);
    	  topicStr = top.getTopicString();
      }
    }
    else
    {
      // A non-zero return code keeps the fallback of the topic name and is only traced.
      if (GssTrace.isTracing)
      {
        GssTraceException.format(t, "ServerTopicDashboardMenuAction.getTopicString", "Error getting attributes for topic object " + topicName, gssException); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    
    if (GssTrace.isTracing)
    {
      t.info(1, "ServerTopicDashboardMenuAction.getTopicString", 300, "Topic string is " + topicStr); //$NON-NLS-1$ //$NON-NLS-2$
    }

    t.out(1, "ServerTopicDashboardMenuAction.getTopicString"); //$NON-NLS-1$
    return topicStr;
  }
  
  /**
   * Callback for the topic list. It stores the results for getTopicString to read and closes the
   * busy dialog that getTopicString opened.
   */
  public void listComplete(Object id, ArrayList<PcfObject> list, GssException e, int rc)
  {
    this.listRc = rc;
    this.gssException = e;
    this.topicList = list;
    
    busyDlg.closeDialog();
  }
}
