package com.melvomex.ui.controls.internal.base;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The icons of the shared user interface controls, loaded from <code>icons/</code>
 * and kept in an image registry.
 */
public class UiIcons {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// Icon keys and their files.
	private static final String[][] iconFileTable = {
		{ "com.melvomex.chat.icon.grail.16", "grail16.gif" },
		{ "com.melvomex.blank",              "blank.gif"   },
	};

	private static ImageRegistry imageRegistry = null;

	/**
	 * Returns the descriptor of an icon.
	 *
	 * @param key the icon key
	 * @return the descriptor, the missing-image descriptor for an unknown key
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		for (String[] entry : iconFileTable) {
			if (entry[0].equals(key)) {
				URL url = UiIcons.class.getResource("/icons/" + entry[1]);
				if (url != null) {
					return ImageDescriptor.createFromURL(url);
				}
			}
		}
		return ImageDescriptor.getMissingImageDescriptor();
	}

	/**
	 * Returns an icon; the image belongs to the registry and must not be disposed.
	 *
	 * @param key the icon key
	 * @return the image
	 */
	public static synchronized Image get(String key) {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		if (imageRegistry.getDescriptor(key) == null) {
			imageRegistry.put(key, getImageDescriptor(key));
		}
		return imageRegistry.get(key);
	}
}
