/*
 * Drives a message-consumer view from the queue preference store. The constructor registers the
 * view with the queue preference manager, and viewClosing must run to undo that registration. When
 * a change event arrives for the msgviewer group, the view reloads the message limit and font into
 * the inherited msgViewer. The initial meter mode and the initial show flag come from keys ending
 * in consumer. The msgviewer keys have no such suffix, so any view reading them from the same
 * store, like the generator view, gets the same values.
 */
package com.melvomex.dashboard.utils.internal.views.server;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.preferences.server.PreferenceManagerQueueDashboardServer;
import com.melvomex.dashboard.utils.internal.views.MsgConsumerViewBase;

import org.eclipse.jface.preference.IPreferenceStore;

public class MsgConsumerViewServer
    extends MsgConsumerViewBase
    implements IDashboardPreferenceChangeListener
{
  public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets Ltd 2010, 2015";

  public MsgConsumerViewServer()
  {
    super();

    // The manager is static and holds this instance from here until viewClosing removes it, so the
    // view keeps receiving events for its whole open life.
    PreferenceManagerQueueDashboardServer.addDashboardPreferenceChangeListener(this);
  }

  @Override
  public void viewClosing()
  {
    // Pairs with the registration in the constructor; each constructed view adds itself once and
    // takes itself out here.
    PreferenceManagerQueueDashboardServer.removeDashboardPreferenceChangeListener(this);
  }

  @Override
  public void preferenceChanged(
    DashboardPreferenceChangedEvent e)
  {
    final String prefQueuePrefix = "com.melvomex.dashboard.queue.server.preference.";

    // compareTo returning 0 means exact string equality, so only an event whose type is exactly
    // the msgviewer prefix reloads; a type such as the full max.msgs key would not match.
    // getPreferenceType must not be null here.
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

    // A key with no stored value reads back as the store's default for that key, so this method
    // can run before the user has ever saved these settings.
    int maxMsgLimit = prefStore.getInt(prefQueuePrefix+"msgviewer.max.msgs");

    String fontName = prefStore.getString(prefQueuePrefix+"msgviewer.font.name");
    int fontStyle = prefStore.getInt(prefQueuePrefix+"msgviewer.font.style");
    int fontSize = prefStore.getInt(prefQueuePrefix+"msgviewer.font.size");

    msgViewer.setMaxMessages(maxMsgLimit);

    msgViewer.setFont(fontName, fontStyle, fontSize);
  }

  @Override
  public int getInitialMeterMode()
  {
    final int initialMeterMode;

    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQueue();

    int pref_initialMeterMode = prefStore.getInt(
      "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.consumer");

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
      // Fallback for any stored number equal to none of the three constants, so an unexpected
      // value gives the graph mode instead of failing.
      initialMeterMode = VIEW_MODE_GRAPH;
    }

    return initialMeterMode;
  }

  @Override
  public boolean isInitiallyShowMsgViewer()
  {
    IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQueue();

    // Each view type has its own show flag, unlike the msgviewer settings above that the queue
    // views share.
    return prefStore.getBoolean(
      "com.melvomex.dashboard.queue.server.preference.presentation.show.msgviewer.consumer");
  }
}
