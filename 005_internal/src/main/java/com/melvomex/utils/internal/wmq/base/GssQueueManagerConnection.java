package com.melvomex.utils.internal.wmq.base;

import java.io.IOException;
import java.util.Hashtable;

import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * A connection definition: a queue manager reached as a client at a host, port and channel. It can be
 * connected, saved, and made the default connection of an application.
 */
public class GssQueueManagerConnection {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String queueManagerName;
	private final String hostName;
	private final int port;
	private final String channelName;

	/**
	 * Creates a connection definition.
	 *
	 * @param queueManagerName the queue manager name
	 * @param hostName the host of its listener
	 * @param port the port of its listener
	 * @param channelName the server-connection channel
	 */
	public GssQueueManagerConnection(String queueManagerName, String hostName, int port, String channelName) {
		this.queueManagerName = queueManagerName.trim();
		this.hostName = hostName.trim();
		this.port = port;
		this.channelName = channelName.trim();
	}

	/**
	 * Reads a definition as saved.
	 */
	static GssQueueManagerConnection parse(String value) {
		String[] parts = value.split(",", -1);
		return new GssQueueManagerConnection(parts[0], parts[1], Integer.parseInt(parts[2].trim()), parts[3]);
	}

	/**
	 * Returns the name shown for this connection.
	 *
	 * @return e.g. "QM1 on localhost(1414)"
	 */
	public String getDisplayName() {
		return queueManagerName + " on " + hostName + "(" + port + ")";
	}

	/**
	 * Connects to the queue manager.
	 *
	 * @param t the trace
	 * @return the connected queue manager
	 * @throws GssException with the MQ reason code if the connection is refused
	 */
	public GssQueueManager connect(GssTrace t) throws GssException {
		t.in(1, "GssQueueManagerConnection.connect");
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		properties.put(CMQC.HOST_NAME_PROPERTY, hostName);
		properties.put(CMQC.PORT_PROPERTY, Integer.valueOf(port));
		properties.put(CMQC.CHANNEL_PROPERTY, channelName);
		try {
			return GssDataModel.connect(t, queueManagerName, properties);
		} finally {
			t.out(1, "GssQueueManagerConnection.connect");
		}
	}

	/**
	 * Saves this definition among the saved connections.
	 *
	 * @param t the trace
	 * @throws IOException if the saved connections cannot be written
	 */
	private void save(GssTrace t) throws IOException {
		t.in(1, "GssQueueManagerConnection.save");
		GssDataModel.setProperty(GssDataModel.CONNECTION + getKey(),
				queueManagerName + "," + hostName + "," + port + "," + channelName);
		t.out(1, "GssQueueManagerConnection.save");
	}

	/**
	 * Saves this definition and makes it the default connection of an application.
	 *
	 * @param t the trace
	 * @param pluginId the application id
	 * @throws IOException if the saved connections cannot be written
	 */
	public void setDefaultConnectionApp(GssTrace t, String pluginId) throws IOException {
		t.in(1, "GssQueueManagerConnection.setDefaultConnectionApp");
		save(t);
		GssDataModel.setProperty(GssDataModel.DEFAULT + pluginId, getKey());
		t.out(1, "GssQueueManagerConnection.setDefaultConnectionApp");
	}

	/**
	 * Stops this connection being the default connection of an application; nothing happens if it is not.
	 *
	 * @param pluginId the application id
	 */
	public void removeDefaultConnectionApp(String pluginId) {
		synchronized (GssDataModel.class) {
			try {
				if (getKey().equals(GssDataModel.load().getProperty(GssDataModel.DEFAULT + pluginId))) {
					GssDataModel.setProperty(GssDataModel.DEFAULT + pluginId, null);
				}
			} catch (IOException e) {
				GssTraceException.format(GssTrace.getDefault(), "GssQueueManagerConnection.removeDefaultConnectionApp",
						"Removing the default connection of " + pluginId, e);
			}
		}
	}

	/**
	 * Returns the key this definition is saved under.
	 */
	private String getKey() {
		return queueManagerName + "@" + hostName + "(" + port + ")";
	}
}
