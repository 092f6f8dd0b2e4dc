package com.melvomex.ui.controls.internal.base;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The base class of the dashboard plug-in activators: the plug-in id, the application's
 * shell, the closing and initialised states, and the report of a failed start.
 */
public abstract class AbstractGssPlugin extends AbstractUIPlugin {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/** Set when the application's window is closing. */
	public static boolean isClosing = false;

	/** Set once the application's window is open. */
	public static boolean isInitialised = false;

	// Why a plug-in failed to start properly, null while none has.
	private static String initError = null;

	/**
	 * The constructor.
	 */
	public AbstractGssPlugin() {
		super();
	}

	/**
	 * Starts the plug-in, and records an initialisation error if the user interface strings
	 * cannot be loaded.
	 *
	 * @param context the bundle context
	 * @throws Exception if the plug-in cannot start
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		if (UiString.messages == null) {
			initError = "The user interface strings of " + getPluginId() + " could not be loaded.";
		}
	}

	/**
	 * Returns the plug-in id.
	 *
	 * @return the plug-in id
	 */
	public abstract String getPluginId();

	/**
	 * Reports a failed plug-in start.
	 *
	 * @param show true to show the error in a dialog
	 * @return true if a plug-in failed to start properly
	 */
	public static boolean showInitErrorDialog(boolean show) {
		if (initError != null && show) {
			MessageDialog.openError(getShell(), "Error", initError);
		}
		return initError != null;
	}

	/**
	 * Returns the shell of the active workbench window, or of the first one if none is active.
	 *
	 * @return the shell, or null if there is no workbench window
	 */
	public static Shell getShell() {
		IWorkbenchWindow window = getWorkbenchWindow();
		return (window == null) ? null : window.getShell();
	}

	/**
	 * Returns the active workbench window, or the first one if none is active.
	 *
	 * @return the window, or null if there is none
	 */
	public static IWorkbenchWindow getWorkbenchWindow() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null && workbench.getWorkbenchWindowCount() > 0) {
			window = workbench.getWorkbenchWindows()[0];
		}
		return window;
	}
}
