package com.melvomex.ui.controls.internal.common;

import org.eclipse.swt.widgets.Display;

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
}
