package com.melvomex.dashboard.topic.client.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * <p>Strings for Client Topic Dashboard.</p>
 */
public class ClientTopicDashboardString {

    /** Copyright. */
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Traders 2010, 2013"; //$NON-NLS-1$

	/** The message bundle. */
	public static GssExternalMessage messages = null;

    /** Messages. */
	public static final String WIZARD_CONNECT_TO_QM_TITLE               	= "Wizard.ConnectToQmgr.Title";       //$NON-NLS-1$
	/**
	 * The callers pass the literal keys rather than these constants, so a renamed key must
	 * be changed in both places.
	 */
	public static final String WIZARD_CONNECT_TO_QM_INTRO_DESC          	= "Wizard.ConnectToQmgr.Intro.Desc";  //$NON-NLS-1$
	public static final String WIZARD_CONNECT_TO_QM_INTRO_INFO1         	= "Wizard.ConnectToQmgr.Intro.Info1"; //$NON-NLS-1$
	public static final String WIZARD_CONNECT_TO_QM_INTRO_INFO2         	= "Wizard.ConnectToQmgr.Intro.Info2"; //$NON-NLS-1$

	public static final String WINDOW_TITLE_SHORT                       	= "Window.Title.Short";               //$NON-NLS-1$
	public static final String WINDOW_TITLE_LONG                        	= "Window.Title.Long";                //$NON-NLS-1$

	public static final String MENU_TEXT_CONNECTTOQMGR                  	= "Menu.Text.ConnectToQmgr";          //$NON-NLS-1$
	public static final String MENU_TEXT_SELECTTOPIC                    	= "Menu.Text.SelectTopic";            //$NON-NLS-1$


	/**
	 * Static code
	 */
	static {
		// Messages load once, when the class is first used. Every getMessage call depends on this
		// having succeeded.
		loadMessages(GssTrace.getDefault());
	}


	/**
	 * Load messages from bundle.
	 */
	public static void loadMessages(GssTrace trace) {
		try {
			// The bundle base name is this class's full name, resolved through this class's own
			// class loader inside this plug-in.
			messages = new GssExternalMessage(trace, "com.melvomex.dashboard.topic.client.internal.base.ClientTopicDashboardString", ClientTopicDashboardString.class.getClassLoader()); //$NON-NLS-1$
		}
		catch (Exception e) {
			// On failure the error is only traced, and only while tracing is on. messages then
			// stays null.
			if (GssTrace.isTracing) {
				GssTraceException.format(trace, "ClientTopicDashboardString.loadMessages", "Error loading Client Topic Dashboard strings", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

		}
	}


	/**
	 * @see com.melvomex.utils.internal.base.GssExternalMessage#getMessage(java.lang.String)
	 */
	public static String getMessage(String s) {
		return messages.getMessage(s);
	}


	/**
	 * @see com.melvomex.utils.internal.base.GssExternalMessage#getMessage(java.lang.String, java.lang.String)
	 */
	public static String getMessage(String s, String in) {
		return messages.getMessage(s, in);
	}


	/**
	 * @see com.melvomex.utils.internal.base.GssExternalMessage#getMessage(java.lang.String, java.lang.String[])
	 */
	public static String getMessage(String s, String[] in) {
		return messages.getMessage(s, in);
	}
}
