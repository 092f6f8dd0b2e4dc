package com.melvomex.ui.controls.wmq.internal.base;

import com.melvomex.ui.controls.internal.base.AbstractGssUiPlugin;

/**
 * The base class of the activators of the dashboard plug-ins that run inside IBM MQ Explorer.
 */
public abstract class GssPluginActivator extends AbstractGssUiPlugin {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The constructor.
	 */
	public GssPluginActivator() {
		super();
	}
}
