package com.melvomex.wmq.test.msgs;

import java.nio.ByteBuffer;

import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;

/**
 * Told what a test-message engine does. Called on the engine's thread.
 */
public interface IGssTestMessagesListener {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The engine has opened its queue or topic and runs.
	 *
	 * @param t the trace
	 * @param id the id the engine was started with
	 */
	public void started(GssTrace t, Object id);

	/**
	 * The engine has ended: stopped, at its maximum number of messages, or on an error.
	 *
	 * @param t the trace
	 * @param e the error, or null
	 * @param id the id the engine was started with
	 * @param num the number of messages sent or received
	 * @param rc 0, or the MQ reason code of the error
	 */
	public void finish(GssTrace t, GssException e, Object id, int num, int rc);

	/**
	 * A message was put or published; its text, cut to GssCommon's string length.
	 *
	 * @param t the trace
	 * @param date when
	 * @param msg the text
	 * @param msgLen the length of the whole message in bytes
	 */
	public void messageSent(GssTrace t, String date, String msg, int msgLen);

	/**
	 * A message was put or published; its bytes, cut to GssCommon's byte length.
	 *
	 * @param t the trace
	 * @param date when
	 * @param data the bytes
	 * @param msgLen the length of the whole message in bytes
	 */
	public void messageSent(GssTrace t, String date, ByteBuffer data, int msgLen);

	/**
	 * A message was got or a publication received; its text, cut to GssCommon's string length.
	 *
	 * @param t the trace
	 * @param date when
	 * @param msg the text
	 * @param msgLen the length of the whole message in bytes
	 */
	public void messageReceived(GssTrace t, String date, String msg, int msgLen);

	/**
	 * A message was got or a publication received; its bytes, cut to GssCommon's byte length.
	 *
	 * @param t the trace
	 * @param date when
	 * @param data the bytes
	 * @param msgLen the length of the whole message in bytes
	 */
	public void messageReceived(GssTrace t, String date, ByteBuffer data, int msgLen);
}
