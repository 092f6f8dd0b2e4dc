/*
 * Builds the Eclipse workbench layout for the queue server dashboard: the editor area is hidden,
 * and three views are placed in folders positioned relative to it, each also registered as a
 * show-view shortcut. Every folder splits the space the editor area holds at that moment, so the
 * order of the createFolder calls decides where each view ends up.
 */
package com.melvomex.dashboard.queue.server.internal.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class ServerQueueDashboardPerspective implements IPerspectiveFactory 
{
    public static final String PERSPECTIVE_ID = "com.melvomex.dashboard.queue.server.perspective";
    
	@SuppressWarnings("unused") public static final String COPYRIGHT_NOTICE = "(c) Example Holdings 2010, 2015";

	
	/**
	 * Share of the editor area's width kept on the left when the depth folder is split off to its
	 * right; 0.75 leaves a quarter for the depth view.
	 */
	private static final float QUEUE_DEPTH_FRACTION = 0.75f;
	
	/**
	 * The editor area's width is halved by each of the two message folders.
	 */
	private static final float MSG_HORIZONTAL_FRACTION = 0.5f;
	
	
	/**
	 * Creates the initial layout for the perspective.
	 * <p>
	 * The editor area is not used by this perspective and is hidden.
	 * </p>
	 * 
	 * @param layout the factory used to add views to the perspective
	 */
	public void createInitialLayout(IPageLayout layout) 
	{
	    layout.addPerspectiveShortcut( PERSPECTIVE_ID );
	    
		// The editor area stays the reference part for every folder, even after it is hidden.
		String editorAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		
		IFolderLayout qdepthLayout = layout.createFolder("qDepthLayout", 
		                                                 IPageLayout.RIGHT, 
		                                                 QUEUE_DEPTH_FRACTION, 
		                                                 editorAreaId);
		
		qdepthLayout.addView("com.melvomex.dashboard.utils.qdepthview");
		
		layout.addShowViewShortcut("com.melvomex.dashboard.utils.qdepthview");

		// The editor area's remaining three quarters are halved here, so this folder gets three
		// eighths of the original width.
		IFolderLayout msgGenLayout = layout.createFolder("msgGenLayout", 
		                                                                 IPageLayout.LEFT, 
		                                                                 MSG_HORIZONTAL_FRACTION, 
		                                                                 editorAreaId);
        
        msgGenLayout.addView("com.melvomex.dashboard.utils.msggeneratorview");
        
        layout.addShowViewShortcut("com.melvomex.dashboard.utils.msggeneratorview");
      
        // Splitting the shrunken editor area again places this folder between the generator folder
        // and the hidden editor area, at three sixteenths of the width.
        IFolderLayout msgConLayout = layout.createFolder("msgConLayout", 
                                                         IPageLayout.LEFT, 
                                                         MSG_HORIZONTAL_FRACTION, 
                                                         editorAreaId);
        
        msgConLayout.addView("com.melvomex.dashboard.utils.msgconsumerview");
		
		layout.addShowViewShortcut("com.melvomex.dashboard.utils.msgconsumerview");
	}
}
