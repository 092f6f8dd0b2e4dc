package com.melvomex.utils.internal.trace;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an exception, with its message and stack, to the trace.
 */
public class GssTraceException {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Writes a message and an exception to the trace.
	 *
	 * @param t the trace
	 * @param method the method that caught the exception
	 * @param message what was being done
	 * @param e the exception; may be null
	 */
	public static void format(GssTrace t, String method, String message, Throwable e) {
		StringWriter stack = new StringWriter();
		if (e != null) {
			e.printStackTrace(new PrintWriter(stack));
		}
		t.write(1, method, "! " + message + (e == null ? "" : System.lineSeparator() + stack));
	}
}
