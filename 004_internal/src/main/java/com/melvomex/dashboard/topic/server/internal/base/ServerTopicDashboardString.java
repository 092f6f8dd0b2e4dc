package com.melvomex.dashboard.topic.server.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * Holds the externalised message bundle for this dashboard and the keys looked up in it.
 */
public class ServerTopicDashboardString
{
	// Copyright notice
	public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets 2010, 2015" ; //$NON-NLS-1$
	
	/**
	 * Bundle of all externalized strings
	 */
	public static GssExternalMessage messages = null;
	 
	// Constants for each externalised string
	public static final String WINDOW_TITLE_SHORT = "Window.Title.Short" ; //$NON-NLS-1$
	public static final String WINDOW_TITLE_LONG = "Window.Title.Long" ; //$NON-NLS-1$
	public static final String LOADING_TEXT = "Loading.Text" ; //$NON-NLS-1$
	public static final String MENU_ITEM_NAME_PREFERENCES = "Menu.Item.Name.Preferences" ; //$NON-NLS-1$

	// Static initialiser
	static
	{
		// Runs once when the class is first used, so callers can use getMessage without loading
		// the bundle themselves.
		loadMessages(GssTrace.getDefault()) ;
	}   


	/**
	 * Load messages from the property file
	 * 
	 * @param trc
	 */
	public static void loadMessages(GssTrace trc)
	{
		try
		{
			messages = new GssExternalMessage(trc, ServerTopicDashboardString.class.getName(), ServerTopicDashboardString.class.getClassLoader()) ;
		} catch (Exception e)
		{
			// On failure messages keeps its previous value (null on the first load), and the error
			// is recorded only when tracing is on.
			if (GssTrace.isTracing)
				GssTraceException.format(trc, "ServerTopicDashboardString.loadMessages", "Error loading Server Topic Dashboard strings", e) ; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return ;
	}
	
	/**
	 * Get a string from the bundle
	 * @param key
	 * @return The translated string
	 */
	public static String getMessage(String key)
	{
		// Requires a successful loadMessages; messages is used here with no null check.
		return messages.getMessage(key) ;
	}
	
	/**
	 * Get a string from the bundle and substitute the first parameter
	 * @param key
	 * @param binding first parameter of message
	 * @return The translated string
	 */
	public static String getMessage(String key, String binding)
	{
		return messages.getMessage(key, binding) ;
	}

	/**
	 * Get a string from the bundle and substitute the parameters
	 * @param key
	 * @param bindings array of parameters of the message
	 * @return The translated string
	 */
	public static String getMessage(String key, String[] bindings)
	{
		return messages.getMessage(key, bindings) ;
	}

}
