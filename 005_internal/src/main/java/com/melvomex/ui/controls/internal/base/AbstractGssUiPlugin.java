package com.melvomex.ui.controls.internal.base;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * The base class of the activators of plug-ins that contribute views: adds the active page.
 */
public abstract class AbstractGssUiPlugin extends AbstractGssPlugin {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The constructor.
	 */
	public AbstractGssUiPlugin() {
		super();
	}

	/**
	 * Returns the active page of the active workbench window.
	 *
	 * @return the page, or null if there is none
	 */
	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = getWorkbenchWindow();
		return (window == null) ? null : window.getActivePage();
	}
}
