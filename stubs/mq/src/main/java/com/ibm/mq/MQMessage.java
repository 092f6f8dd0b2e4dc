// Stand-in for the IBM MQ classes for Java: a message, its descriptor fields and its data.
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import com.ibm.mq.constants.CMQC;

/**
 * A message: the descriptor fields used here and the data, written and read in order.
 */
public class MQMessage {

	public int persistence = 2;
	public String format = CMQC.MQFMT_NONE;

	private byte[] data = new byte[0];
	private int readPosition = 0;

	public void write(byte[] b) throws IOException {
		int length = data.length;
		data = Arrays.copyOf(data, length + b.length);
		System.arraycopy(b, 0, data, length, b.length);
	}

	public void readFully(byte[] b) throws IOException {
		if (readPosition + b.length > data.length) {
			throw new EOFException();
		}
		System.arraycopy(data, readPosition, b, 0, b.length);
		readPosition += b.length;
	}

	public int getMessageLength() throws IOException {
		return data.length;
	}

	/** The message as it is put: a copy that later writes to this one do not change. */
	MQMessage copy() {
		MQMessage m = new MQMessage();
		m.persistence = persistence;
		m.format = format;
		m.data = data.clone();
		return m;
	}

	/** Takes the fields and data of a message got, to be read from the start. */
	void take(MQMessage m) {
		persistence = m.persistence;
		format = m.format;
		data = m.data.clone();
		readPosition = 0;
	}
}
