package com.melvomex.ui.controls.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * The user facing strings of the shared user interface controls.
 */
public class UiString {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/** The loaded messages, null if loading failed. */
	public static GssExternalMessage messages = null;

	static {
		GssTrace t = GssTrace.getDefault();
		try {
			messages = new GssExternalMessage(t, "com.melvomex.ui.controls.internal.base.UiString",
					UiString.class.getClassLoader());
		} catch (Exception e) {
			if (GssTrace.isTracing) GssTraceException.format(t, "UiString", "Error loading user interface strings", e);
		}
	}

	/**
	 * Gets an externalized string.
	 *
	 * @param key the message key
	 * @return the externalized string
	 */
	public static String getMessage(String key) {
		return messages.getMessage(key);
	}

	/**
	 * Gets an externalized string and does string substitution.
	 *
	 * @param key the message key
	 * @param values the strings to substitute, in order
	 * @return the externalized string
	 */
	public static String getMessage(String key, String[] values) {
		return messages.getMessage(key, values);
	}
}
