package com.melvomex.dashboard.queue.client.internal.base;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.preferences.client.PreferenceConstantsQueueDashboardClient;
import com.melvomex.dashboard.utils.internal.preferences.client.PreferenceManagerQueueDashboardClient;
import com.melvomex.dashboard.utils.internal.dialogs.SelectQueueDialog;
import com.melvomex.ui.controls.internal.actions.ConnectToQueueManagerAction;
import com.melvomex.ui.controls.internal.base.AbstractGssPlugin;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.extensions.GssWizardDialog;
import com.melvomex.ui.controls.internal.preferences.PreferenceInitialiserMsgViewer;
import com.melvomex.ui.controls.internal.wizard.connect.ConnectToQmgrWizard;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssDataModel;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.osgi.framework.BundleContext;

/**
 * The ClientQueueDashboardActivator class is the Queue specific plugin
 * activator. It is also the hook into the message queue management features.
 */
public class ClientQueueDashboardActivator extends AbstractGssPlugin {

	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";
	
	// The plugin ID.
	public static final String PLUGIN_ID = "com.melvomex.dashboard.queue.client";

	// Instance of GssQueueManager object for queue manager reference.
	private static GssQueueManager gssQueueManager = null;

	// Default instance of the plugin.
	private static ClientQueueDashboardActivator plugin;
	
	/**
	 * The constructor.
	 */
	public ClientQueueDashboardActivator() {
		super();
	}
	
