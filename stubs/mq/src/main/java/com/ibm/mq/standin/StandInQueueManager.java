// Stand-in for the IBM MQ classes for Java: the queue managers, in the program's memory, that the settings define.
package com.ibm.mq.standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.CMQC;

/**
 * A queue manager of the stand-in: its listener port, local queues, topic objects and subscriptions.
 * The queue managers are read once from the settings file named by the system property
 * <code>mq.standin.settings</code>, else from <code>mq-standin.properties</code> shipped in this bundle:
 * <pre>
 * queuemanagers=QM1,QM2
 * QM1.port=1414
 * QM1.queue.&lt;queue name&gt;=&lt;maximum depth&gt;
 * QM1.topic.&lt;topic object name&gt;=&lt;topic string&gt;
 * </pre>
 */
public class StandInQueueManager {

	private static Map<String, StandInQueueManager> queueManagers = null;

	private final String name;
	private final int port;
	private final Map<String, StandInQueue> queues = new TreeMap<String, StandInQueue>();
	private final Map<String, String> topics = new TreeMap<String, String>();
	/** The open subscriptions: the queue of each and the topic string it subscribes to. */
	private final Map<StandInQueue, String> subscriptions = new ConcurrentHashMap<StandInQueue, String>();

	private StandInQueueManager(String name, Properties settings) {
		this.name = name;
		this.port = Integer.parseInt(settings.getProperty(name + ".port", "1414").trim());
		for (String key : settings.stringPropertyNames()) {
			String value = settings.getProperty(key).trim();
			if (key.startsWith(name + ".queue.")) {
				queues.put(key.substring(name.length() + 7), new StandInQueue(Integer.parseInt(value)));
			} else if (key.startsWith(name + ".topic.")) {
				topics.put(key.substring(name.length() + 7), value);
			}
		}
	}

	/** All the queue managers by name, in the order of the settings. */
	public static synchronized Map<String, StandInQueueManager> all() {
		if (queueManagers == null) {
			Properties settings = new Properties();
			String file = System.getProperty("mq.standin.settings");
			try (InputStream in = file != null ? new FileInputStream(file)
					: StandInQueueManager.class.getResourceAsStream("/mq-standin.properties")) {
				settings.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("The IBM MQ stand-in settings cannot be read", e);
			}
			queueManagers = new LinkedHashMap<String, StandInQueueManager>();
			for (String name : settings.getProperty("queuemanagers", "").split(",")) {
				queueManagers.put(name.trim(), new StandInQueueManager(name.trim(), settings));
			}
		}
		return queueManagers;
	}

	/** The queue manager of that name, or null. */
	public static StandInQueueManager get(String name) {
		return all().get(name);
	}

	/** The queue manager whose listener has that port, or null. */
	public static StandInQueueManager listeningAt(int port) {
		for (StandInQueueManager qm : all().values()) {
			if (qm.port == port) {
				return qm;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public int getPort() {
		return port;
	}

	/** The local queues by name. */
	public Map<String, StandInQueue> getQueues() {
		return queues;
	}

	/** The topic strings by topic object name. */
	public Map<String, String> getTopics() {
		return topics;
	}

	public StandInQueue getQueue(String queueName) throws MQException {
		StandInQueue queue = queues.get(queueName);
		if (queue == null) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNKNOWN_OBJECT_NAME, this);
		}
		return queue;
	}

	/** The full topic string: the topic object's string, then '/' and the given string, as MQ joins them. */
	public String resolveTopic(String topicString, String topicObject) throws MQException {
		String object = topicObject == null ? "" : topicObject.trim();
		String string = topicString == null ? "" : topicString;
		if (!object.isEmpty()) {
			String base = topics.get(object);
			if (base == null) {
				throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNKNOWN_OBJECT_NAME, this);
			}
			string = base.isEmpty() ? string : string.isEmpty() ? base : base + "/" + string;
		}
		if (string.isEmpty()) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNKNOWN_OBJECT_NAME, this);
		}
		return string;
	}

	/** Opens a subscription to a topic string, which may hold the '#' and '+' wildcards. */
	public StandInQueue subscribe(String topicString) {
		StandInQueue queue = new StandInQueue(Integer.MAX_VALUE);
		subscriptions.put(queue, topicString);
		return queue;
	}

	public void unsubscribe(StandInQueue queue) {
		subscriptions.remove(queue);
	}

	/** Puts a publication to every subscription whose topic string matches. */
	public void publish(String topicString, MQMessage message) throws MQException {
		String[] levels = topicString.split("/", -1);
		for (Map.Entry<StandInQueue, String> s : subscriptions.entrySet()) {
			if (matches(s.getValue().split("/", -1), 0, levels, 0)) {
				s.getKey().put(message);
			}
		}
	}

	/** MQ's topic-level wildcards: '#' stands for any number of levels, '+' for exactly one. */
	private static boolean matches(String[] pattern, int p, String[] topic, int t) {
		if (p == pattern.length) {
			return t == topic.length;
		}
		if (pattern[p].equals("#")) {
			return matches(pattern, p + 1, topic, t) || (t < topic.length && matches(pattern, p, topic, t + 1));
		}
		return t < topic.length && (pattern[p].equals("+") || pattern[p].equals(topic[t]))
				&& matches(pattern, p + 1, topic, t + 1);
	}
}
