/*
 * Lists the Topic Dashboard Server preference keys, all built from PREF_PREFIX; those below sit
 * under PREF_PRESENTATION_PREFIX, which PreferenceManagerTopicDashboardServer maps to a
 * presentation event.
 */
package com.melvomex.dashboard.utils.internal.preferences.server;

import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;

/**     
 * Declares constant definitions for all preferences that are used by the 
 * application for the Topic Dashboard Server.
 */
@SuppressWarnings({"nls"})
public class PreferenceConstantsTopicDashboardServer extends PreferenceConstantsSuffixesDashboard {
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";    
  
  // Preference key prefix.
  public static final String PREF_PREFIX = "com.melvomex.dashboard.topic.server.preference.";
     
  // Presentation
  public static final String PREF_PRESENTATION_PREFIX = PREF_PREFIX + "presentation."; 
  // One initial meter mode key each for the publisher and subscriber meters.
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_PUBLISHER = PREF_PRESENTATION_PREFIX + "initial.meter.mode.publisher";
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_SUBSCRIBER = PREF_PRESENTATION_PREFIX + "initial.meter.mode.subscriber";
  // Viewer visibility keys also fall under the presentation prefix, not "msgviewer.", when the
  // manager classifies a change.
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_PUBLISHER = PREF_PRESENTATION_PREFIX + "show.msgviewer.publisher";
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_SUBSCRIBER = PREF_PRESENTATION_PREFIX + "show.msgviewer.subscriber";
}