	/**
	 * This method is called upon plug-in activation.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after super.start succeeds. Until then getDefault returns
		// null.
		plugin = this;

		// The client views read their preferences through DashboardUtilsActivator, from the store
		// that the preference manager publishes there; the message viewers are shown at first.
		IPreferenceStore store = getPreferenceStore();
		PreferenceInitialiserMsgViewer.initialisePreferences(store, PreferenceConstantsQueueDashboardClient.PREF_PREFIX);
		store.setDefault(PreferenceConstantsQueueDashboardClient.PREF_PRESENTATION_SHOW_MSGVIEWER_GENERATOR, true);
		store.setDefault(PreferenceConstantsQueueDashboardClient.PREF_PRESENTATION_SHOW_MSGVIEWER_CONSUMER, true);
		new PreferenceManagerQueueDashboardClient(store);
	}
	
	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 * 
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * Performs actions after the window is opened.
	 */
	public static void postWindowOpen() {
		// asyncExec lets postWindowOpen return first. The connect and select dialogs then open
		// later on the UI thread, over the window that is already shown.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// Queue selection runs only after a connection succeeds, because selectQueue reads
				// the stored queue manager for the title.
				if (connectToQueueManagerUsingDefault()) {
					selectQueue();
				}
			}
		});
	}
	
	/**
	 * Marks the plugin as closing before the window shell is closed.
	 */
	public static void preWindowShellClose() {
		isClosing = true;
	}
	
	/**
	 * Gets a connection to the queue manager.
	 */
	public static boolean connectToQueueManager() {
		GssTrace t = GssTrace.getDefault();
		// The in and out calls are paired. The method has a single exit, so the pair always
		// balances.
		t.in(1, "ClientQueueDashboardActivator.connectToQueueManager");
		
		boolean isConnected = false;
		
		ConnectToQmgrWizard wizard = new ConnectToQmgrWizard(
				null,
				ClientQueueDashboardString.getMessage(ClientQueueDashboardString.WIZARD_CONNECT_TO_QM_TITLE),
				ClientQueueDashboardString.getMessage(ClientQueueDashboardString.WIZARD_CONNECT_TO_QM_INTRO_DESC),
				ClientQueueDashboardString.getMessage(ClientQueueDashboardString.WIZARD_CONNECT_TO_QM_INTRO_INFO1),
				ClientQueueDashboardString.getMessage(ClientQueueDashboardString.WIZARD_CONNECT_TO_QM_INTRO_INFO2),
				UiIcons.getImageDescriptor("com.melvomex.blank"),
				ClientQueueDashboardActivator.PLUGIN_ID);
		GssWizardDialog gssWizDialog = new GssWizardDialog(getShell(), wizard);
		// Any result other than CANCEL counts here. A connection is recorded only if the wizard
		// also returns a queue manager.
		if (gssWizDialog.open() != Window.CANCEL) {
			GssQueueManager gssQMgr = wizard.getConnectedGssQueueManager();
			
			if (gssQMgr != null) {
				// The stored manager is replaced only on success. A cancelled or empty result
				// keeps the previous one.
				gssQueueManager = gssQMgr;
				isConnected = true;
			}
		}
		
		t.out(1, "ClientQueueDashboardActivator.connectToQueueManager");
		return isConnected;
	}
	
	/**
	 * Gets a connection to the queue manager using the default connection definitions.
	 */
	public static boolean connectToQueueManagerUsingDefault() {
		boolean isConnected = false;
		
		GssTrace t = GssTrace.getDefault();
		t.in(1, "ClientQueueDashboardActivator.connectToQueueManagerUsingDefault");
		
		// Get the app's default connection if exists
		GssQueueManagerConnection conn = GssDataModel.getDefaultConnectionApp(ClientQueueDashboardActivator.PLUGIN_ID);
		
		// When a default connection exists, no wizard is shown. If that connection fails, this
		// returns false without falling back to the wizard.
		if (conn != null) {
			ConnectToQueueManagerAction action = new ConnectToQueueManagerAction(
					t,
					conn,
					DashboardUtilsString.getMessage("Application.Name.QueueDashboard"));
		
			GssQueueManager qm = action.getGssQueueManager();
			// A non-null manager is not enough on its own; it must also report isConnected.
			if ((qm != null) && qm.isConnected()) {
				gssQueueManager = qm;
				isConnected = true;	
			}
		} else {
			// If the plug-in ID has no default connection, this falls back to the interactive
			// wizard.
			isConnected = connectToQueueManager();
		}
		
		t.out(1, "ClientQueueDashboardActivator.connectToQueueManagerUsingDefault");
		return isConnected;
	}
	
	/**
	 * Performs the select queue function. It creates and opens the
	 * Select Queue Dialog to choose a queue then stores the selection.
	 */
	public static void selectQueue() {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "ClientQueueDashboardActivator.selectQueue");
		
		// This passes the stored manager as it stands. Both callers reach here only after a
		// successful connect, or through the menu item enabled by one.
		SelectQueueDialog dlg = new SelectQueueDialog(t, getShell(), gssQueueManager, null);
		// Only OK updates the title and views. A cancel leaves both unchanged.
		if (dlg.open() == Window.OK) {
			String queueName = dlg.getQueueName();
			if (GssTrace.isTracing) t.info(1, "ClientQueueDashboardActivator.selectQueue", 300,
					new StringBuilder("Queue name selected ").append(queueName).toString());
			
			// The long title takes two substitutions, queue name then manager display name. For
			// example, {"Q1", "QM1"}.
			String title = ClientQueueDashboardString.getMessage(ClientQueueDashboardString.WINDOW_TITLE_LONG,
					new String[] { queueName, gssQueueManager.getDisplayName() });
			
			getShell().setText(title);
			
			// The views receive the same manager and queue that the title now shows.
			DashboardUtilsActivator.notifyDashboardViews(gssQueueManager, queueName, 1);
		}
		
		t.out(1, "ClientQueueDashboardActivator.selectQueue");
	}
	
	/**
	 * Gets the current queue manager.
	 * 
	 * @return the queue manager connected
	 */
	public static GssQueueManager getConnectedQueueManager() {
		// This is null until a connect succeeds. The File menu treats null as disconnected.
		return gssQueueManager;
	}

	/**
	 * @see com.melvomex.ui.controls.internal.base.AbstractGssPlugin#getPluginId()
	 */
	public String getPluginId() {
		return PLUGIN_ID;
	}
	
	/**
	 * Returns the shared instance.
	 * 
	 * @return the default instance of the plugin
	 */
	public static ClientQueueDashboardActivator getDefault() {
		return plugin;
	}
}
