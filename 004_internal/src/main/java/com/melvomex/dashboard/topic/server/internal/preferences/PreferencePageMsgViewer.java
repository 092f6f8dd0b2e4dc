package com.melvomex.dashboard.topic.server.internal.preferences;

import com.melvomex.dashboard.topic.server.internal.base.ServerTopicDashboardActivator;
import com.melvomex.ui.controls.internal.preferences.PreferencePageMsgViewerBase;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The "Message Viewer" Preference Page
 */
public class PreferencePageMsgViewer extends PreferencePageMsgViewerBase
{

	public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets 2010, 2015"; //$NON-NLS-1$

	/**
	 * The ID of this Preference Page
	 */
	public static final String ID = "com.melvomex.dashboard.topic.server.preferences.PreferencePageMsgViewer"; //$NON-NLS-1$

	/**
	 * Get the preference store currently pointed to by this preference page
	 */
	@Override
	public IPreferenceStore getPreferenceStore()
	{
		// Shares the store and key prefix with PreferencePageMain, so this page edits the message
		// viewer keys that PreferenceInitialiser reads at startup.
		return ServerTopicDashboardActivator.getPrefStore();
	}

	/**
	 * Get the prefix of the preference store keys currently pointed to by this preference page
	 */
	@Override
	public String getPreferenceStoreKeyPrefix()
	{
		return "com.melvomex.dashboard.topic.server.preference.";
	}

	/**
	 * Is String message viewer supported by the protocol of this preference page?
	 * @return true to support a String, false if not
	 */
	@Override
	public boolean isSupportStringMessages()
	{
		// With true, the string message viewer settings are offered alongside the byte buffer
		// ones.
		return true;
	}

}
