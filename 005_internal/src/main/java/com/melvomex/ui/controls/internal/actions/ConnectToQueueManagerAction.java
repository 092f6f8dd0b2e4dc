package com.melvomex.ui.controls.internal.actions;

import com.melvomex.ui.controls.internal.base.AbstractGssPlugin;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import org.eclipse.jface.action.Action;

/**
 * Connects to the queue manager of a saved connection. The connection is made when the
 * action is created; a refused connection is shown in an error dialog.
 */
public class ConnectToQueueManagerAction extends Action {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final GssQueueManagerConnection connection;
	// The title of the error dialog.
	private final String appName;
	// The connected queue manager, null while there is none.
	private GssQueueManager gssQueueManager = null;

	/**
	 * Creates the action and connects.
	 *
	 * @param t the trace
	 * @param connection the saved connection
	 * @param appName the application name, the title of the error dialog
	 */
	public ConnectToQueueManagerAction(GssTrace t, GssQueueManagerConnection connection, String appName) {
		super(connection.getDisplayName());
		this.connection = connection;
		this.appName = appName;
		run();
	}

	/**
	 * Connects to the queue manager of the saved connection.
	 */
	public void run() {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "ConnectToQueueManagerAction.run");
		try {
			gssQueueManager = connection.connect(t);
		} catch (GssException e) {
			gssQueueManager = null;
			GssMessageDialog.openError(AbstractGssPlugin.getShell(), appName, e.getMessage());
		}
		t.out(1, "ConnectToQueueManagerAction.run");
	}

	/**
	 * Returns the connected queue manager.
	 *
	 * @return the queue manager, or null if the connection failed
	 */
	public GssQueueManager getGssQueueManager() {
		return gssQueueManager;
	}
}
