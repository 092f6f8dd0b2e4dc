package com.melvomex.dashboard.topic.server.internal.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * A factory for creating the perspective used in the dashboard.
 */
public class ServerTopicDashboardPerspective implements IPerspectiveFactory
{
	/**
	 * Copyright notice
	 */
	public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets 2010, 2015" ; //$NON-NLS-1$

	/**
	 * The ID of the perspective as specified in the extension.
	 */
	public static final String PERSPECTIVE_ID = "com.melvomex.dashboard.topic.server.perspective" ; //$NON-NLS-1$
	
	/**
	 * Float fraction of the window taken by the publisher and subscriber folders (as a part of the horizontal split)
	 */
	private static final float MSG_HORIZONTAL_FRACTION = 0.4f ;
	
	/**
	 * Float fraction for an even split
	 */
	private static final float HALF_FRACTION = 0.5f ;
	
	/**
	 * Creates the initial layout for a page. Contains the placeholders for where the views will be
	 * added at a future state
	 * 
	 * @param layout
	 */
	@Override
	public void createInitialLayout(IPageLayout layout)
	{
		// Lists this perspective itself among the perspective shortcuts.
		layout.addPerspectiveShortcut(PERSPECTIVE_ID) ;

		// Get the editor area. This will be hidden later
		String editorArea = layout.getEditorArea() ;
		
		// Hide the editor area at the start - do not need one - we use it as a launchpad
		layout.setEditorAreaVisible(false) ;
		
		// Create a new folder for the publisher view 
		IFolderLayout pubLayout = layout.createFolder("pubLayout", IPageLayout.LEFT, MSG_HORIZONTAL_FRACTION, editorArea) ;
		// The ratio sizes the left side of the split, so this folder takes 0.4 of the editor area.
		// The following RIGHT split gives subLayout 0.6 of what the editor area still holds.
		pubLayout.addView("com.melvomex.dashboard.utils.msgpublisherview") ;
		layout.addShowViewShortcut("com.melvomex.dashboard.utils.msgpublisherview") ;
		
		// Create a new folder for the subscribers. This Perspective lets them have 2 columns
		IFolderLayout subLayout = layout.createFolder("subLayout", IPageLayout.RIGHT, MSG_HORIZONTAL_FRACTION, editorArea) ;
		
		// Create a left folder for the left column.
		IFolderLayout subLeftLayout = layout.createFolder("subLeftLayout", IPageLayout.LEFT, HALF_FRACTION, "subLayout") ;
		// The secondary ids Left@ and Right@ let two instances of the same subscriber view sit in
		// separate columns.
		subLeftLayout.addView("com.melvomex.dashboard.utils.msgsubscriberview:Left@") ;
		
		// The remaining subscriber folder holds the right column.
		subLayout.addView("com.melvomex.dashboard.utils.msgsubscriberview:Right@") ;
		
		// Placeholders so that further subscriber views dock in the matching column
		subLeftLayout.addPlaceholder("*:Left@_*") ;
		// The wildcards match secondary ids starting with Left@_ or Right@_, so extra subscriber
		// views dock in the column their id names.
		subLayout.addPlaceholder("*:Right@_*") ;

		// The shortcut uses the bare view id, without a secondary id.
		layout.addShowViewShortcut("com.melvomex.dashboard.utils.msgsubscriberview") ;
	}
}
