/*
 * Keeps track of the dashboard windows opened from the explorer and closes them when the explorer
 * closes, when the plug-in is disabled, when the explorer's own window is disposed, or when their
 * queue manager goes away. The static table links each dashboard shell to the queue manager object
 * it was opened for. The remembered explorer shell and perspective let the last dashboard closed
 * take over the explorer's size and perspective. start must run before the static helpers, because
 * it stores the plug-in instance and builds the preference store, initialiser and manager that the
 * getters return.
 */
package com.melvomex.dashboard.topic.server.internal.base;

import com.melvomex.dashboard.topic.server.internal.preferences.PreferenceInitialiser;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.server.PreferenceManagerTopicDashboardServer;
import com.melvomex.ui.controls.internal.base.AbstractGssUiPlugin;
import com.melvomex.ui.controls.wmq.internal.base.GssPluginActivator;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.BundleContext;

/**
 * The main activator class, controls the plug-in life cycle
 */
public class ServerTopicDashboardActivator extends GssPluginActivator
{
  @SuppressWarnings("unused")
  public final static String
    COPYRIGHT_NOTICE = "(c) Sample Software Works 2010, 2015"; //$NON-NLS-1$
  
  // Constants
  public final static String
    PLUGIN_ID = "com.melvomex.dashboard.topic.server";      //$NON-NLS-1$
  
  // Statics
  private static ServerTopicDashboardActivator plugin;  
  /**
   * Captured once, by the first saveExplorerPerspective call that finds an active page.
   * closeAllShells reapplies it to the last open dashboard window.
   */
  private static IPerspectiveDescriptor 
    explorerPerspective = null;
  /**
   * The first workbench window shell passed to saveExplorerPerspective. Its size is copied to the
   * last dashboard closed, and its disposal triggers closeAllShells.
   */
  private static Shell
    explorerShell = null;
  /**
   * Maps every open dashboard shell to the queue manager tree object it belongs to.
   * dashboardOpened adds entries and dashboardClosed removes them, so closing by queue manager
   * only has to scan this table.
   */
  private static Hashtable<Shell, MQQmgrExtObject> 
    dashboardShells = new Hashtable<Shell, MQQmgrExtObject>();
  private static PreferenceInitialiser
    preferenceInitialiser = null;
  private static PreferenceManagerTopicDashboardServer
    preferenceManager = null;
  private static IPreferenceStore
    prefStore = null;

  /**
   * The constructor
   */
  public ServerTopicDashboardActivator() 
  {
    super();
  }

  /**
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  public void start(BundleContext context) throws Exception 
  {
    super.start(context);
    
    // Published statically so that getDefault and findWorkbenchWindowForShell can reach the
    // workbench.
    plugin = this;
    
    // The initialiser and the manager share this one preference store.
    prefStore = this.getPreferenceStore();
    preferenceInitialiser = new PreferenceInitialiser(prefStore);
    preferenceManager = new PreferenceManagerTopicDashboardServer(prefStore);
  }

  /**
   * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
   */
  public void stop(BundleContext context) throws Exception 
  {
    preferenceManager.close();
    
    plugin = null;
    
    super.stop(context);
  }
  
  public static void explorerInitialised()
  {
  }
  
  /**
   * Closes every live dashboard shell whose entry refers to this exact queue manager object. It
   * compares by identity, not equality.
   */
  private static void closeShellsForQueueManager(MQQmgrExtObject mqQmgrExtObject)
  {
    Enumeration<Shell> en = dashboardShells.keys();
    while (en.hasMoreElements())
    {
      Shell shell = en.nextElement();
      MQQmgrExtObject qmgr = dashboardShells.get(shell);
      if (qmgr == mqQmgrExtObject)
      {
        // The table can still hold a shell that is already disposed if its dispose listener has
        // not run yet, and closing a disposed shell would fail.
        if (shell.isDisposed() == false)
        {
          shell.close();
        }
      }
    }
  }  
  
  /**
   * The dashboards are closed first, then the cached connection for the queue manager is removed
   * and closed.
   */
  public static void removeQueueManager(MQQmgrExtObject mqQmgrExtObject)
  {
    closeShellsForQueueManager(mqQmgrExtObject);
    ServerTopicDashboardQueueManagerConnections.removeQueueManager(mqQmgrExtObject);
  }
  
  public static void dashboardOpened(Shell shell, MQQmgrExtObject mqQmgrExtObject)
  {
    dashboardShells.put(shell, mqQmgrExtObject);
  }
  
  public static void dashboardClosed(Shell shell)
  {
    // A null key would make Hashtable.remove throw, so null is ignored.
    if (shell != null)
    {
      dashboardShells.remove(shell);
    }
  }  
  
