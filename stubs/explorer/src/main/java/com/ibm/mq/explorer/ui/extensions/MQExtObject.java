// Stand-in for IBM MQ Explorer: an object of its navigator tree, as its plug-ins see it.
package com.ibm.mq.explorer.ui.extensions;

import org.eclipse.ui.IActionFilter;

import com.ibm.mq.explorer.ui.internal.ExplorerNotifier;

/**
 * An object of the navigator tree: a queue manager, a queue or a topic. It answers the
 * <code>objectState</code> tests of the plug-ins' pop-up menu contributions: <code>PluginEnabled</code>
 * (the value is a plug-in enabled with the host) and <code>MqType</code> (the value is the object's type).
 */
public class MQExtObject implements IActionFilter {

	private final String name;
	private final String mqType;
	private final MQExtObject parent;

	/**
	 * @param name the object name
	 * @param mqType the type, e.g. <code>com.ibm.mq.explorer.queue</code>
	 * @param parent the object above it in the tree, null for none
	 */
	public MQExtObject(String name, String mqType, MQExtObject parent) {
		this.name = name;
		this.mqType = mqType;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public String getMqType() {
		return mqType;
	}

	public MQExtObject getParent() {
		return parent;
	}

	public boolean testAttribute(Object target, String attribute, String value) {
		if ("PluginEnabled".equals(attribute)) {
			return ExplorerNotifier.isEnabled(value);
		}
		return "MqType".equals(attribute) && mqType.equals(value);
	}
}
