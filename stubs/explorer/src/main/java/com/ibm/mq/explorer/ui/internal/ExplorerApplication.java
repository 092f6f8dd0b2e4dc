// Stand-in for IBM MQ Explorer: the host program, one workbench window with its navigator.
package com.ibm.mq.explorer.ui.internal;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;

/**
 * Runs the workbench: the first window is the host's main window, titled "MQ Explorer stand-in";
 * closing it tells the plug-ins that the host is closing. Every window shows its cool bar.
 */
public class ExplorerApplication extends WorkbenchAdvisor implements IApplication {

	private IWorkbenchWindowConfigurer mainWindow = null;

	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, this);
			return EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().close());
		}
	}

	public String getInitialWindowPerspectiveId() {
		return ExplorerPerspective.ID;
	}

	/** Registers the plug-ins once the main window is open. */
	public void postStartup() {
		ExplorerNotifier.start();
	}

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		if (mainWindow == null) {
			mainWindow = configurer;
		}
		return new WorkbenchWindowAdvisor(configurer) {
			public void preWindowOpen() {
				configurer.setShowCoolBar(true);
				configurer.setInitialSize(new Point(900, 700));
				configurer.setTitle("MQ Explorer stand-in");
			}

			public boolean preWindowShellClose() {
				if (configurer == mainWindow) {
					ExplorerNotifier.send(IExplorerNotify::explorerClosing);
				}
				return true;
			}
		};
	}
}
