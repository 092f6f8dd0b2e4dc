// Stand-in for the IBM MQ classes for Java: sends PCF commands to a queue manager's command server.
package com.ibm.mq.headers.pcf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.CMQCFC;
import com.ibm.mq.headers.MQDataException;
import com.ibm.mq.standin.StandInQueueManager;

/**
 * Answers the inquiries on local queues (MQCMD_INQUIRE_Q) and topic objects (MQCMD_INQUIRE_TOPIC) from the
 * objects of the connected queue manager: one response per object whose name matches the requested name,
 * which may end in '*'. No match is answered with MQRC_UNKNOWN_OBJECT_NAME, as MQ does.
 */
public class PCFMessageAgent {

	private MQQueueManager queueManager;

	public PCFMessageAgent(MQQueueManager queueManager) throws MQDataException {
		this.queueManager = queueManager;
	}

	public synchronized PCFMessage[] send(PCFMessage request) throws PCFException, MQDataException, IOException {
		if (queueManager == null || !queueManager.isConnected()) {
			throw new MQDataException(CMQC.MQCC_FAILED, CMQC.MQRC_HCONN_ERROR, this);
		}
		StandInQueueManager qm = StandInQueueManager.get(queueManager.name);
		ArrayList<PCFMessage> responses = new ArrayList<PCFMessage>();
		if (request.command == CMQCFC.MQCMD_INQUIRE_Q) {
			String pattern = request.getStringParameterValue(CMQC.MQCA_Q_NAME);
			int type = request.getIntParameterValue(CMQC.MQIA_Q_TYPE);
			for (String name : qm.getQueues().keySet()) {
				if (matches(pattern, name) && (type == CMQC.MQQT_LOCAL || type == CMQC.MQQT_ALL)) {
					PCFMessage response = new PCFMessage(request.command);
					response.addParameter(CMQC.MQCA_Q_NAME, name);
					response.addParameter(CMQC.MQIA_Q_TYPE, CMQC.MQQT_LOCAL);
					response.addParameter(CMQC.MQIA_DEFINITION_TYPE, CMQC.MQQDT_PREDEFINED);
					responses.add(response);
				}
			}
		} else if (request.command == CMQCFC.MQCMD_INQUIRE_TOPIC) {
			String pattern = request.getStringParameterValue(CMQC.MQCA_TOPIC_NAME);
			for (Map.Entry<String, String> topic : qm.getTopics().entrySet()) {
				if (matches(pattern, topic.getKey())) {
					PCFMessage response = new PCFMessage(request.command);
					response.addParameter(CMQC.MQCA_TOPIC_NAME, topic.getKey());
					response.addParameter(CMQC.MQCA_TOPIC_STRING, topic.getValue());
					responses.add(response);
				}
			}
		} else {
			throw new PCFException(CMQC.MQCC_FAILED, CMQCFC.MQRCCF_COMMAND_FAILED, this);
		}
		if (responses.isEmpty()) {
			throw new PCFException(CMQC.MQCC_FAILED, CMQC.MQRC_UNKNOWN_OBJECT_NAME, this);
		}
		return responses.toArray(new PCFMessage[responses.size()]);
	}

	public synchronized void disconnect() throws MQDataException {
		queueManager = null;
	}

	/** An MQ generic name: a trailing '*' stands for any ending. */
	private static boolean matches(String pattern, String name) {
		return pattern.endsWith("*") ? name.startsWith(pattern.substring(0, pattern.length() - 1)) : name.equals(pattern);
	}
}
