package com.melvomex.dashboard.queue.client.internal.base;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * The Client Queue Dashboard application: runs the workbench with the
 * Client Queue Dashboard workbench advisor.
 */
public class ClientQueueDashboardApplication implements IApplication {

	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";

	/**
	 * Runs the workbench until it is closed.
	 * 
	 * @param context the application context
	 * @return the exit code
	 */
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			int rc = PlatformUI.createAndRunWorkbench(display, new ClientQueueDashboardWorkbenchAdvisor());
			return (rc == PlatformUI.RETURN_RESTART) ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	/**
	 * Closes the workbench when the application is stopped.
	 */
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		display.syncExec(new Runnable() {
			public void run() {
				if (!display.isDisposed()) {
					workbench.close();
				}
			}
		});
	}
}
