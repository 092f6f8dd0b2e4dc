/*
 * Sets up the queue dashboard's workbench window and trims its menu bar. Before the window opens
 * it fixes the initial size, hides the cool bar and status line, and takes the title from the
 * message lookup. After opening, and only if showInitErrorDialog(true) returns false, it notifies
 * the activator and then prunes the menus built by the action bar advisor it creates. The
 * activator is also notified before the shell closes.
 */
package com.melvomex.dashboard.queue.client.internal.base;

import com.melvomex.ui.controls.internal.base.AbstractGssPlugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ClientQueueDashboardWorkbenchWindowAdvisor extends
    WorkbenchWindowAdvisor {
  public static final String COPYRIGHT_NOTICE = "(c) Northwind Labs 2010, 2013";

  /**
   * List of menu IDs to remove.
   */
  private static final String[] menuIdsToRemove = {
      "converstLineDelimitersTo",
      "org.eclipse.ui.openLocalFile",
      "selectWorkingSets"};

  public ClientQueueDashboardWorkbenchWindowAdvisor(
      IWorkbenchWindowConfigurer configurer) {
    super(configurer);
  }

  @Override
  public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
    return new ClientQueueDashboardActionBarAdvisor(configurer);
  }

  @Override
  public void preWindowOpen() {
    IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
    configurer.setInitialSize(new Point(875, 725));
    configurer.setShowCoolBar(false);
    configurer.setShowStatusLine(false);
    configurer.setTitle(ClientQueueDashboardString.getMessage(
        "Window.Title.Short"));
  }

  @Override
  public void postWindowOpen() {
    super.postWindowOpen();
    // The activator hook and the menu cleanup are both skipped when showInitErrorDialog(true)
    // returns true.
    if (!AbstractGssPlugin.showInitErrorDialog(true)) {
      ClientQueueDashboardActivator.postWindowOpen();
      cleanMenuBar();
    }
  }

  @Override
  public boolean preWindowShellClose() {
    // The activator hook runs before the base class decides whether the shell may close, and
    // whatever that decision turns out to be.
    ClientQueueDashboardActivator.preWindowShellClose();
    return super.preWindowShellClose();
  }

  private void cleanMenuBar() {
    // The list view is used only for contains lookups on second-level item ids.
    List<String> removeMenuIds = Arrays.asList(menuIdsToRemove);
    IMenuManager menuBar = getWindowConfigurer().getActionBarConfigurer().getMenuManager();
    IContributionItem[] items = menuBar.getItems();
    for (int i = 0; i < items.length; i++) {
      String id = items[i].getId();
      if (id == null) {
        continue;
      }
      boolean isRemoved = false;
      // Any top-level item with an org.eclipse id is removed by id, and the loop still goes on to
      // inspect its sub-items.
      if (id.startsWith("org.eclipse")) {
        menuBar.remove(id);
      }
      
      if (! isRemoved && (items[i] instanceof IMenuManager)) {
        IMenuManager mm = (IMenuManager) items[i];
        IContributionItem[] subItems = mm.getItems();
        for (int j = 0; j < subItems.length; j++) {
          IContributionItem item = subItems[j];
          // Group markers are left alone because they are the named insertion points that other
          // contributions rely on.
          if (item.isGroupMarker()) {
            continue;
          }
          String itemId = item.getId();
          if (itemId == null) {
            continue;
          }
          // For example, a submenu item with id selectWorkingSets or org.eclipse.ui.openLocalFile
          // is removed, while an item with id fileExit stays.
          if (itemId.startsWith("org.eclipse") ||
              removeMenuIds.contains(itemId.intern())) {
            mm.remove(item);
          }
        }
      }
    }

    // The forced update rebuilds the menu widgets so that the removals show up in the open window.
    menuBar.update(true);
  }
}
