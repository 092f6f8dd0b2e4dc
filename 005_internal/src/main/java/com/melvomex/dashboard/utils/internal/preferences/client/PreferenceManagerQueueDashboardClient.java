package com.melvomex.dashboard.utils.internal.preferences.client;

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
 * An internal class for the "JMS Queue Dashboard" and "JMS Message Dashboard" packages.
 * Wrapper for a preference store of type {@link org.eclipse.jface.preference.IPreferenceStore}.
 * This implementation covers the "JMS Queue Dashboard" and "JMS Message Dashboard" plug-ins.
 * These two plug-ins share the same preference store.
 */
public class PreferenceManagerQueueDashboardClient extends PreferenceManagerBase
{
  /**
   * All state is static, so every instance shares one listener list, one pair of flags and one
   * pending timer. TIMER_DELAY sets how long changes are gathered before listeners hear of them.
   */
  public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";
  
  
  /**
   * Timer delay in milliseconds to perform events.
   */
  private static final int TIMER_DELAY = 500;
  
  
  /** Additional change listeners for the Dashboard client preferences. */
  private static ArrayList<IDashboardPreferenceChangeListener> changeListeners = new ArrayList<IDashboardPreferenceChangeListener>();
  
  
  /** If set, the message viewer preferences have been changed. */
  private static boolean isMsgViewerPreferenceChanged = false;
  /** If set, the presentation preferences have been changed. */
  private static boolean isPresentationPreferenceChanged = false;
  
  /** If set, a preference change event timer is running. */
  private static boolean isTimerRunning = false;  // Not thread-safe...
  
  
  // The actions (run-methods) of an SWT Timer object always gets executed in the event loop!
  // Doc: Executes the runnable in the specified number of milliseconds. ... 
  
  

  /**
   * Creates a new instance. Registers the preference listener.
   *
   * @param prefStore the SWT preference store for the queue Dashboard client
   */
  public PreferenceManagerQueueDashboardClient(IPreferenceStore prefStore)
  {
    // The store is assigned before the listener is registered, because propertyChange and
    // sendPreferenceChangedEvents read it. Each new instance registers itself until close()
    // unregisters it.
    this.preferenceStore = prefStore;
    DashboardUtilsActivator.setPrefStoreQueue(prefStore);  // Make the preference store globally available.

    // Register listener, that receives preference change events.
    this.preferenceStore.addPropertyChangeListener(this);
  }
  
  
  /**
   * Removes the preference listener from the store.
   */
  @Override
  public void close()
  {
    this.preferenceStore.removePropertyChangeListener(this);
  }

  
  
  /**
   * Records which preference group has changed and schedules sending the Dashboard client
   * preference change events to the listeners.
   * The events are sent delayed by a timer, so that several changes are reported together.
   * 
   * @param event the preference change event
   */
  @Override
  public void propertyChange(PropertyChangeEvent event)
  {
    // Display.timerExec must be called on the UI thread, so this handler relies on store changes
    // being made there.
    Display display = GssUiUtilities.getDisplay();
    
    String preferenceId = event.getProperty();
    String prefix = PreferenceConstantsQueueDashboardClient.PREF_PREFIX;
    
    // For example, "com.melvomex.dashboard.queue.client.preference.msgviewer.max.bytes.string" matches
    // here. The two prefixes differ, so a key sets at most one flag. Keys matching neither set no
    // flag but still start the timer, which then sends nothing unless a flag is set in the
    // meantime.
    if (preferenceId.startsWith(prefix + "msgviewer."))
    {
      isMsgViewerPreferenceChanged = true;
    }
    else if (preferenceId.startsWith(PreferenceConstantsQueueDashboardClient.PREF_PRESENTATION_PREFIX))
    {
      isPresentationPreferenceChanged = true;
    }
    
    // Only one timer is pending at a time, so changes within TIMER_DELAY are reported together.
    // Presentation changes at 0, 100 and 300 ms give each listener one presentation event at about
    // 500 ms. If the display is disposed, the flags stay set and nothing is sent.
    if (!display.isDisposed() && !isTimerRunning)
    {
      // Set before scheduling, so that changes arriving in the delay window reuse this timer.
      isTimerRunning = true;
      display.timerExec(TIMER_DELAY, new Runnable() {
        @Override
        public void run()
        {
          // isTimerRunning is still true while listeners run, so a change made by a listener
          // schedules no new timer.
          sendPreferenceChangedEvents();
          // Allow the next timer to be scheduled.
          isTimerRunning = false;  
        }
      });
    }
  }

