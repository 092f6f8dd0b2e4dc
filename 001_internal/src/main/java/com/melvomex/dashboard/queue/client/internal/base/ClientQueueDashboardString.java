package com.melvomex.dashboard.queue.client.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * This class encapsulates all of the user facing strings for
 * the Client Queue Dashboard plugin.
 */
public class ClientQueueDashboardString {

	public final static String COPYRIGHT_NOTICE = "(c) Example Labs 2010, 2013";
	
	// Instance to the messages instance.
	public static GssExternalMessage messages = null;

	// Wizard text
	public final static String WIZARD_CONNECT_TO_QM_TITLE =						"Wizard.ConnectToQmgr.Title";
	/**
	 * These constants are message keys, not display text. The text comes from the loaded message
	 * bundle.
	 */
	public final static String WIZARD_CONNECT_TO_QM_INTRO_DESC = 				"Wizard.ConnectToQmgr.Intro.Desc";
	public final static String WIZARD_CONNECT_TO_QM_INTRO_INFO1 = 				"Wizard.ConnectToQmgr.Intro.Info1";
	public final static String WIZARD_CONNECT_TO_QM_INTRO_INFO2 = 				"Wizard.ConnectToQmgr.Intro.Info2";
	
	// Window title text
	public final static String WINDOW_TITLE_SHORT =								"Window.Title.Short";				
	public final static String WINDOW_TITLE_LONG =								"Window.Title.Long";
	
	// Menu-related strings
	public final static String MENU_TEXT_CONNECTTOQMGR = 						"Menu.Text.ConnectToQmgr";
	public final static String MENU_TEXT_SELECTQUEUE = 							"Menu.Text.SelectQueue";
	
	static {
		// Messages load once, when this class is first used. Any getMessage call depends on this
		// having succeeded.
		loadMessages(GssTrace.getDefault());
	}

	/**
	 * Loads the Client Queue Dashboard strings.
	 * 
	 * @param t
	 *            The associated GssTrace instance
	 */
	public static void loadMessages(GssTrace t) {
		
		try {
			// The base name equals this class's fully qualified name and is resolved with this
			// class's loader.
			messages = new GssExternalMessage(t, "com.melvomex.dashboard.queue.client.internal.base.ClientQueueDashboardString", 
					ClientQueueDashboardString.class.getClassLoader());
		} catch (Exception e) {
			// A load failure is only recorded when tracing is on. Otherwise it passes silently and
			// messages stays null.
			if (GssTrace.isTracing) {
				GssTraceException.format(t, "ClientQueueDashboardString.loadMessages", "Error loading Client Queue Dashboard strings", e);
			}
		}
	}
	
	/**
	 * Gets an externalized string.
	 * 
	 * @param key
	 *            The message key
	 * 
	 * @return The externalized string
	 */
	public static String getMessage(String key)
	{
		return messages.getMessage(key);
	}
	
	/**
	 * Gets an externalized string and does string substitution.
	 * 
	 * @param key
	 *            The message key
	 * @param value
	 *            The string to substitute
	 * @return The externalized string
	 */
	public static String getMessage(String key, String value)
	{
		return messages.getMessage(key, value);
	}

	/**
	 * Gets an externalized string and does string substitution.
	 * 
	 * @param msgKey
	 *            The message key
	 * @param values
	 *            List of string values to substitute
	 * @return The externalized string
	 */
	public static String getMessage(String msgKey, String[] values) {
		return messages.getMessage(msgKey, values);
	}
}
