/*
 * Turns property changes on a JFace preference store into batched presentation notifications for
 * dashboard listeners. The constructor registers the store with DashboardUtilsActivator and
 * subscribes to it; propertyChange marks a flag and schedules one SWT timer, whose runnable runs
 * sendPreferenceChangedEvents and then frees the timer. The listener list and flags are static and
 * shared by all instances; close unsubscribes the store.
 */
package com.melvomex.dashboard.utils.internal.preferences.qdepth;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceManagerBase;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Display;

public class PreferenceManagerQDepthServer extends PreferenceManagerBase {
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";
  /**
   * Milliseconds passed to Display.timerExec; further changes within this window after the first
   * join the same dispatch.
   */
  private static final int TIMER_DELAY = 500;
  private static ArrayList<IDashboardPreferenceChangeListener> changeListeners = new ArrayList<IDashboardPreferenceChangeListener>();
  private static boolean isPresentationPreferenceChanged = false;
  /**
   * True from scheduling the timer until its runnable ends, so at most one dispatch is pending for
   * the class.
   */
  private static boolean isTimerRunning = false;

  public PreferenceManagerQDepthServer(IPreferenceStore prefStore) {
    preferenceStore = prefStore;    
    DashboardUtilsActivator.setPrefStoreQDepth(prefStore);
    // Add listeners for property changes.
    preferenceStore.addPropertyChangeListener(this);
  }  
    
  public void close() {
    preferenceStore.removePropertyChangeListener(this);
  }

  public void propertyChange(PropertyChangeEvent event) {
    final Display display = GssUiUtilities.getDisplay();
    String preferenceId = event.getProperty();
    // Keys outside the prefix leave the flag unset but still schedule the timer, whose dispatch
    // then sends nothing.
    if (preferenceId.startsWith(PreferenceConstantsQDepthServer.PREF_PREFIX)) {
      isPresentationPreferenceChanged = true;
    }
        
    // On a disposed display nothing is scheduled, and a flag set above stays set until a later
    // dispatch.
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
    // Duplicates are skipped, so each listener gets one event per dispatch however often it
    // registers.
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
    changeListeners.remove(listener);
  }
  
  /**
   * Sends preference changed events to all the listeners.
   */
  private void sendPreferenceChangedEvents() {
    for (Iterator<IDashboardPreferenceChangeListener> iterListener = changeListeners.iterator(); iterListener.hasNext();) {
      IDashboardPreferenceChangeListener listener = iterListener.next();
      
      // With no listeners the loop sends nothing, yet the flag is still cleared below.
      if (isPresentationPreferenceChanged) {
        DashboardPreferenceChangedEvent e = new DashboardPreferenceChangedEvent(this, "com.melvomex.dashboard.queue.client.preference.presentation.", preferenceStore);
        listener.preferenceChanged(e);
      }
    }
    isPresentationPreferenceChanged = false;
  }

  @Override
  public String getLicenseAgreementKey() {
    return null;
  }  
  
}
