package com.melvomex.ui.controls.internal.preferences;

import com.melvomex.utils.internal.base.GssCommon;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;

/**
 * Sets the defaults of the message viewer preferences, the keys <code>&lt;prefix&gt;msgviewer.*</code>.
 */
public class PreferenceInitialiserMsgViewer {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Sets the defaults of the message viewer preferences.
	 *
	 * @param store the preference store
	 * @param prefix the prefix of the keys
	 */
	public static void initialisePreferences(IPreferenceStore store, String prefix) {
		store.setDefault(prefix + "msgviewer.max.msgs", 100);
		store.setDefault(prefix + "msgviewer.font.name", "Courier New");
		store.setDefault(prefix + "msgviewer.font.style", SWT.NORMAL);
		store.setDefault(prefix + "msgviewer.font.size", 10);
		// 0 hands message contents to the viewer as text, 1 as bytes (see GssCommon).
		store.setDefault(prefix + "msgviewer.string.as.bytebuffer", GssCommon.NOTIFICATION_DATA_STRING);
		store.setDefault(prefix + "msgviewer.max.bytes.string", 1024);
		store.setDefault(prefix + "msgviewer.max.bytes.bytebuffer", 4096);
	}
}
