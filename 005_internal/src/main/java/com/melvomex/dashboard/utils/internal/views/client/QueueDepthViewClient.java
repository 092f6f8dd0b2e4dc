/*
 * Queue-depth view for the queue client dashboard that adds to QueueDepthViewBase only a starting
 * meter mode read from the queue preferences and its view ID. It listens for no preference
 * changes, so viewClosing has nothing to release.
 */
package com.melvomex.dashboard.utils.internal.views.client;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.views.QueueDepthViewBase;

import org.eclipse.jface.preference.IPreferenceStore;

public class QueueDepthViewClient extends QueueDepthViewBase
	{
    public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor "
            + "2010, 2015";

    public static final String ID = "com.melvomex.dashboard.utils.qdepthview";

	public void viewClosing()
	    {
	    // nothing special to do here.
	    }
	
    public int getInitialMeterMode()
        {
        // Graph stays when the stored value matches none of the dial, meter or figures constants;
        // the base createContent then sets this mode and ticks its action.
        int mode = VIEW_MODE_GRAPH;
        
        IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreQueue();
        int value = prefStore.getInt("com.melvomex.dashboard.queue.client.preference.presentation.initial.meter.mode.qdepth");

        // map the stored preference value onto a meter mode
        if (value == PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_DIAL) 
            {
            mode = VIEW_MODE_DIAL;
            }
        else if (value == PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_METER)
            {
            mode = VIEW_MODE_METER;
            }
        else if (value == PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_FIGURES)
            {
            mode = VIEW_MODE_FIGURES;
            }
            
        return mode;
        }

    public String getViewID()
        {
        // The base partClosed removes its part listener when a closing part's ID starts with this
        // value.
        return ID;
        }
	}
