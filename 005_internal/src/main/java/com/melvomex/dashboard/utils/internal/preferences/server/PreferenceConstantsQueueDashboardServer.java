/*
 * Lists the Queue Dashboard Server preference keys, all built from PREF_PREFIX; the ones below sit
 * under PREF_PRESENTATION_PREFIX, so PreferenceManagerQueueDashboardServer reports a change to any
 * of them as a presentation event.
 */
package com.melvomex.dashboard.utils.internal.preferences.server;

import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;

/**     
 * Declares constant definitions for all preferences that are used by the 
 * application for the Queue Dashboard Server.
 */
@SuppressWarnings({"nls"})
public class PreferenceConstantsQueueDashboardServer extends PreferenceConstantsSuffixesDashboard {
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";    
  
  // Preference key prefix.
  public static final String PREF_PREFIX = "com.melvomex.dashboard.queue.server.preference.";
      
  // Presentation
  public static final String PREF_PRESENTATION_PREFIX = PREF_PREFIX + "presentation."; 
  
  // One initial meter mode key per meter: generator, consumer and queue depth.
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_GENERATOR = PREF_PRESENTATION_PREFIX + "initial.meter.mode.generator";
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_CONSUMER = PREF_PRESENTATION_PREFIX + "initial.meter.mode.consumer";
  public static final String PREF_PRESENTATION_INITIAL_METER_MODE_QDEPTH = PREF_PRESENTATION_PREFIX + "initial.meter.mode.qdepth";
  
  // Message viewer visibility keys also sit under the presentation prefix, not "msgviewer.", so
  // toggling them raises a presentation event.
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_GENERATOR = PREF_PRESENTATION_PREFIX + "show.msgviewer.generator";
  public static final String PREF_PRESENTATION_SHOW_MSGVIEWER_CONSUMER = PREF_PRESENTATION_PREFIX + "show.msgviewer.consumer";
}
