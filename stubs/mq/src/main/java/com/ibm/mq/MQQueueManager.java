// Stand-in for the IBM MQ classes for Java: a connection to a queue manager of the stand-in.
package com.ibm.mq;

import java.util.Arrays;
import java.util.Hashtable;

import com.ibm.mq.constants.CMQC;
import com.ibm.mq.standin.StandInQueue;
import com.ibm.mq.standin.StandInQueueManager;

/**
 * A connection to one of the queue managers that the stand-in's settings define. With a host name in the
 * properties it is a client connection: accepted on a loopback host at a queue manager's listener port;
 * without one it is a local (bindings) connection by name.
 */
public class MQQueueManager {

	/** The name of the queue manager connected to. */
	public String name;

	private final StandInQueueManager queueManager;
	private boolean connected = true;

	@SuppressWarnings("rawtypes")
	public MQQueueManager(String queueManagerName, Hashtable properties) throws MQException {
		String wanted = queueManagerName == null ? "" : queueManagerName.trim();
		Object host = properties.get(CMQC.HOST_NAME_PROPERTY);
		if (host == null || host.toString().isEmpty()) {
			queueManager = StandInQueueManager.get(wanted);
			if (queueManager == null) {
				throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_Q_MGR_NAME_ERROR, this);
			}
		} else {
			Object port = properties.get(CMQC.PORT_PROPERTY);
			boolean loopback = Arrays.asList("localhost", "127.0.0.1", "::1").contains(host.toString().trim().toLowerCase());
			queueManager = loopback ? StandInQueueManager.listeningAt(port == null ? 1414 : ((Integer) port).intValue()) : null;
			if (queueManager == null) {
				throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_Q_MGR_NOT_AVAILABLE, this);
			}
			if (!wanted.isEmpty() && !wanted.equals(queueManager.getName())) {
				throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_Q_MGR_NAME_ERROR, this);
			}
		}
		name = queueManager.getName();
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() throws MQException {
		connected = false;
	}

	public synchronized MQQueue accessQueue(String queueName, int openOptions) throws MQException {
		checkConnected();
		return new MQQueue(this, queueManager.getQueue(queueName.trim()), openOptions);
	}

	public synchronized MQTopic accessTopic(String topicString, String topicObject, int openAs, int options) throws MQException {
		checkConnected();
		String resolved = queueManager.resolveTopic(topicString, topicObject);
		StandInQueue subscription = openAs == CMQC.MQTOPIC_OPEN_AS_SUBSCRIPTION ? queueManager.subscribe(resolved) : null;
		return new MQTopic(this, queueManager, resolved, subscription);
	}

	private void checkConnected() throws MQException {
		if (!connected) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_HCONN_ERROR, this);
		}
	}
}