  /**
   * Add a listener for dashboard client preference change events.
   * @param listener the listener for dashboard client preference change events
   */
  public static void addDashboardPreferenceChangeListener(IDashboardPreferenceChangeListener listener)
  {
    // Make sure, that a listener is present only once within the list.
    if (!changeListeners.contains(listener))
    {
      // contains() compares with equals(), so an equal listener is not added a second time.
      changeListeners.add(listener);
    }
  }
  
  /**
   * Remove a listener for dashboard client preference change events.
   * @param listener the listener for dashboard client preference change events
   */
  public static void removeDashboardPreferenceChangeListener(IDashboardPreferenceChangeListener listener)
  {
    // Removing a listener that is not registered does nothing.
    changeListeners.remove(listener);
  }


  /**
   * Sets the preference, that indicates whether the user has accepted the license agreement. 
   *
   * @param accepted <code>true</code> if the user has accepted the license agreement, <code>false</code> otherwise
   */
  @Override
  public void setLicenceAgreementAccepted(boolean accepted)
  {
    this.preferenceStore.setValue(PreferenceConstantsQueueDashboardClient.PREF_LICENSE_AGREEMENT_ACCEPTED, accepted);
  }


  /**
   * Returns the preference, that indicates whether the user has accepted the license agreement. 
   *
   * @return <code>true</code> if the user has accepted the license agreement, <code>false</code> otherwise
   */
  @Override
  public boolean isLicenceAgreementAccepted()
  {
    // Returns false when the key was never set and has no default.
    return this.preferenceStore.getBoolean(PreferenceConstantsQueueDashboardClient.PREF_LICENSE_AGREEMENT_ACCEPTED);
  }



  // Notifies all listeners about the changed preference groups and resets the flags.

  private void sendPreferenceChangedEvents()
  {
    DashboardPreferenceChangedEvent e;

    // Listeners must not add or remove listeners from preferenceChanged, because this iterator
    // would then throw ConcurrentModificationException.
    Iterator<IDashboardPreferenceChangeListener> iterListener = changeListeners.iterator();
    while (iterListener.hasNext())
    {
      IDashboardPreferenceChangeListener listener = iterListener.next();

      // Each listener receives the message viewer event before the presentation event.
      if (isMsgViewerPreferenceChanged)
      {
        String prefix = PreferenceConstantsQueueDashboardClient.PREF_PREFIX;
        // The event names its group by prefix, here
        // "com.melvomex.dashboard.queue.client.preference.msgviewer.".
        e = new DashboardPreferenceChangedEvent(this, prefix + "msgviewer.", preferenceStore);
        listener.preferenceChanged(e);
      }

      if (isPresentationPreferenceChanged)
      {
        e = new DashboardPreferenceChangedEvent(this, PreferenceConstantsQueueDashboardClient.PREF_PRESENTATION_PREFIX, preferenceStore);
        listener.preferenceChanged(e);
      }
    }

    // Set the common notification settings once, also while no listener is registered.
    if (isMsgViewerPreferenceChanged)
    {
      GssCommon.setNotificationDataType(this.preferenceStore.getInt("com.melvomex.dashboard.queue.client.preference.msgviewer.string.as.bytebuffer"));
      // These literal keys must keep starting with PREF_PREFIX + "msgviewer." for a change to
      // them to reach this branch.
      GssCommon.setNotificationByteLength(this.preferenceStore.getInt("com.melvomex.dashboard.queue.client.preference.msgviewer.max.bytes.bytebuffer"));
      GssCommon.setNotificationStringLength(this.preferenceStore.getInt("com.melvomex.dashboard.queue.client.preference.msgviewer.max.bytes.string"));
    }

    // Reset flags.
    isMsgViewerPreferenceChanged = false;
    // Flags are cleared only after every listener has been notified, so all listeners see the same
    // groups.
    isPresentationPreferenceChanged = false;
  }

  /**
   * Returns the preference key for the a accepted license agreement.
   * @return the preference key for the a accepted license agreement
   */
  @Override
  public String getLicenseAgreementKey()
  {
    return PreferenceConstantsQueueDashboardClient.PREF_LICENSE_AGREEMENT_ACCEPTED;
  }

}
