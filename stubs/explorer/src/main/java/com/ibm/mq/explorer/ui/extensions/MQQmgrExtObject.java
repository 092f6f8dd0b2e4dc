// Stand-in for IBM MQ Explorer: a queue manager of its navigator tree and the host's connection to it.
package com.ibm.mq.explorer.ui.extensions;

import java.util.Hashtable;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;

/**
 * A queue manager of the navigator tree, with the host's connection to it: a client connection when it
 * has a host name, else a local (bindings) one.
 */
public class MQQmgrExtObject extends MQExtObject {

	/** The type of a queue manager. */
	public static final String TYPE = "com.ibm.mq.explorer.queuemanager";

	private final String host;
	private final int port;
	private MQQueueManager mqQueueManager = null;

	/**
	 * @param name the queue manager name
	 * @param host the host of its listener, or null for a local connection
	 * @param port the port of its listener
	 */
	public MQQmgrExtObject(String name, String host, int port) {
		super(name, TYPE, null);
		this.host = host;
		this.port = port;
	}

	/** The host's current connection: null before the first connect, disconnected once stopped. */
	public MQQueueManager getMQQueueManager() {
		return mqQueueManager;
	}

	public boolean isClient() {
		return host != null;
	}

	/** Makes a new connection, the host's current one from now on. */
	public void connect() throws MQException {
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		if (host != null) {
			properties.put(CMQC.HOST_NAME_PROPERTY, host);
			properties.put(CMQC.PORT_PROPERTY, Integer.valueOf(port));
		}
		mqQueueManager = new MQQueueManager(getName(), properties);
	}

	/** Tells whether the host's connection is open. */
	public boolean isConnected() {
		return mqQueueManager != null && mqQueueManager.isConnected();
	}

	/** Ends the host's connection. */
	public void disconnect() throws MQException {
		if (mqQueueManager != null) {
			mqQueueManager.disconnect();
		}
	}
}
