/*
 * Drives a message-publisher view from the topic preference store. The view registers with the
 * topic preference manager while constructed and deregisters in viewClosing. A change event whose
 * type is exactly the topic msgviewer prefix triggers a reload of the message limit and font into
 * the inherited msgViewer. The initial meter mode and show flag come from keys ending in
 * publisher. The unsuffixed msgviewer keys are read from the same topic store by the subscriber
 * view too.
 */
package com.melvomex.dashboard.utils.internal.views.server;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.preferences.server.PreferenceManagerTopicDashboardServer;
import com.melvomex.dashboard.utils.internal.views.MsgPublisherViewBase;

import org.eclipse.jface.preference.IPreferenceStore;

public class MsgPublisherViewServer
    extends MsgPublisherViewBase
    implements IDashboardPreferenceChangeListener
{
  public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets Ltd 2010, 2015";

  public MsgPublisherViewServer()
  {
    super();

    // Registers with the topic manager, not the queue one, so only topic preference events reach
    // this view; it stays registered until viewClosing.
    PreferenceManagerTopicDashboardServer.addDashboardPreferenceChangeListener(this);
  }

  @Override
  public void viewClosing()
  {
    // Mirrors the constructor; without it the static topic manager would keep a reference to the
    // closed view.
    PreferenceManagerTopicDashboardServer.removeDashboardPreferenceChangeListener(this);
  }

  @Override
  public void preferenceChanged(
    DashboardPreferenceChangedEvent e)
  {
    final String prefTopicPrefix = "com.melvomex.dashboard.topic.server.preference.";

    // compareTo equal to 0 is string equality, so only the exact topic msgviewer group string
    // matches; a queue-side event or a longer key is ignored. The event type must not be null.
    if (e.getPreferenceType().compareTo(prefTopicPrefix+"msgviewer.")==0)
    {
      setCurrentPreferencesIntoMsgViewer();
    }
  }

  @Override
  public void setCurrentPreferencesIntoMsgViewer()
  {
    final String prefTopicPrefix = "com.melvomex.dashboard.topic.server.preference.";

    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();

    // Reads come from the topic store; a key with no saved value yields that key's default.
    int maxMsgLimit = prefStore.getInt(prefTopicPrefix+"msgviewer.max.msgs");

    String fontName = prefStore.getString(prefTopicPrefix+"msgviewer.font.name");
    int fontStyle = prefStore.getInt(prefTopicPrefix+"msgviewer.font.style");
    int fontSize = prefStore.getInt(prefTopicPrefix+"msgviewer.font.size");

    msgViewer.setMaxMessages(maxMsgLimit);

    msgViewer.setFont(fontName, fontStyle, fontSize);
  }

  @Override
  public int getInitialMeterMode()
  {
    final int initialMeterMode;

    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();

    int pref_initialMeterMode = prefStore.getInt(
      "com.melvomex.dashboard.topic.server.preference.presentation.initial.meter.mode.publisher");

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
      // Fallback when the stored number matches none of the three named constants, so any
      // unexpected value shows the graph.
      initialMeterMode = VIEW_MODE_GRAPH;
    }

    return initialMeterMode;
  }

  @Override
  public boolean isInitiallyShowMsgViewer()
  {
    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();

    // Publisher-specific flag, separate from the subscriber's, while the msgviewer settings are
    // shared.
    return prefStore.getBoolean(
      "com.melvomex.dashboard.topic.server.preference.presentation.show.msgviewer.publisher");
  }
}
