/*
 * Drives a message-generator view from the queue preference store. The view registers with the
 * queue preference manager when built and leaves it again in viewClosing. A change event whose
 * type is exactly the msgviewer prefix makes it push the stored message limit and font into the
 * inherited msgViewer. Its starting meter mode and visibility flag come from keys ending in
 * generator. The message-viewer keys are unsuffixed, so a generator and a consumer view read from
 * one set.
 */
package com.melvomex.dashboard.utils.internal.views.server;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.preferences.server.PreferenceManagerQueueDashboardServer;
import com.melvomex.dashboard.utils.internal.views.MsgGeneratorViewBase;

import org.eclipse.jface.preference.IPreferenceStore;

public class MsgGeneratorViewServer
   extends MsgGeneratorViewBase
   implements IDashboardPreferenceChangeListener
{
  public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets Ltd 2010, 2015";

  public MsgGeneratorViewServer()
  {
    super();

    // The static manager keeps this instance registered until viewClosing runs, so every open
    // generator view gets each change event.
    PreferenceManagerQueueDashboardServer.addDashboardPreferenceChangeListener(this);
  }

  @Override
  public void viewClosing()
  {
    // Undoes the constructor's registration; closing the view without this call would leave it on
    // the manager's listener list.
    PreferenceManagerQueueDashboardServer.removeDashboardPreferenceChangeListener(this);
  }

  @Override
  public void preferenceChanged(
    DashboardPreferenceChangedEvent e)
  {
    final String prefQueuePrefix = "com.melvomex.dashboard.queue.server.preference.";

    // Exact match only: compareTo is 0 just for identical strings, so other event types, including
    // longer msgviewer keys, are ignored. The event type must be non-null.
    if (e.getPreferenceType().compareTo(prefQueuePrefix+"msgviewer.")==0)
    {
      setCurrentPreferencesIntoMsgViewer();
    }
  }

  @Override
  public void setCurrentPreferencesIntoMsgViewer()
  {
    final String prefQueuePrefix = "com.melvomex.dashboard.queue.server.preference.";

    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQueue();

    // Unset keys come back as the store's defaults, so this also serves for the first load before
    // any settings were saved.
    int maxMsgLimit = prefStore.getInt(prefQueuePrefix+"msgviewer.max.msgs");

    String fontName = prefStore.getString(prefQueuePrefix+"msgviewer.font.name");
    int fontStyle = prefStore.getInt(prefQueuePrefix+"msgviewer.font.style");
    int fontSize = prefStore.getInt(prefQueuePrefix+"msgviewer.font.size");

    // msgViewer is inherited from the base view and must already exist when a change event
    // arrives.
    msgViewer.setMaxMessages(maxMsgLimit);

    msgViewer.setFont(fontName, fontStyle, fontSize);
  }

  @Override
  public int getInitialMeterMode()
  {
    final int initialMeterMode;

    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQueue();

    int pref_initialMeterMode = prefStore.getInt(
      "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.generator");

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
      // Reached for any stored value that equals none of the dial, meter or figures constants, so
      // unknown numbers fall back to the graph mode.
      initialMeterMode = VIEW_MODE_GRAPH;
    }

    return initialMeterMode;
  }

  @Override
  public boolean isInitiallyShowMsgViewer()
  {
    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQueue();

    // Per-view flag: the generator suffix keeps this separate from the consumer's show setting.
    return prefStore.getBoolean(
      "com.melvomex.dashboard.queue.server.preference.presentation.show.msgviewer.generator");
  }
}
