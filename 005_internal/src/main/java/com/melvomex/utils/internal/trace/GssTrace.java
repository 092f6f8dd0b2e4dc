package com.melvomex.utils.internal.trace;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The trace facility shared by all the dashboard plug-ins. While tracing is on, every
 * trace point is appended to a plain text trace file; while it is off, nothing is written.
 * The trace file is <code>trace.txt</code> in the dashboards' home folder
 * (see {@link #getHomeFolder()}).
 */
public class GssTrace {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/** True while tracing is on. Callers test it before building trace text. */
	public static boolean isTracing = false;

	// The shared instance; created when the class loads, so it is usable before any plug-in starts.
	private static final GssTrace defaultTrace = new GssTrace();

	// The open trace file, null while tracing is off.
	private PrintWriter writer = null;

	/**
	 * Returns the shared trace instance.
	 *
	 * @return the default trace
	 */
	public static GssTrace getDefault() {
		return defaultTrace;
	}

	/**
	 * Returns the folder that holds the dashboards' trace file and saved connections:
	 * the system property <code>melvomex.home</code>, else <code>.melvomex</code> in the
	 * user's home folder.
	 *
	 * @return the home folder
	 */
	public static File getHomeFolder() {
		String home = System.getProperty("melvomex.home");
		if (home == null) {
			home = System.getProperty("user.home") + File.separator + ".melvomex";
		}
		return new File(home);
	}

	/**
	 * Returns the trace file.
	 *
	 * @return the file trace points are written to
	 */
	private static File getTraceFile() {
		return new File(getHomeFolder(), "trace.txt");
	}

	/**
	 * Turns tracing on or off. Turning it on opens the trace file for appending; turning it
	 * off closes it.
	 *
	 * @param on true to trace
	 */
	public synchronized void setTracing(boolean on) {
		if (on && writer == null) {
			try {
				File file = getTraceFile();
				file.getParentFile().mkdirs();
				writer = new PrintWriter(new FileWriter(file, true), true);
			} catch (IOException e) {
				writer = null;
			}
		} else if (!on && writer != null) {
			writer.close();
			writer = null;
		}
		isTracing = (writer != null);
	}

	/**
	 * Traces the entry to a method.
	 *
	 * @param level the trace level
	 * @param method the method name
	 */
	public void in(int level, String method) {
		write(level, method, "> entry");
	}

	/**
	 * Traces the exit from a method.
	 *
	 * @param level the trace level
	 * @param method the method name
	 */
	public void out(int level, String method) {
		write(level, method, "< exit");
	}

	/**
	 * Traces the exit from a method with its return code.
	 *
	 * @param level the trace level
	 * @param method the method name
	 * @param rc the return code
	 */
	public void out(int level, String method, int rc) {
		write(level, method, "< exit rc=" + rc);
	}

	/**
	 * Traces a free-text trace point.
	 *
	 * @param level the trace level
	 * @param method the method name
	 * @param id the trace point id
	 * @param text the text
	 */
	public void info(int level, String method, int id, String text) {
		write(level, method, "  " + id + " " + text);
	}

	/**
	 * Writes one line to the trace file while tracing is on.
	 *
	 * @param level the trace level
	 * @param method the method name
	 * @param text the text of the line
	 */
	synchronized void write(int level, String method, String text) {
		if (writer != null) {
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
					+ " [" + Thread.currentThread().getName() + "] " + level + " " + method + " " + text);
		}
	}
}
