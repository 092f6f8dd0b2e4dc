package com.melvomex.dashboard.queue.server.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * Server Queue Dashboard Strings
 * 
 * Get Message Strings from the string resource file
 */
public class ServerQueueDashboardString {
	
    // class constants
    public static final String       COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";
	
	// Messages
	public static GssExternalMessage messages = null;
	
	// Window Title
	public static final String WINDOW_TITLE_SHORT = "Window.Title.Short"; //$NON-NLS-1$
	public static final String WINDOW_TITLE_LONG = "Window.Title.Long"; //$NON-NLS-1$

	// Menus
	public static final String MENU_ITEM_NAME_PREFERENCES = "Menu.Item.Name.Preferences"; //$NON-NLS-1$
	
	
	/**
	 * Runs once, on first use of the class, so messages are loaded before any getMessage call.
	 */
	static
	{
		// Load string resource file
		loadMessages(GssTrace.getDefault());
		
	}
	
	public static void loadMessages(GssTrace t)
	{
		// Parameter is the fully qualified name of the messages class
		
		try
		{
			// The resource name is this class's fully qualified name, loaded through this class's
			// loader.
			messages = new GssExternalMessage(t,ServerQueueDashboardString.class.getName(), ServerQueueDashboardString.class.getClassLoader());
		}
		catch (Exception e)
		{
			// On failure messages stays null, and every getMessage call then throws
			// NullPointerException.
			if (GssTrace.isTracing)
				GssTraceException.format(t, "ServerQueueDashboardString.loadMessages", "Error loading Server Queue Dashboard strings", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
	}
	
	public static String getMessage(String key)
	{
		return messages.getMessage(key);
	}
	
	/**
	 * The value is substituted into the message text for the given key.
	 */
	public static String getMessage(String key, String value)
	{
		return messages.getMessage(key,value);
	}
	
	public static String getMessage(String key, String[] values)
	{
		return messages.getMessage(key,values);
	}
}
