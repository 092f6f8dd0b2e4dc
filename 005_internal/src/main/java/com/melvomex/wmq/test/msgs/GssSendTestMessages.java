package com.melvomex.wmq.test.msgs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.ibm.mq.MQDestination;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.constants.CMQC;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

/**
 * A test-message engine that puts or publishes text messages of a set size and persistence: a template
 * followed by the 7-digit number of the message, padded with blanks to the size.
 */
abstract class GssSendTestMessages extends GssTestMessages {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String template;
	private boolean persistence = false;
	private int messageSize = 100;

	/**
	 * Creates an engine.
	 *
	 * @param qm the queue manager
	 * @param action what the engine does, for its error messages
	 * @param template the text that begins each message
	 */
	GssSendTestMessages(GssQueueManager qm, String action, String template) {
		super(qm, action, true);
		this.template = template;
	}

	/**
	 * Sets whether the messages are persistent; applies from the next start.
	 *
	 * @param persistent true for persistent messages
	 */
	public void setMessagePersistence(boolean persistent) {
		persistence = persistent;
	}

	/**
	 * Sets the size of the messages in bytes; applies from the next start. A size below the template and
	 * number gives messages of just those.
	 *
	 * @param size the size
	 */
	public void setMessageSize(int size) {
		messageSize = size;
	}

	/**
	 * Puts the message of a number.
	 *
	 * @return its data
	 */
	byte[] put(MQDestination destination, int number) throws MQException, IOException {
		StringBuilder text = new StringBuilder(template).append(String.format("%07d", number % 10000000));
		while (text.length() < messageSize) {
			text.append(' ');
		}
		byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
		MQMessage message = new MQMessage();
		message.format = CMQC.MQFMT_STRING;
		message.persistence = persistence ? CMQC.MQPER_PERSISTENT : CMQC.MQPER_NOT_PERSISTENT;
		message.write(data);
		MQPutMessageOptions pmo = new MQPutMessageOptions();
		pmo.options = CMQC.MQPMO_NO_SYNCPOINT | CMQC.MQPMO_FAIL_IF_QUIESCING;
		destination.put(message, pmo);
		return data;
	}
}
