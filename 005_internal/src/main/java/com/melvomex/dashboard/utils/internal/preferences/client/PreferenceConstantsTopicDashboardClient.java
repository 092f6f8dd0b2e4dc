package com.melvomex.dashboard.utils.internal.preferences.client;

import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;

/**
 * An internal class for the "JMS Topic Dashboard" and the "JMS Message Dashboard" packages.
 * <br><br>
 * Preference store constants for the "JMS Topic Dashboard" and the "JMS Message Dashboard" plug-ins.
 * These plug-ins share the same preference store.
 * <br><br>
 * A client preference is named like this: <tt>&lt;prefix&gt;.&lt;preference-name&gt;</tt>,
 * where
 * <tt>&lt;prefix&gt;</tt> is <tt>com.melvomex.dashboard.topic.client.</tt>.
 * <br><br>
 * <b>UI Control: </b>
 *   Switches in the "JMS Topic Dashboard" and the "JMS Message Dashboard - Advanced" preference page
 *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDs*<br>
 *   and com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsAdvanced.
 */
public class PreferenceConstantsTopicDashboardClient extends PreferenceConstantsSuffixesDashboard
{
  /**
   * All keys below except the license key are built by concatenating onto PREF_PREFIX. For
   * example, PREF_PRESENTATION_SHOW_MSGVIEWER_PUBLISHER is
   * "com.melvomex.dashboard.topic.client.preference.presentation.show.msgviewer.publisher". These
   * strings are the stored keys. Changing part of a prefix moves every key under it, and values
   * saved under the old keys are no longer read. PreferenceManagerTopicDashboardClient raises the
   * presentation event for keys starting with PREF_PRESENTATION_PREFIX and the message viewer
   * event for keys starting with PREF_PREFIX + "msgviewer.". The default connection and license
   * keys raise neither. Both meter mode keys take the same values, 0 to 2.
   */
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";
  
  
  /**
   * Preference prefix. This prefix is applied to all client preferences.
   * <br><br>
   * Example:<br>
   * <tt>com.melvomex.dashboard.topic.client.preference.</tt>
   */
  public static final String PREF_PREFIX = "com.melvomex.dashboard.topic.client.preference.";

  
  
  /**
   * Key for license agreement preference.
   */
  public static final String PREF_LICENSE_AGREEMENT_ACCEPTED = "com.melvomex.dashboard.topic.client.license.agreement.accepted";

  
  
  // Presentation preferences.

  /**
   * Prefix for all preferences that have an effect on visual presentation of the Topic Dashboard and the Message Dashboard.
   * <br><br>
   * <b>UI Control: </b>
   *   Switches in the "JMS Topic Dashboard" and the "JMS Message Dashboard - Advanced" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDs*<br>
   *   and com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsAdvanced.
   */
  public static final String PREF_PRESENTATION_PREFIX = PREF_PREFIX + "presentation.";
  /**
   * Preference that defines the initial state of the buttons in the meter panel at the top of the Topic Dashboard Publisher view part.
   * Possible values:
   * <table>
   * <tr><td>0</td><td>Rate</td></tr>
   * <tr><td>1</td><td>Cumulated</td></tr>
   * <tr><td>2</td><td>Current</td></tr>
   * </table>
   * <b>UI Control: </b>
   *   Switch "[dashboard] Client Meter Initial State" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDs*.
   */
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_PUBLISHER = PREF_PRESENTATION_PREFIX + "initial.meter.mode.publisher";
  /**
   * Preference that defines the initial state of the buttons in the meter panel at the top of the Topic Dashboard Subscriber view part.
   * Possible values:
   * <table>
   * <tr><td>0</td><td>Rate</td></tr>
   * <tr><td>1</td><td>Cumulated</td></tr>
   * <tr><td>2</td><td>Current</td></tr>
   * </table>
   * <b>UI Control: </b>
   *   Switch "[dashboard] Client Meter Initial State" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDs*.
   */
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_SUBSCRIBER = PREF_PRESENTATION_PREFIX + "initial.meter.mode.subscriber";
  /**
   * Determines, if the Topic Dashboard Publisher view parts shows the message viewer.
   * <b>UI Control: </b>
   *   Switch "[dashboard] Show Message Viewer" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDs*.
   */
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_PUBLISHER = PREF_PRESENTATION_PREFIX + "show.msgviewer.publisher";
  /**
   * Determines, if the Topic Dashboard Subscriber view parts shows the message viewer.
   * <b>UI Control: </b>
   *   Switch "[dashboard] Show Message Viewer" in the "JMS Message Dashboard" preference page
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDs*.
   */
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_SUBSCRIBER = PREF_PRESENTATION_PREFIX + "show.msgviewer.subscriber";

  
  
  // Default connection preferences.

  /**
   * Prefix for all preferences that define the behavior regarding the default connection.
   * <b>UI Control: </b>
   *   Switches in the "JMS Topic Dashboard" or "JMS Message Dashboard", preference page "Default Connection"
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDsConn
   *   or com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsConn.
   */
  public static final String PREF_DEFCONN_PREFIX = PREF_PREFIX + "default.connection.";
  /**
   * Action that will be performed when the Topic Dashboard views are opened.
   * <b>UI Control: </b>
   *   Switch "[dashboard] Action at startup" in the "JMS Topic Dashboard" or "JMS Message Dashboard", 
   *   preference page "Default Connection"
   *   <br>See: com.melvomex.dashboard.ui.preferences.page.PreferencePgTopicDsConn
   *   or com.melvomex.dashboard.ui.preferences.page.PreferencePgMsgDsConn.
   */
  public static final String PREF_DEFCONN_STARTUP_ACTION = PREF_DEFCONN_PREFIX + "startup.action";

}
