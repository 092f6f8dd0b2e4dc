package com.melvomex.utils.internal.wmq.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Properties;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * Connections to queue managers, and the saved connection definitions with the default connection of
 * each application. The definitions are kept in <code>connections.properties</code> in the dashboards'
 * home folder ({@link GssTrace#getHomeFolder()}):
 * <pre>
 * connection.&lt;key&gt;=&lt;queue manager&gt;,&lt;host&gt;,&lt;port&gt;,&lt;channel&gt;
 * default.&lt;application id&gt;=&lt;key of its default connection&gt;
 * </pre>
 */
public class GssDataModel {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/** Key prefix of a saved connection. */
	final static String CONNECTION = "connection.";
	/** Key prefix of an application's default connection. */
	final static String DEFAULT = "default.";

	/**
	 * Returns the default connection of an application.
	 *
	 * @param pluginId the application id
	 * @return the connection definition, or null if the application has none
	 */
	public static GssQueueManagerConnection getDefaultConnectionApp(String pluginId) {
		Properties settings = load();
		String key = settings.getProperty(DEFAULT + pluginId);
		String value = key == null ? null : settings.getProperty(CONNECTION + key);
		return value == null ? null : GssQueueManagerConnection.parse(value);
	}

	/**
	 * Returns a queue manager: over a connection that its owner hands in, else connected anew, as a client
	 * from a connection definition or locally by name.
	 *
	 * @param t the trace
	 * @param conn the connection definition of a client connection made anew; may be null otherwise
	 * @param qmgrName the queue manager name
	 * @param mqQmgr the owner's connection, or null to connect anew
	 * @param isClient true to connect anew as a client from conn, false to connect locally by name
	 * @param disconnectOnClose whether closing the queue manager disconnects the owner's connection
	 * @return the queue manager, or null if there is no connection
	 */
	public static GssQueueManager getQueueManager(GssTrace t, GssQueueManagerConnection conn, String qmgrName,
			MQQueueManager mqQmgr, boolean isClient, boolean disconnectOnClose) {
		t.in(1, "GssDataModel.getQueueManager");
		GssQueueManager qm = null;
		if (mqQmgr != null) {
			if (mqQmgr.isConnected()) {
				qm = new GssQueueManager(t, qmgrName, mqQmgr, disconnectOnClose);
			}
		} else {
			try {
				qm = isClient ? conn.connect(t) : connect(t, qmgrName, new Hashtable<String, Object>());
			} catch (GssException e) {
				GssTraceException.format(t, "GssDataModel.getQueueManager", "Connecting to " + qmgrName, e);
			}
		}
		t.out(1, "GssDataModel.getQueueManager");
		return qm;
	}

	/**
	 * Connects to a queue manager.
	 *
	 * @param properties the connection properties of the IBM MQ classes for Java
	 * @return the connected queue manager
	 * @throws GssException with the MQ reason code if the connection is refused
	 */
	static GssQueueManager connect(GssTrace t, String qmgrName, Hashtable<String, Object> properties) throws GssException {
		try {
			return new GssQueueManager(t, qmgrName, new MQQueueManager(qmgrName, properties), true);
		} catch (MQException e) {
			throw new GssException("Connecting to queue manager " + qmgrName + " failed with reason code "
					+ e.reasonCode + ".", e.reasonCode, e);
		}
	}

	/**
	 * Reads the saved settings; none if the file is missing or unreadable.
	 */
	static synchronized Properties load() {
		Properties settings = new Properties();
		File file = getFile();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				settings.load(in);
			} catch (IOException e) {
				GssTraceException.format(GssTrace.getDefault(), "GssDataModel.load", "Reading " + file, e);
			}
		}
		return settings;
	}

	private static File getFile() {
		return new File(GssTrace.getHomeFolder(), "connections.properties");
	}

	/**
	 * Sets one saved setting, or removes it when the value is null.
	 */
	static synchronized void setProperty(String key, String value) throws IOException {
		Properties settings = load();
		if (value == null) {
			settings.remove(key);
		} else {
			settings.setProperty(key, value);
		}
		File file = getFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			settings.store(out, "Saved IBM MQ connections");
		}
	}
}
