/*
 * Supplies the key suffixes and integer values that identify dashboard data in a preference store.
 * Each initial meter mode and message viewer key is built by appending a role name to a private
 * prefix that ends in a dot; for example, the queue depth key resolves to
 * "presentation.initial.meter.mode.qdepth". The integer constants are values stored under those
 * keys. The class is abstract and holds only static members, so callers use the constants without
 * creating an instance.
 */
package com.melvomex.dashboard.utils.internal.preferences;

/**
 * This class provides preference name suffixes that are used to identify data
 * in the preference store.
 */
public abstract class PreferenceConstantsSuffixesDashboard
{
	public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor 2010, 2015";

	/** General **/
	public static final String PREF_PRESENTATION_SUFFIX = "presentation.";

	/** Initial meter mode **/
	private static final String PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE = "presentation.initial.meter.mode.";
	
	/** Generator **/
	public static final String PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE_GENERATOR = PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE + "generator";

	/** Consumer **/
	public static final String PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE_CONSUMER = PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE + "consumer";

	/** Queue depth **/
	public static final String PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE_QDEPTH = PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE + "qdepth";

	/** Publisher **/
	public static final String PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE_PUBLISHER = PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE + "publisher";

	/** Subscriber **/
	public static final String PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE_SUBSCRIBER = PREF_PRESENTATION_SUFFIX_INITIAL_METER_MODE + "subscriber";

	/** Graph **/
	public static final int PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_GRAPH = 1;

	/** Dial **/
	public static final int PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_DIAL = 2;

	/** Meter **/
	public static final int PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_METER = 3;

	/** Figures **/
	public static final int PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_FIGURES = 4;
	
	
	/** Message Viewer **/
	private static final String PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER = "presentation.show.msgviewer.";

	/** Generator **/
	public static final String PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER_GENERATOR = PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER + "generator";

	/** Consumer **/
	public static final String PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER_CONSUMER = PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER + "consumer";

	/** Publisher **/
	public static final String PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER_PUBLISHER = PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER + "publisher";

	/** Subscriber **/
	public static final String PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER_SUBSCRIBER = PREF_PRESENTATION_SUFFIX_SHOW_MSGVIEWER + "subscriber";


	
	/** Default Connection **/
	public static final String PREF_DEFCONN_SUFFIX = "default.connection.";

	
	/** Default connection startup action **/
	public static final String PREF_DEFCONN_SUFFIX_STARTUP_ACTION = "default.connection.startup.action";

	/**
	 * Values stored under PREF_DEFCONN_SUFFIX_STARTUP_ACTION. That key starts with the same text
	 * as PREF_DEFCONN_SUFFIX but is written out in full, so editing one string does not change the
	 * other. These values (1 to 3) reuse numbers that also serve as meter mode values (1 to 4), so
	 * a stored number can only be read correctly together with the key it was stored under.
	 */
	public static final int PREF_DEFCONN_STARTUP_ACTION_VALUE_ALWAYS_USE = 1;
	public static final int PREF_DEFCONN_STARTUP_ACTION_VALUE_ASK = 2;
	public static final int PREF_DEFCONN_STARTUP_ACTION_VALUE_IGNORE = 3;

}
