package com.melvomex.dashboard.utils.internal.preferences;

import java.util.EventObject;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Preference changed event.
 */
public class DashboardPreferenceChangedEvent
	extends EventObject
{
	public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor 2010, 2015";
	private String preferenceType = null;			// preference group which changed
	private IPreferenceStore preferenceStore = null;	// preference store for the changed preferences

	
	/**
	 * Constructor.
	 * 
	 * @param source source of this event
	 * @param type preference group which changed
	 * @param prefStore preference store for the changed preferences
	 */
	public DashboardPreferenceChangedEvent ( Object source,
											 String type,
									   		 IPreferenceStore prefStore ) {
		// EventObject throws IllegalArgumentException for a null source. The type and store may be
		// null.
		super( source );
		
		// Listeners tell preference groups apart by this value, so the sender must pass a
		// consistent group name.
		this.preferenceType = type;
		this.preferenceStore = prefStore;
	}

	
	/**
	 * Returns the preference type which was changed.
	 * 
	 * @return preference type
	 */
	public String getPreferenceType () {
		return this.preferenceType;
	}
	
	
	/**
	 * Returns the preference store of the changed preferences.
	 * 
	 * @return preference store of the changed preferences.
	 */
	public IPreferenceStore getPreferenceStore () {
		return this.preferenceStore;
	}
}
