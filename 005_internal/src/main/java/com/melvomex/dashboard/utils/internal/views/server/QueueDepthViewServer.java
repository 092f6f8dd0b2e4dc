/*
 * Chooses the starting meter mode of the queue-depth view from the queue preference store and
 * reports the view's fixed ID. It registers with no preference manager, so it never reacts to
 * preference changes, and viewClosing has nothing to undo.
 */
package com.melvomex.dashboard.utils.internal.views.server;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.views.QueueDepthViewBase;

import org.eclipse.jface.preference.IPreferenceStore;

public class QueueDepthViewServer
    extends QueueDepthViewBase
{
  public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets Ltd 2010, 2015";

  /**
   * Left empty because nothing was registered at construction, unlike the message views, which
   * remove a listener here.
   */
  @Override
  public void viewClosing()
  {
  }

  @Override
  public int getInitialMeterMode()
  {
    final int initialMeterMode;

    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQueue();

    int pref_initialMeterMode = prefStore.getInt(
      "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.qdepth");

    // map the stored preference value onto the meter mode (0 = disabled)
    if (pref_initialMeterMode==PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_DIAL)
    {
      initialMeterMode = VIEW_MODE_DIAL;
    }
    else if (pref_initialMeterMode==PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_METER)
    {
      initialMeterMode = VIEW_MODE_METER;
    }
    else if (pref_initialMeterMode==PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_FIGURES)
    {
      initialMeterMode = VIEW_MODE_FIGURES;
    }
    else
    {
      // Any stored qdepth value matching none of the three constants falls to the graph mode.
      initialMeterMode = VIEW_MODE_GRAPH;
    }

    return initialMeterMode;
  }

  /**
   * getViewID returns this constant, so each instance reports the same ID.
   */
  public static final String ID = "com.melvomex.dashboard.utils.qdepthview";

  @Override
  public String getViewID()
  {
    return ID;
  }
}
