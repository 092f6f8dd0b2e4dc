// Stand-in for IBM MQ Explorer: the plug-ins registered with the host and the sending of its events.
package com.ibm.mq.explorer.ui.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;

/**
 * The notify classes of the plug-ins registered through <code>com.ibm.mq.explorer.ui.registerplugin</code>,
 * and the ids of the plug-ins enabled.
 */
public class ExplorerNotifier {

	/** The host's id, given as the plug-in id of its events on queue managers. */
	public static final String HOST_ID = "com.ibm.mq.explorer.ui";

	private static final List<IExplorerNotify> notifiers = new ArrayList<IExplorerNotify>();
	private static final Set<String> enabled = new HashSet<String>();

	/**
	 * Creates the notify class of each registered plug-in, tells them all that the host is initialised,
	 * then enables the plug-ins enabled by default, telling them all of each.
	 */
	static void start() {
		List<String> byDefault = new ArrayList<String>();
		for (IConfigurationElement details : Platform.getExtensionRegistry().getConfigurationElementsFor(HOST_ID + ".registerplugin")) {
			try {
				notifiers.add((IExplorerNotify) details.createExecutableExtension("class"));
				if (Boolean.parseBoolean(details.getAttribute("enabledByDefault"))) {
					byDefault.add(details.getAttribute("pluginId"));
				}
			} catch (CoreException e) {
				Platform.getLog(ExplorerNotifier.class).log(e.getStatus());
			}
		}
		send(IExplorerNotify::explorerInitialised);
		for (String id : byDefault) {
			enabled.add(id);
			send(n -> n.pluginEnabled(new ExplorerNotifyEvent(id, null)));
		}
	}

	/** Tells whether a plug-in is registered and enabled. */
	public static boolean isEnabled(String pluginId) {
		return enabled.contains(pluginId);
	}

	/** Sends an event to every notify class. */
	static void send(Consumer<IExplorerNotify> event) {
		for (IExplorerNotify notifier : notifiers) {
			event.accept(notifier);
		}
	}
}
