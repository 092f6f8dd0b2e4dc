/*
 * Holds the preference-store keys for the QDepth server meter, each formed by appending a dotted
 * name to PREF_PREFIX; PreferenceManagerQDepthServer treats a change to any key starting with that
 * prefix as a presentation change.
 */
package com.melvomex.dashboard.utils.internal.preferences.qdepth;

/**
 * Declares constant definitions for all preferences that are used by the QDepth server.
 */
@SuppressWarnings({"nls"})
public class PreferenceConstantsQDepthServer {   
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";
  
  // Preference key prefix.
  public static final String PREF_PREFIX = "com.melvomex.qdepth.";  

  // Range
  public static final String PREF_RANGE_AUTOMATIC = PREF_PREFIX + "range.automatic";  
  public static final String PREF_RANGE_MINIMUM_VALUE = PREF_PREFIX + "range.minimum";  
  public static final String PREF_RANGE_MAXIMUM_VALUE = PREF_PREFIX + "range.maximum"; 

  // Meter presentation
  public static final String PREF_SHOW_MIN_MAX_MARKERS = PREF_PREFIX + "show.min.max.markers"; 
  // Meter display keys share the same prefix, so editing any of them also triggers the manager's
  // delayed presentation event.
  public static final String PREF_SHOW_VALUE = PREF_PREFIX + "show.value";  
  public static final String PREF_REFRESH_RATE = PREF_PREFIX + "refresh.rate";  
  public static final String PREF_SHOW_METER_AS = PREF_PREFIX + "show.meter.as";  
  
}
