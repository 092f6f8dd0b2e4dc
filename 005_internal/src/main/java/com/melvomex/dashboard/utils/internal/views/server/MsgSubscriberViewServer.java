/*
 * Drives a message-subscriber view from the topic preference store. Building the view registers it
 * with the topic preference manager, and viewClosing removes it again. Events whose type is
 * exactly the topic msgviewer prefix make the view reapply the stored message limit and font to
 * the inherited msgViewer. The initial meter mode and the initial message-viewer visibility are
 * read from keys ending in subscriber. The msgviewer values themselves are shared with the
 * publisher view.
 */
package com.melvomex.dashboard.utils.internal.views.server;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.preferences.server.PreferenceManagerTopicDashboardServer;
import com.melvomex.dashboard.utils.internal.views.MsgSubscriberViewBase;

import org.eclipse.jface.preference.IPreferenceStore;

public class MsgSubscriberViewServer
   extends MsgSubscriberViewBase
   implements IDashboardPreferenceChangeListener
{
  public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets Ltd 2010, 2015";

  public MsgSubscriberViewServer()
  {
    super();

    // The static topic manager keeps this view registered from construction until viewClosing, so
    // each open subscriber view sees every topic change event.
    PreferenceManagerTopicDashboardServer.addDashboardPreferenceChangeListener(this);
  }

  @Override
  public void viewClosing()
  {
    // Must run when the view closes, as it is the only place the constructor's registration is
    // undone.
    PreferenceManagerTopicDashboardServer.removeDashboardPreferenceChangeListener(this);
  }

  @Override
  public void preferenceChanged(
    DashboardPreferenceChangedEvent e)
  {
    final String prefTopicPrefix = "com.melvomex.dashboard.topic.server.preference.";

    // Exact string comparison: only an event type identical to the msgviewer prefix reloads;
    // events for the queue store or full keys do not.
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

    // Unsaved keys return the topic store's defaults, so the first call works before any
    // preferences were stored.
    int maxMsgLimit = prefStore.getInt(prefTopicPrefix+"msgviewer.max.msgs");

    String fontName = prefStore.getString(prefTopicPrefix+"msgviewer.font.name");
    int fontStyle = prefStore.getInt(prefTopicPrefix+"msgviewer.font.style");
    int fontSize = prefStore.getInt(prefTopicPrefix+"msgviewer.font.size");

    // The limit is applied through the inherited msgViewer, which has to exist by the time a
    // change event fires.
    msgViewer.setMaxMessages(maxMsgLimit);

    msgViewer.setFont(fontName, fontStyle, fontSize);
  }

  @Override
  public int getInitialMeterMode()
  {
    final int initialMeterMode;

    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();

    int pref_initialMeterMode = prefStore.getInt(
      "com.melvomex.dashboard.topic.server.preference.presentation.initial.meter.mode.subscriber");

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
      // Any stored number equal to none of the three constants, such as an unrecognised value,
      // ends up as the graph mode.
      initialMeterMode = VIEW_MODE_GRAPH;
    }

    return initialMeterMode;
  }

  @Override
  public boolean isInitiallyShowMsgViewer()
  {
    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();

    // Subscriber-only flag; the publisher reads its own key from the same store.
    return prefStore.getBoolean(
      "com.melvomex.dashboard.topic.server.preference.presentation.show.msgviewer.subscriber");
  }
}
