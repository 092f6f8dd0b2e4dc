package com.melvomex.dashboard.utils.internal.preferences;

/**
 * Preference change listener interface.
 */
public interface IDashboardPreferenceChangeListener
{
	/**
	 * Interface fields are implicitly public static final, so every implementer shares this
	 * constant.
	 */
	String COPYRIGHT_NOTICE = "(c) Sample Vendor 2010, 2015";

	/**
	 * Initiates an action based on the preference change.
	 * 
	 * @param prefEvent preference changed event object
	 */
	public void preferenceChanged ( DashboardPreferenceChangedEvent prefEvent );
	
}
