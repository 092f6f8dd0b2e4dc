package com.melvomex.dashboard.utils.internal.base;

import com.melvomex.dashboard.utils.internal.views.DashboardView;
import com.melvomex.ui.controls.internal.base.AbstractGssUiPlugin;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.BundleContext;

/**
 * Dashboard Utilities plug-in class.
 *
 */
public class DashboardUtilsActivator extends AbstractGssUiPlugin {
    
    /** Returns the product copyright */
    public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015"; //$NON-NLS-1$
    
    /** Static definition of the plug-in Id, which is used elsewhere in the plug-in to identify resources */
    public static final String PLUGIN_ID = "com.melvomex.dashboard.utils.wmq"; //$NON-NLS-1$

  	// The DQMgr that is set when an action runs 

    private static GssQueueManager gssQueueManager = null;
    
    // The name of the object that is set when an action runs
    // i.e. the queue or topic name, etc.

    private static String objectName = null;
    
	// The type of the object that is set when an action runs 
	// i.e. queue, topic, etc.
	// see whose constants are defined in <code>DashboardView</code>
	
	private static int objectType = -1;
    
	/**
	 * Created in start, so it is null before the plug-in has started.
	 */
	private static DashboardIcons icons= null;

    /**
     * Null until start runs; every static helper that reaches the workbench checks it first.
     */
    private static DashboardUtilsActivator plugin; //The shared instance

	// user preferences 

	/** Reference to the user-definable set of preferences for the Queue Views. */	
	private static IPreferenceStore prefStoreQueue = null;
	
	/** Reference to the user-definable set of preferences for the Topic Monitoring Views. */	
	private static IPreferenceStore prefStoreTopic = null;
	
	/** Reference to the user-definable set of preferences for the Queue Depth View. */	
	private static IPreferenceStore prefStoreQDepth = null;

	
    // -------------------------------------------------------------------------
    // Constructor method
    // -------------------------------------------------------------------------

    /** The constructor intentionally does nothing. */
    public DashboardUtilsActivator() {
        super();
    }

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    /**
     * This is called when this plug-in is started
     *
     * @param  context The OSGI bundle context
     * @exception Exception
     */
    public void start(BundleContext context) throws Exception {

        super.start(context);
        // The static shared instance is set only after super.start returns, so if that throws,
        // getDefault stays null and the static helpers return early.
        this.plugin = this;
        
        // create the Dashboard Icons.

		icons = new DashboardIcons();
		
        return;
    }
    
    /**
     * Saves the details of the object that a view action ran on and passes
     * them to every <code>DashboardView</code> open in the active page of
     * each workbench window.
     *  
     **/
    public static void notifyDashboardViews(GssQueueManager gssQMgr, String name, int type) {
        
        // The details are stored before the plugin check, so they are kept even when no view can
        // be told now, and are passed to views created later.
        gssQueueManager = gssQMgr;
        objectName = name;
        objectType = type;
        
		// iterate through all workbench windows, and the active pages in each window, 
		// looking for open DashboardViews.        

        IWorkbench wkbench = null;
        
        if (plugin == null) {
            return;
        }
        
        wkbench = plugin.getWorkbench();

        IWorkbenchWindow[] wins = wkbench.getWorkbenchWindows();

        for (int i = 0; i < wins.length; i++) {

            // Only the active page of each window is searched; views on other pages are not
            // reached.
            IViewReference[] viewRefs = wins[i].getActivePage().getViewReferences();

            for (int j = 0; j < viewRefs.length; j++) {

                // getView(false) does not restore a view that has not been created yet and returns
                // null for it, which fails the instanceof test; such views get the saved details
                // later through dashboardViewCreated.
                IViewPart viewPart = viewRefs[j].getView(false);
            
                if ( viewPart instanceof DashboardView ) {
                    
                    ((DashboardView)viewPart).setObjectDetails(GssTrace.getDefault(), gssQueueManager, objectName, objectType);
                }
            }
        }
    }