  /**
   * Closes every live dashboard shell. The one enumerated last first gets the explorer shell's
   * size and the saved perspective, so the window left on screen looks like the explorer again.
   * Hashtable enumeration order is not insertion order, so which shell counts as last is not
   * fixed. If that last key is already disposed, no shell gets the size or the perspective.
   */
  private static void closeAllShells()
  {
    Enumeration<Shell> en = dashboardShells.keys();
    while (en.hasMoreElements())
    {
      Shell shell = en.nextElement();
      //
      // Don't need to set Explorer perspective or size of shell if shell
      // is disposed
      //
      if (shell.isDisposed() == false)
      {
        // True only for the final key of the enumeration.
        if (en.hasMoreElements() == false)
        {
          //
          // Last shell. 
          //
          // Set the shell size - this is the only shell still open.
          //
          if (explorerShell != null)
          {
            if (explorerShell.isDisposed() == false)
            {
              shell.setSize(explorerShell.getSize());
            }
          }
          //
          // Set the perspective - this is the only shell still open
          //
          IWorkbenchWindow ww = findWorkbenchWindowForShell(shell);
          if (ww != null)
          {
            if (explorerPerspective != null)
            {
              ww.getActivePage().setPerspective(explorerPerspective);
            }
          }
        }
        
        shell.close();
      }
    }
  }
  
  /**
   * Linear search of the workbench windows for the one whose shell is this exact object. Returns
   * null when none matches.
   */
  private static IWorkbenchWindow findWorkbenchWindowForShell(Shell shell)
  {
    IWorkbenchWindow ww = null;
    IWorkbench wkbench = plugin.getWorkbench();
    IWorkbenchWindow[] wws = wkbench.getWorkbenchWindows();
    for (int i=0; i<wws.length; i++)
    {
      if (wws[i].getShell() == shell)
      {
        //
        // Found it
        //
        ww = wws[i];
        break;
      }
    }  
    
    return ww;
  }
  
  public static void explorerClosing()
  {
    //
    // Close the dashboard shells when the explorer is closing
    //
    closeAllShells();
  }
  
  public static void pluginDisabled()
  {
    closeAllShells();
  }

  /**
   * Refreshes the open dashboard views for an explorer object, but only when a cached or newly
   * created connection exists for its queue manager. Topic objects are passed with type 8 and all
   * other objects with type 1.
   */
  public static void notifyDashboardViews(MQExtObject mqExtObject)
  {
    GssQueueManager gssQMgr = ServerTopicDashboardQueueManagerConnections.getGssQueueManager(mqExtObject);
    if (gssQMgr != null)
    {
      int type = 1;
      String strType = mqExtObject.getMqType();
      if (strType.compareTo("com.ibm.mq.explorer.topic") == 0) //$NON-NLS-1$
      {
        type = 8;
      }
      DashboardUtilsActivator.notifyDashboardViews(gssQMgr, 
                                                   mqExtObject.getName(), 
                                                   type);
    }
  }

  public static void pluginEnabled()
  {
  }
  
  public String getPluginId()
  {
    return PLUGIN_ID;
  }
  
  /**
   * Gets this plug-in object
   * 
   * @return The plug-in object
   */
  public static ServerTopicDashboardActivator getDefault() 
  {
    return plugin;
  }
  
  /**
   * Each of the two saved values is filled only while it is still null, so repeated calls keep the
   * first window's shell and perspective. For the same reason the dispose listener is attached at
   * most once.
   */
  public static void saveExplorerPerspective(IWorkbenchWindow ww)
  {
    if (ww != null)
    {
      if (explorerShell == null)
      {
        Shell shell = ww.getShell();
        if (shell != null)
        {
          explorerShell = shell;
          
          //
          // Listen for dispose, so if explorer is closed from the dashboard but
          // explorer isn't closing we can close all the dashboards - else they
          // wouldn't be able to return the perspective to the explorer perspective
          //
          explorerShell.addDisposeListener(new DisposeListener() 
                                           {
                                             @Override
                                             public void widgetDisposed(DisposeEvent e)
                                             {
                                               // If the explorer window is disposed while the
                                               // dashboards stay open, they are closed here as
                                               // well.
                                               closeAllShells();
                                             }
                                           });
        }
      }
      if (explorerPerspective == null)
      {
        IWorkbenchPage wp = ww.getActivePage();
        if (wp != null)
        {
          explorerPerspective = wp.getPerspective();
        }
      }
    }
  }
  
  public static PreferenceManagerTopicDashboardServer getPreferenceManager()
  {
    return preferenceManager; 
  }
  
  public static IPreferenceStore getPrefStore()
  {
    return prefStore;
  }

  public static AbstractGssUiPlugin getDefaultUiPlugin()
  {
    return getDefault();
  }
}
