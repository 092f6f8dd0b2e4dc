package com.melvomex.ui.controls.internal.common;

import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.views.IViewDescriptor;

/**
 * User interface helpers shared by the dashboards.
 */
public class GssUiUtilities {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Returns the display of the user interface thread.
	 *
	 * @return the current display, or the default display when called off the user interface thread
	 */
	public static Display getDisplay() {
		Display display = Display.getCurrent();
		return (display != null) ? display : Display.getDefault();
	}

	/**
	 * Adds an empty row to a composite with a grid layout.
	 *
	 * @param comp the composite
	 * @param numCols the number of columns of its grid layout
	 */
	public static void addBlankLine(Composite comp, int numCols) {
		Label label = new Label(comp, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numCols;
		label.setLayoutData(gridData);
	}

	/**
	 * Sets the help context of a control, while the workbench runs (its help system exists
	 * only then).
	 *
	 * @param control the control
	 * @param helpId the help context id, or null for none
	 */
	public static void setHelp(Control control, String helpId) {
		if (helpId != null && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpId);
		}
	}

	/**
	 * Returns an action that shows a view in the active page of a window.
	 *
	 * @param t the trace
	 * @param window the window
	 * @param viewId the view id
	 * @return the action, its text the view's name, or null if no view has the id
	 */
	public static IAction getAction(GssTrace t, final IWorkbenchWindow window, final String viewId) {
		t.in(1, "GssUiUtilities.getAction");
		IViewDescriptor desc = window.getWorkbench().getViewRegistry().find(viewId);
		IAction action = null;
		if (desc != null) {
			action = new Action(desc.getLabel(), desc.getImageDescriptor()) {
				public void run() {
					IWorkbenchPage page = window.getActivePage();
					if (page != null) {
						try {
							page.showView(viewId);
						} catch (PartInitException e) {
							GssTraceException.format(GssTrace.getDefault(), "GssUiUtilities.getAction", "Error showing view " + viewId, e);
							GssMessageDialog.openError(window.getShell(), getText(), e.getMessage());
						}
					}
				}
			};
			action.setId(viewId);
		}
		t.out(1, "GssUiUtilities.getAction");
		return action;
	}

	/**
	 * Shows the tool bar of a window if hidden, hides it if shown.
	 *
	 * @param window the window
	 */
	public static void toggleCoolbar(IWorkbenchWindow window) {
		if (window instanceof WorkbenchWindow) {
			((WorkbenchWindow) window).toggleToolbarVisibility();
		}
	}

	/**
	 * Adds the trace submenu to a menu.
	 *
	 * @param menu the menu, normally the File menu
	 */
	public static void addGssTraceMenu(IMenuManager menu) {
		menu.add(GssMenuUtilities.createGssTraceMenu(null));
	}
}
