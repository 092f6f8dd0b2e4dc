// Stand-in for IBM MQ Explorer: an event that the host sends to its plug-ins' notify classes.
package com.ibm.mq.explorer.ui.extensions;

/**
 * An event of the host: the id of the plug-in it is about (the host's own id for events on queue
 * managers) and the object it is about, e.g. the {@link MQQmgrExtObject} stopped.
 */
public class ExplorerNotifyEvent {

	private final String id;
	private final Object object;

	public ExplorerNotifyEvent(String id, Object object) {
		this.id = id;
		this.object = object;
	}

	public String getId() {
		return id;
	}

	public Object getObject() {
		return object;
	}
}
