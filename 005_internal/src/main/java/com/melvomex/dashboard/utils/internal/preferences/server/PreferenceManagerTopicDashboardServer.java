/*
 * Collects property changes on the Topic Dashboard Server preference store and delivers them to
 * dashboard listeners in one delayed round. The constructor passes the store to
 * DashboardUtilsActivator and subscribes; propertyChange sorts each key into the msgviewer or
 * presentation group, raises that static flag and starts one SWT timer. The timer runs
 * sendPreferenceChangedEvents, which notifies every listener per raised group, updates GssCommon
 * notification limits after msgviewer changes, then clears both flags; close unsubscribes.
 */
package com.melvomex.dashboard.utils.internal.preferences.server;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceManagerBase;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.utils.internal.base.GssCommon;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Manages listening to events for Topic Dashboard Server preference changes. 
 */

public class PreferenceManagerTopicDashboardServer extends PreferenceManagerBase {
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";
  /**
   * Delay in milliseconds handed to Display.timerExec, which runs the dispatch on the UI thread.
   */
  private static final int TIMER_DELAY = 500;
  private static ArrayList<IDashboardPreferenceChangeListener> changeListeners = new ArrayList<IDashboardPreferenceChangeListener>();
  private static boolean isMsgViewerPreferenceChanged = false;
  private static boolean isPresentationPreferenceChanged = false;
  /**
   * Shared by all instances; set before timerExec and cleared after the dispatch, so bursts share
   * one timer.
   */
  private static boolean isTimerRunning = false;

  public PreferenceManagerTopicDashboardServer(IPreferenceStore prefStore) {
    preferenceStore = prefStore;    
    DashboardUtilsActivator.setPrefStoreTopic(prefStore);
    // Add listeners for property changes.
    preferenceStore.addPropertyChangeListener(this);    
  }  
    
  public void close() {
    preferenceStore.removePropertyChangeListener(this);
  }

  public void propertyChange(PropertyChangeEvent event) {
    final Display display = GssUiUtilities.getDisplay();
    String preferenceId = event.getProperty();
    final String prefix = PreferenceConstantsTopicDashboardServer.PREF_PREFIX;
    // A key matching "msgviewer." never reaches the presentation test; unmatched keys raise no
    // flag yet still start the timer.
    if (preferenceId.startsWith(prefix + "msgviewer.")) {
      isMsgViewerPreferenceChanged = true;
    } else if (preferenceId.startsWith(prefix + "presentation.")) {
      isPresentationPreferenceChanged = true;
    }
        
    // With a disposed display, raised flags persist until a later change schedules a dispatch;
    // otherwise three changes 100 ms apart all go out 500 ms after the first.
    if (!display.isDisposed() && !isTimerRunning) {
      isTimerRunning = true;
      display.timerExec(TIMER_DELAY, new Runnable() { 
        public void run() {
          sendPreferenceChangedEvents();
          isTimerRunning = false;
        }
      });
    }    
  }
  
  /**
   * Adds an object that is interested in getting preference change events.
   * 
   * @param listener
   */
  public static void addDashboardPreferenceChangeListener(IDashboardPreferenceChangeListener listener) {
    // The contains check keeps the list free of duplicates.
    if (!changeListeners.contains(listener)) {
      changeListeners.add(listener);
    }
  }
  
  /**
   * Removes an object that is interested in getting preference change events.
   * 
   * @param listener
   */
  public static void removeDashboardPreferenceChangeListener(IDashboardPreferenceChangeListener listener) {
    // Removing an unregistered listener leaves the list unchanged.
    changeListeners.remove(listener);
  }
  
  /**
   * Sends preference changed events to all the listeners.
   */
  private void sendPreferenceChangedEvents() {
    // Both flags are tested per listener, so each receives the msgviewer event before the
    // presentation event, each built from its group prefix and the store.
    for (Iterator<IDashboardPreferenceChangeListener> iterListener = changeListeners.iterator(); iterListener.hasNext();) {
      IDashboardPreferenceChangeListener listener = iterListener.next();
      if (isMsgViewerPreferenceChanged) {
        DashboardPreferenceChangedEvent e = 
            new DashboardPreferenceChangedEvent(this, 
                                                PreferenceConstantsTopicDashboardServer.PREF_PREFIX +  "msgviewer.", 
                                                preferenceStore);          
        listener.preferenceChanged(e);
      }
      
      if (isPresentationPreferenceChanged) {
        DashboardPreferenceChangedEvent e = new DashboardPreferenceChangedEvent(this, PreferenceConstantsTopicDashboardServer.PREF_PREFIX + "presentation.", preferenceStore);
        listener.preferenceChanged(e);
      }
    }
    // The common notification settings are set once, also while no listener is registered.
    if (isMsgViewerPreferenceChanged) {
      // A key with neither a stored value nor a default yields 0 from getInt.
      GssCommon.setNotificationDataType(preferenceStore.getInt("com.melvomex.dashboard.topic.server.preference.msgviewer.string.as.bytebuffer"));
      GssCommon.setNotificationByteLength(preferenceStore.getInt("com.melvomex.dashboard.topic.server.preference.msgviewer.max.bytes.bytebuffer"));
      GssCommon.setNotificationStringLength(preferenceStore.getInt("com.melvomex.dashboard.topic.server.preference.msgviewer.max.bytes.string"));
    }
    // Clearing here, after all listeners and GssCommon updates, ends the batch.
    isMsgViewerPreferenceChanged = false;
    isPresentationPreferenceChanged = false;
  }

  @Override
  public String getLicenseAgreementKey() {
    return null;
  }  
  
}
