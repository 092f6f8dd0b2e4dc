package com.melvomex.dashboard.utils.internal.preferences.client;

import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;

/**
 * An internal class for the "JMS Queue Dashboard" and "JMS Message Dashboard" packages.
 * <br><br>
 * Preference store constants for "JMS Queue Dashboard" and "JMS Message Dashboard" plug-ins.
 * These plug-ins share the same preference store.
 * <br><br>
 * A client preference is named like this: <tt>&lt;prefix&gt;.&lt;preference-name&gt;</tt>,
 * where <tt>&lt;prefix&gt;</tt> is <tt>com.melvomex.dashboard.queue.client.</tt>.
 * <br><br>
 * <b>UI Control: </b>
 *   Switches in the "JMS Queue Dashboard" and the "JMS Message Dashboard - Advanced" preference page
 *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDs*<br>
 *   and com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsAdvanced.
 */
public class PreferenceConstantsQueueDashboardClient extends PreferenceConstantsSuffixesDashboard
{
  /**
   * All keys below except the license key are built by concatenating onto PREF_PREFIX. For
   * example, PREF_PRESENTATION_INITIAL_METER_MODE_GENERATOR is
   * "com.melvomex.dashboard.queue.client.preference.presentation.initial.meter.mode.generator". These
   * strings are the stored keys. Changing part of a prefix moves every key under it, and values
   * already saved under the old keys are no longer read. PreferenceManagerQueueDashboardClient
   * sorts changes by prefix. A key starting with PREF_PRESENTATION_PREFIX raises the presentation
   * event, and one starting with PREF_PREFIX + "msgviewer." raises the message viewer event. The
   * default connection and license keys raise neither. The license key lies outside PREF_PREFIX.
   * The three meter mode keys take the same values, 0 to 2.
   */
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";
  
  /**
   * Preference prefix. This prefix is applied to all client preferences.
   * <br><br>
   * Example:<br>
   * <tt>com.melvomex.dashboard.queue.client.preference.</tt>
   */
  public static final String PREF_PREFIX = "com.melvomex.dashboard.queue.client.preference.";

  
  
  /**
   * Key for license agreement preference.
   */
  public static final String PREF_LICENSE_AGREEMENT_ACCEPTED = "com.melvomex.dashboard.queue.client.license.agreement.accepted";
  
  
  // Presentation preferences.

  /**
   * Prefix for all preferences that have an effect on visual presentation of the Queue Dashboard and the Message Dashboard.
   * <br><br>
   * <b>UI Control: </b>
   *   Switches in the "JMS Queue Dashboard" and the "JMS Message Dashboard - Advanced" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDs*<br>
   *   and com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsAdvanced.
   */
  public static final String PREF_PRESENTATION_PREFIX = PREF_PREFIX + "presentation.";
  /**
   * Preference that defines the initial state of the buttons in the meter panel at the top of the Queue Dashboard Generator view part.
   * Possible values:
   * <table>
   * <tr><td>0</td><td>Rate</td></tr>
   * <tr><td>1</td><td>Cumulated</td></tr>
   * <tr><td>2</td><td>Current</td></tr>
   * </table>
   * <b>UI Control: </b>
   *   Switch "[dashboard] Client Meter Initial State" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDs*.
   */
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_GENERATOR = PREF_PRESENTATION_PREFIX + "initial.meter.mode.generator";
  /**
   * Preference that defines the initial state of the buttons in the meter panel at the top of the Queue Dashboard Consumer view part.
   * Possible values:
   * <table>
   * <tr><td>0</td><td>Rate</td></tr>
   * <tr><td>1</td><td>Cumulated</td></tr>
   * <tr><td>2</td><td>Current</td></tr>
   * </table>
   * <b>UI Control: </b>
   *   Switch "[dashboard] Client Meter Initial State" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDs*.
   */
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_CONSUMER = PREF_PRESENTATION_PREFIX + "initial.meter.mode.consumer";
  /**
   * Preference that defines the initial state of the buttons in the meter panel at the top of the Queue Dashboard Queue Browser view part.
   * Possible values:
   * <table>
   * <tr><td>0</td><td>Rate</td></tr>
   * <tr><td>1</td><td>Cumulated</td></tr>
   * <tr><td>2</td><td>Current</td></tr>
   * </table>
   * <b>UI Control: </b>
   *   Switch "[dashboard] Client Meter Initial State" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDs*.
   */
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_QDEPTH = PREF_PRESENTATION_PREFIX + "initial.meter.mode.qdepth";
  /**
   * Determines, if the Queue Dashboard Generator view parts shows the message viewer.
   * <b>UI Control: </b>
   *   Switch "[dashboard] Show Message Viewer" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDs*.
   */
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_GENERATOR = PREF_PRESENTATION_PREFIX + "show.msgviewer.generator";
  /**
   * Determines, if the Queue Dashboard Consumer and Queue Browser view parts show the message viewer.
   * <b>UI Control: </b>
   *   Switch "[dashboard] Show Message Viewer" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDs*.
   */
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_CONSUMER = PREF_PRESENTATION_PREFIX + "show.msgviewer.consumer";

  

  // Default connection preferences.

  /**
   * Prefix for all preferences that define the behavior regarding the default connection.
   * <br><br>
   * <b>UI Control: </b>
   *   Switches in the "JMS Queue Dashboard" or "JMS Message Dashboard", preference page "Default Connection"
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDsConn
   *   or com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsConn.
   */
  public static final String PREF_DEFCONN_PREFIX = PREF_PREFIX + "default.connection.";
  /**
   * Action that will be performed when the Queue Dashboard views are opened.
   * <b>UI Control: </b>
   *   Switch "[dashboard] Action at startup" in the "JMS Queue Dashboard" or "JMS Message Dashboard", 
   *   preference page "Default Connection" <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgQueueDsConn
   *   or com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsConn.
   */
  public static final String PREF_DEFCONN_STARTUP_ACTION = PREF_DEFCONN_PREFIX + "startup.action";

}
