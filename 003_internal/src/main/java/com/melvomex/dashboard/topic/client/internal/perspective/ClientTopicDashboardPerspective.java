/*
 * Builds the Eclipse perspective for the topic dashboard. The editor area is hidden, a publisher
 * view sits in a left folder, and the right side is split into a two-by-two grid of folders, each
 * opening its own subscriber view instance. Each folder is created relative to one made earlier,
 * so the order of the createFolder calls sets the grid's shape. Placeholders let later subscriber
 * views open in a chosen quadrant through their secondary id.
 */
package com.melvomex.dashboard.topic.client.internal.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Defines topic dashboard perspective.
 */
public class ClientTopicDashboardPerspective implements IPerspectiveFactory {

	public static final String COPYRIGHT_NOTICE = "(c) Northwind Labs 2010, 2013";

	/**
	 * Also registered as a perspective shortcut so the perspective can be opened from the
	 * workbench menu.
	 */
	public static final String PERSPECTIVE_ID = "com.melvomex.dashboard.topic.client.perspective"; //$NON-NLS-1$

	/**
	 * Under the Eclipse layout rule, the left or top part of a split gets this share of the space.
	 */
	private static final float MSG_HORIZONTAL_FRACTION = 0.40f;

	private static final float HALF_FRACTION = 0.50f;

	public void createInitialLayout(final IPageLayout layout) {
		layout.addPerspectiveShortcut(PERSPECTIVE_ID);
		final String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);

		final IFolderLayout pubLayout = layout.createFolder("pubLayout", //$NON-NLS-1$
				IPageLayout.LEFT, MSG_HORIZONTAL_FRACTION, editorArea);
		pubLayout.addView("com.melvomex.dashboard.utils.msgpublisherview"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.melvomex.dashboard.utils.msgpublisherview"); //$NON-NLS-1$

		final IFolderLayout subLayout = layout.createFolder("subLayout", //$NON-NLS-1$
				IPageLayout.RIGHT, MSG_HORIZONTAL_FRACTION, editorArea);

		final IFolderLayout subTopLayout = layout.createFolder("subTopLayout",//$NON-NLS-1$
				IPageLayout.TOP, HALF_FRACTION, "subLayout"); //$NON-NLS-1$

		final IFolderLayout subTopLeftLayout = layout.createFolder(
				"subTopLeftLayout", //$NON-NLS-1$
				IPageLayout.LEFT, HALF_FRACTION, "subTopLayout"); //$NON-NLS-1$

		// After the TOP split, subLayout holds only the bottom half, so this split makes the
		// bottom-left quadrant and leaves subLayout as bottom-right.
		final IFolderLayout subBottomLeftLayout = layout.createFolder(
				"subBottomLeftLayout", //$NON-NLS-1$
				IPageLayout.LEFT, HALF_FRACTION, "subLayout"); //$NON-NLS-1$

		// The text after the colon is a secondary id, so each folder gets a separate instance of
		// the same view.
		subTopLeftLayout
				.addView("com.melvomex.dashboard.utils.msgsubscriberview:TopLeft@"); //$NON-NLS-1$
		subTopLayout
				.addView("com.melvomex.dashboard.utils.msgsubscriberview:TopRight@"); //$NON-NLS-1$
		subBottomLeftLayout
				.addView("com.melvomex.dashboard.utils.msgsubscriberview:BottomLeft@"); //$NON-NLS-1$
		subLayout
				.addView("com.melvomex.dashboard.utils.msgsubscriberview:BottomRight@"); //$NON-NLS-1$

		// Further views whose secondary id carries a quadrant prefix open in that quadrant's folder
		subTopLeftLayout.addPlaceholder("*:TopLeft@_*");  //$NON-NLS-1$
		subTopLayout.addPlaceholder("*:TopRight@_*");  //$NON-NLS-1$
		subBottomLeftLayout.addPlaceholder("*:BottomLeft@_*");  //$NON-NLS-1$
		subLayout.addPlaceholder("*:BottomRight@_*"); //$NON-NLS-1$

		layout.addShowViewShortcut("com.melvomex.dashboard.utils.msgsubscriberview"); //$NON-NLS-1$
	}
}
