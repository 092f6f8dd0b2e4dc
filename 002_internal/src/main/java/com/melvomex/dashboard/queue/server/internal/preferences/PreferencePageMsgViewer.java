package com.melvomex.dashboard.queue.server.internal.preferences;

import com.melvomex.dashboard.queue.server.internal.base.ServerQueueDashboardActivator;
import com.melvomex.ui.controls.internal.preferences.PreferencePageMsgViewerBase;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * 
 *  Message preference page for both the Generator and Consumer views.
 *  <p>
 *  This preference page subclasses the message viewer template.
 *
 */

public class PreferencePageMsgViewer extends PreferencePageMsgViewerBase 
{
	public static final String COPYRIGHT_NOTICE = "(c) Example Holdings 2010, 2015";
    
	/**
	 * This ID is not among those in the displayed-page list that showPreferenceDialog collects
	 * unless it is a sub-node of PreferencePageMain.
	 */
	public static final String ID = "com.melvomex.dashboard.queue.server.preferences.PreferencePageMsgViewer";
	

	/**
     * Return the preference store.
     * 
     * @return the preference store.
     */
    @Override
    public IPreferenceStore getPreferenceStore()
    {
        return ServerQueueDashboardActivator.getPrefStore();
    }
    
    /**
     * Return the preference store key prefix string.
     * 
     * @return the preference store key prefix.
     */
    @Override
    public String getPreferenceStoreKeyPrefix()
    {
        // This matches the prefix PreferenceInitialiser uses for the message-viewer keys. It reads
        // three of those keys once, at construction, and copies them into GssCommon.
        return "com.melvomex.dashboard.queue.server.preference.";
    }
    
    /**
     * Return whether this plug-in supports generating string messages and
     * their display in the Receiver view's Message Viewer.
     * 
     * @return the string support flag.
     */
    @Override
    public boolean isSupportStringMessages()
    {
        // Returning true keeps string messages available, in line with the string length limit
        // that PreferenceInitialiser copies to GssCommon.
        return true;
    }
}
