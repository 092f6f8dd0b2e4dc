/*
 * Builds the starting layout of the queue dashboard perspective. The editor area is hidden and
 * serves only as the anchor for three view folders. The queue-depth folder is split off to its
 * right, then the message generator and message consumer folders are each split off above it.
 * Every view also gets a show-view shortcut.
 */
package com.melvomex.dashboard.queue.client.internal.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class ClientQueueDashboardPerspective implements IPerspectiveFactory {
  public static final String COPYRIGHT_NOTICE = "(c) Northwind Labs 2010, 2013";

  /**
   * The ID of the perspective.
   */
  public static final String PERSPECTIVE_ID = 
      "com.melvomex.dashboard.queue.client.perspective";
  
  /**
   * Queue depth preferred horizontal fraction.
   */
  private static final float QUEUE_DEPTH_FRACTION = 0.75f;
  
  /** 
   * Message fractions preferred vertical fractions.
   */
  private static final float MSG_VERTICAL_FRACTION = 0.5f;

  public ClientQueueDashboardPerspective() {
    super();
  }

  @Override
  public void createInitialLayout(IPageLayout layout) {
    // Registers this perspective's own id so that it appears among the perspective shortcuts.
    layout.addPerspectiveShortcut(PERSPECTIVE_ID);
    
    // View of the Queue Depth Monitor View
    String editorArea = layout.getEditorArea();
    // Hiding the editor area keeps its id usable as the reference part for the folders below.
    layout.setEditorAreaVisible(false);
    // For a RIGHT split the ratio gives the left part, the editor area, 0.75 of the space, so the
    // queue-depth folder takes the right quarter.
    IFolderLayout qdepthLayout = layout.createFolder("qDepthLayout", IPageLayout.RIGHT, 
        QUEUE_DEPTH_FRACTION, editorArea);
    qdepthLayout.addView("com.melvomex.dashboard.utils.qdepthview");
    layout.addShowViewShortcut("com.melvomex.dashboard.utils.qdepthview");
    
    // View the Message Generator View
    IFolderLayout msgGenLayout = layout.createFolder("msgGenLayout", IPageLayout.TOP, 
        MSG_VERTICAL_FRACTION, editorArea);
    // Placed above the editor area, with half of the height the editor area had at that point.
    msgGenLayout.addView("com.melvomex.dashboard.utils.msggeneratorview");
    layout.addShowViewShortcut("com.melvomex.dashboard.utils.msggeneratorview");
    
    // View the Message Consumer View
    IFolderLayout msgConLayout = layout.createFolder("msgConLayout", IPageLayout.TOP, 
        MSG_VERTICAL_FRACTION, editorArea);
    // This split works on the space the editor area holds after the generator split, so the
    // consumer folder lands between the generator folder and the editor area.
    msgConLayout.addView("com.melvomex.dashboard.utils.msgconsumerview");
    layout.addShowViewShortcut("com.melvomex.dashboard.utils.msgconsumerview");
  }
}
