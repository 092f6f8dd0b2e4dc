package com.melvomex.utils.internal.base;

import com.melvomex.utils.internal.trace.GssTrace;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Externalised messages: a resource bundle loaded by base name, whose texts take
 * inserts in <code>java.text.MessageFormat</code> style ({0}, {1}, ...).
 */
public class GssExternalMessage {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final ResourceBundle bundle;

	/**
	 * Loads the messages.
	 *
	 * @param t the trace
	 * @param baseName the base name of the resource bundle
	 * @param loader the class loader that finds it
	 * @throws MissingResourceException if there is no such bundle
	 */
	public GssExternalMessage(GssTrace t, String baseName, ClassLoader loader) {
		bundle = ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
		if (GssTrace.isTracing) t.info(1, "GssExternalMessage", 300, "Loaded messages " + baseName);
	}

	/**
	 * Gets a message.
	 *
	 * @param key the message key
	 * @return the text, or the key itself if the bundle has no such key
	 */
	public String getMessage(String key) {
		return getMessage(key, new String[0]);
	}

	/**
	 * Gets a message with one insert.
	 *
	 * @param key the message key
	 * @param value the insert for {0}
	 * @return the text with the insert filled
	 */
	public String getMessage(String key, String value) {
		return getMessage(key, new String[] { value });
	}

	/**
	 * Gets a message with inserts.
	 *
	 * @param key the message key
	 * @param values the inserts for {0}, {1}, ... in order
	 * @return the text with the inserts filled, or the key itself if the bundle has no such key
	 */
	public String getMessage(String key, String[] values) {
		try {
			return MessageFormat.format(bundle.getString(key), (Object[]) values);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
