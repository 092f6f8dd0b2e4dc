package com.melvomex.dashboard.utils.internal.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Preference manager base class.
 * <p>
 * All preference managers that utilize a dedicated preference store 
 * should extend this class.
 */
public abstract class PreferenceManagerBase
	implements IPropertyChangeListener
{
	/**
	 * Subclasses must assign preferenceStore before any accessor below is used, since none of them
	 * checks it for null.
	 */
	public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor 2010, 2015";

	/** preference store for this application **/
	protected IPreferenceStore preferenceStore = null;


	/** 
	 * Closes this preference manager.
	 */
	public void close() {
		// performed by subclasses
	}
	
	
	/**
	 * Set the license agreement accepted flag preference value.
	 * 
	 * @param accepted license agreement accepted
	 */
	public void setLicenceAgreementAccepted ( boolean accepted ) {
		// The key comes from the subclass, so each manager keeps its own acceptance flag.
		this.preferenceStore.setValue( getLicenseAgreementKey(), accepted );
	}

	
	
	/** 
	 * Return the boolean value of the license agreement accepted flag.
	 * 
	 * @return boolean value of the license agreement accept flag
	 */
	public boolean isLicenceAgreementAccepted () {
		// If the flag was never set, JFace returns the store's default, which is false unless a
		// default was registered.
		return this.preferenceStore.getBoolean( getLicenseAgreementKey() );
	}

	
	/**
	 * Return the key for the license agreement accepted preference.
	 * 
	 * @return key for the license agreement accepted preference
	 */
	public abstract String getLicenseAgreementKey ();
	
	
	/**
	 * Return the preference store for this preference manager.
	 * 
	 * @return preference store.
	 */
	public IPreferenceStore getPreferenceStore () {
		// Returns null until a subclass has assigned the store.
		return this.preferenceStore;
	}

}
