package com.melvomex.dashboard.topic.client.internal.base;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.preferences.client.PreferenceConstantsTopicDashboardClient;
import com.melvomex.dashboard.utils.internal.preferences.client.PreferenceManagerTopicDashboardClient;
import com.melvomex.dashboard.utils.internal.dialogs.SelectTopicDialog;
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
 * <p>Client Topic Dashboard Activator.</p>
 */
public class ClientTopicDashboardActivator extends AbstractGssPlugin {

	/** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$

	/** The plug-in ID. */
	public static final String PLUGIN_ID = "com.melvomex.dashboard.topic.client"; //$NON-NLS-1$
	
	/** Connected Queue manager. */
	private static GssQueueManager gssQueueManager 	= null;

	/** The shared instance. */
	private static ClientTopicDashboardActivator plugin;


	/**
	 * The constructor.
	 */
	public ClientTopicDashboardActivator() {
	}


	/**
	 * This method is called upon plug-in activation.
	 * @param context the bundle context of the plug-in being started.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// This is set only after super.start succeeds, so getDefault returns null until the
		// plug-in has started.
		plugin = this;

		// The client views read their preferences through DashboardUtilsActivator, from the store
		// that the preference manager publishes there; the message viewers are shown at first.
		IPreferenceStore store = getPreferenceStore();
		PreferenceInitialiserMsgViewer.initialisePreferences(store, PreferenceConstantsTopicDashboardClient.PREF_PREFIX);
		store.setDefault(PreferenceConstantsTopicDashboardClient.PREF_PRESENTATION_SHOW_MSGVIEWER_PUBLISHER, true);
		store.setDefault(PreferenceConstantsTopicDashboardClient.PREF_PRESENTATION_SHOW_MSGVIEWER_SUBSCRIBER, true);
		new PreferenceManagerTopicDashboardClient(store);
	}


	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 *
	 * @param path the path.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}


	/**
	 * <p>Post Window open code to happen after Window open code.</p>
	 */
	public static void postWindowOpen() {
		// isInitialised and isClosing are static fields of AbstractGssPlugin, which is why these
		// static methods can set them.
		isInitialised = true; // set our plugin as being initialised
		// asyncExec defers the connect until the current UI event finishes, so the window is fully
		// open before any wizard or dialog appears.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// A topic is asked for only after a successful connect. A cancelled wizard or a
				// failed default connection leaves the window with no topic.
				if (connectToQueueManagerUsingDefault()) {
					selectTopic();
				}
			}
		});
	}


	/**
	 * <p>Prepare for the windows shell closing.</p>
	 */
	public static void preWindowShellClose() {
		// This only sets the flag. No queue manager connection is closed here.
		isClosing = true;
	}
	
	
	/**
	 * <p>Connect to the Queue Manager.</p>
	 */
	public static boolean connectToQueueManager() {
		GssTrace trace = GssTrace.getDefault();
		trace.in(1, "ClientTopicDashboardActivator.connectToQueueManager"); //$NON-NLS-1$
		
		boolean isConnected = false;

		// Create Connect to Queue Manager wizard
		ConnectToQmgrWizard wizard = new ConnectToQmgrWizard(
				null, 
				ClientTopicDashboardString.getMessage("Wizard.ConnectToQmgr.Title"),  //$NON-NLS-1$
				ClientTopicDashboardString.getMessage("Wizard.ConnectToQmgr.Intro.Desc"),  //$NON-NLS-1$
				ClientTopicDashboardString.getMessage("Wizard.ConnectToQmgr.Intro.Info1"),  //$NON-NLS-1$
				ClientTopicDashboardString.getMessage("Wizard.ConnectToQmgr.Intro.Info2"), //$NON-NLS-1$
				UiIcons.getImageDescriptor("com.melvomex.blank"), //$NON-NLS-1$
				PLUGIN_ID);
		
		GssWizardDialog gssWizDialog = new GssWizardDialog(getShell(), wizard);
		// Any result other than CANCEL is accepted. A finished wizard that yields no queue manager
		// keeps the previous connection and returns false.
		if (gssWizDialog.open() != Window.CANCEL) {
			GssQueueManager gssQMgr = wizard.getConnectedGssQueueManager();
			if (gssQMgr != null) {
				// This replaces any earlier queue manager. The old one is not disconnected here.
				gssQueueManager = gssQMgr;
				isConnected = true;
			}
		}

		trace.out(1, "ClientTopicDashboardActivator.connectToQueueManager"); //$NON-NLS-1$
		return isConnected;
	}


	/**
	 * <p>Connect to the Queue Manager using a default connection.</p>
	 */
	public static boolean connectToQueueManagerUsingDefault() {
		boolean isConnected = false;
		GssTrace trace = GssTrace.getDefault();
		trace.in(1, "ClientTopicDashboardActivator.connectToQueueManagerUsingDefault"); //$NON-NLS-1$
	
		// Retrieve the default connection
		GssQueueManagerConnection conn = GssDataModel.getDefaultConnectionApp(ClientTopicDashboardActivator.PLUGIN_ID);
		// The default connection is looked up by this plug-in's id. The wizard is shown only when
		// no default exists, not when the default fails to connect.
		if (conn != null) {
			ConnectToQueueManagerAction action = new ConnectToQueueManagerAction(
					trace,
					conn,
					DashboardUtilsString.getMessage("Application.Name.TopicDashboard")); //$NON-NLS-1$
	 
			GssQueueManager qm = action.getGssQueueManager();
			// The default counts only if it produced a queue manager that reports itself
			// connected. Otherwise false is returned and nothing is stored.
			if (qm != null && qm.isConnected()) {
				gssQueueManager = qm;
				isConnected = true;
			}
		}
		else {
			// No pre-defined profile, just issue a normal connection wizard
			isConnected = connectToQueueManager();
		}

		trace.out(1, "ClientTopicDashboardActivator.connectToQueueManagerUsingDefault"); //$NON-NLS-1$
		return isConnected;
	}
 
	/**
	 * <p>Select Topic to monitor.</p>
	 */
	public static void selectTopic() {
		GssTrace trace = GssTrace.getDefault();
		trace.in(1, "ClientTopicDashboardActivator.selectTopic"); //$NON-NLS-1$

		// The stored queue manager is used as is. Both callers reach here only after a connection
		// exists: the menu enables this only then, and postWindowOpen calls it only after a
		// connect succeeds.
		SelectTopicDialog dlg = new SelectTopicDialog(getShell(), gssQueueManager, null);
		// On cancel, neither the shell title nor the dashboards change.
		if (dlg.open() == Window.OK) {
			String topicName = dlg.getTopicName();
			
			// Set shell title
			String title = ClientTopicDashboardString.getMessage("Window.Title.Long", new String[] { topicName, gssQueueManager.getDisplayName() }); //$NON-NLS-1$
			// The title is built from the Window.Title.Long message, with the topic name first and
			// the queue manager display name second.
			getShell().setText(title);
			
			// Notify Dashboard(s)
			DashboardUtilsActivator.notifyDashboardViews(gssQueueManager, topicName, 8);
		}
		
		trace.out(1, "ClientTopicDashboardActivator.selectTopic"); //$NON-NLS-1$
	}
	
 
	/**
	 * @return the currently connected Queue Manager
	 */
	public static GssQueueManager getConnectedQueueManager() {
		// This is null until a connection succeeds. The File menu treats null as not connected.
		return gssQueueManager;
	}


	public String getPluginId() {
		return PLUGIN_ID;
	}


	/**
	 * <p>Get the Client Topic Dashboard plug-in.</p>
	 * 
	 * @return the shared instance.
	 */
	public static ClientTopicDashboardActivator getDefault() {
		return plugin;
	}
}
