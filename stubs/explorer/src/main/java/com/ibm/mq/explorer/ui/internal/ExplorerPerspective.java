// Stand-in for IBM MQ Explorer: the perspective of the host's main window.
package com.ibm.mq.explorer.ui.internal;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The navigator alone, which cannot be closed.
 */
public class ExplorerPerspective implements IPerspectiveFactory {

	public static final String ID = "com.ibm.mq.explorer.ui.perspective";

	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.addStandaloneView(NavigatorView.ID, true, IPageLayout.LEFT, 0.95f, layout.getEditorArea());
		layout.getViewLayout(NavigatorView.ID).setCloseable(false);
	}
}
