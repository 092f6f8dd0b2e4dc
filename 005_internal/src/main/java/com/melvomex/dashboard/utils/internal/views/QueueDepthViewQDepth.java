/*
 * Feeds the queue-depth meter inherited from QueueDepthViewBase with settings from the QDepth
 * preference store and keeps them current. The constructor subscribes the view to the QDepth
 * preference manager, and viewClosing, reached through the base closing method, unsubscribes it.
 * The base createContent calls getInitialMeterMode only after it has built the multimeter, so the
 * first load of preferences also picks the starting mode, while later preference events reapply
 * everything except the mode.
 */
package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.qdepth.PreferenceManagerQDepthServer;

import org.eclipse.jface.preference.IPreferenceStore;

public class QueueDepthViewQDepth extends QueueDepthViewBase implements IDashboardPreferenceChangeListener
	{
    public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor "
            + "2010, 2015";

    public static final String ID = "com.melvomex.qdepth.server.view";

	public QueueDepthViewQDepth()
		{
		PreferenceManagerQDepthServer.addDashboardPreferenceChangeListener(this);
		}
	
	///
	//	Our way of passing on the onClose and onCloseAll events to the top level
	//	dashboard view which owns our contribution.
	///
	public void viewClosing()
		{
		PreferenceManagerQDepthServer.removeDashboardPreferenceChangeListener(this);
		}
	
	public int getInitialMeterMode()
		{
		// Passing true applies and returns the stored mode; the base then sets that mode again and
		// ticks the matching action, or no action when the value is not a known view mode.
		return setPreferencesIntoMultiMeter(true);
		}
	
	public void preferenceChanged(DashboardPreferenceChangedEvent e)
		{
		// False keeps whatever mode the user has switched to, so only markers, value box, refresh
		// rate and range follow the new preferences.
		setPreferencesIntoMultiMeter(false);
		}

	/**
	 * Method setPreferencesIntoMultiMeter.
	 * Get the preferences from the preference store and set them to into our multimeter
	 */
	private int setPreferencesIntoMultiMeter(boolean setMultiMeterMode)
		{
		IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQDepth();
		int refreshRate = prefStore.getInt("com.melvomex.qdepth.refresh.rate");
		boolean isRangeAutomatic = prefStore.getBoolean("com.melvomex.qdepth.range.automatic");
		int rangeMaxValue = prefStore.getInt("com.melvomex.qdepth.range.maximum");
		int rangeMinValue = prefStore.getInt("com.melvomex.qdepth.range.minimum");
		boolean isShowMaxMinMarkers = prefStore.getBoolean("com.melvomex.qdepth.show.min.max.markers");
		boolean isShowValue = prefStore.getBoolean("com.melvomex.qdepth.show.value");
		int meterMode = prefStore.getInt("com.melvomex.qdepth.show.meter.as");

		if (setMultiMeterMode)
			{
			// this sets the initial meter mode
			multimeter.setMultiMeterMode(meterMode);
			}
		
		multimeter.setShowMaxMinMarkersAll(isShowMaxMinMarkers);
		multimeter.setShowValueBoxAll(isShowValue);
		multimeter.setRefreshRateAll(refreshRate);

		// The stored minimum and maximum take effect only when automatic ranging is off.
		if (isRangeAutomatic)
			{
			multimeter.setAutoRangeModeAll(true);
			}
		else
			{
			multimeter.setAutoRangeModeAll(false);
			multimeter.setRangeAll(rangeMinValue, rangeMaxValue);
			}
		return meterMode;
		}
	
	public String getViewID()
		{
		// The base partClosed drops its part listener when a closing part's ID starts with this
		// value.
		return ID;
		}
	}