    /**
     * Returns the plugin Id
     * 
     * @return the plugin Id
     */
    public String getPluginId() 
    {
        return PLUGIN_ID;
    }

    
    /**
     * Returns a reference to the "active" Dashboard Utilities plug-in.
     * 
     * @return A reference to the default Dashboard Utilities plug-in
     */
    public static DashboardUtilsActivator getDefault() 
    {
        return plugin;
    }

    /**
     * Check if an action is running in any open Dashboard View
     * 
     * @return True if an action is running in a Dashboard View
     */
    public static boolean isViewActionActive() {

                
        boolean running = false;
        
        // iterate through all workbench windows, and the active pages in each window, 
        // looking for open DashboardViews.        

        IWorkbench wkbench = null;
        
        if (plugin == null) {
            return running;
        }
        
        wkbench = plugin.getWorkbench();

        IWorkbenchWindow[] wins = wkbench.getWorkbenchWindows();

        // The inner break only leaves the inner loop; this !running test is what stops the scan of
        // further windows once one view reports a running action.
        for (int i = 0; i < wins.length && !running; i++) {

            IViewReference[] viewRefs = wins[i].getActivePage().getViewReferences();

            for (int j = 0; j < viewRefs.length; j++) {

                IViewPart viewPart = viewRefs[j].getView(false);
            
                if ( viewPart instanceof DashboardView ) {
                    
                    // Each DashboardView overwrites the result, so a true survives only because
                    // the break follows at once.
                    running = ((DashboardView)viewPart).isActionRunning();
                    
                    if (running) {
                        
                        break;
                    }
                }
            }
        }
        
    	return running;
    }

    /**
     * Updates a new dashboard view that is being created with the
     * saved details of the Dashboard object
     * 
     * @param view The new view being created
     */
    public static void dashboardViewCreated(DashboardView view) {
        // Nothing is passed until an action has supplied both a queue manager and a name; the type
        // is not checked and goes along as saved.
        if ((gssQueueManager != null) && (objectName != null)) {
            view.setObjectDetails(GssTrace.getDefault(), gssQueueManager, objectName, objectType);
        }
    }

	/**
	 * Get the user defined set of Queue View preferences
	 * 
	 * @return User defined set of Queue View preferences
	 */
	public static IPreferenceStore getPrefStoreQueue() {
		
		return prefStoreQueue;
	}

	/**
	 * Set the user defined set of Queue View preferences
	 * 
	 * @param psQueue The IPreferenceStore object containing 
	 * the user-definable set of preferences for the Queue Views.
	 */
	public static void setPrefStoreQueue(IPreferenceStore psQueue) {
		
		// The preference stores are set only through these setters; each getter returns null until
		// its setter has been called.
		prefStoreQueue = psQueue;
	}

	/**
	 * Get the user defined set of Topic Monitoring View preferences
	 * 
	 * @return User defined set of Topic Monitoring View preferences
	 */
	public static IPreferenceStore getPrefStoreTopic() {
		
		return prefStoreTopic;
	}

	/**
	 * Set the user defined set of Topic Monitoring View preferences
	 * 
	 * @param psTopic The IPreferenceStore object containing 
	 * the user-definable set of preferences for the Topic Monitoring Views.
	 */
	public static void setPrefStoreTopic(IPreferenceStore psTopic) {
		
		prefStoreTopic = psTopic;
	}

	/**
	 * Get the user defined set of Queue Depth View preferences
	 * 
	 * @return User defined set of Queue Depth View preferences
	 */
	public static IPreferenceStore getPrefStoreQDepth() {
		
		return prefStoreQDepth;
	}

	/**
	 * Set the user defined set of Queue Depth View preferences
	 * 
	 * @param psQDepth The IPreferenceStore object containing 
	 * the user-definable set of preferences for the Queue Depth View.
	 */
	public static void setPrefStoreQDepth(IPreferenceStore psQDepth) {
		
		prefStoreQDepth = psQDepth;
	}

    /**
     * Same instance as getDefault, typed as the base plug-in class; null before start.
     */
    public static AbstractGssUiPlugin getDefaultUiPlugin() {
        return getDefault();
    }

}
