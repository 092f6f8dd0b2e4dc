/*
 * Ties the message subscriber view to the topic client preferences: the constructor registers it
 * with the topic preference manager and viewClosing removes that registration. A msgviewer
 * preference event reapplies the message limit and font to the inherited message viewer. Two
 * presentation preferences under the subscriber suffix give the starting meter mode and whether
 * the message viewer is shown at first.
 */
package com.melvomex.dashboard.utils.internal.views.client;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.preferences.DashboardPreferenceChangedEvent;
import com.melvomex.dashboard.utils.internal.preferences.IDashboardPreferenceChangeListener;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.preferences.client.PreferenceManagerTopicDashboardClient;
import com.melvomex.dashboard.utils.internal.views.MsgSubscriberViewBase;

import org.eclipse.jface.preference.IPreferenceStore;

public class MsgSubscriberViewClient extends MsgSubscriberViewBase implements IDashboardPreferenceChangeListener
	{
    public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor "
            + "2010, 2015";

    public MsgSubscriberViewClient()
		{
		PreferenceManagerTopicDashboardClient.addDashboardPreferenceChangeListener(this);
		}
	
	///
	//	Our way of passing on the onClose and onCloseAll events to the top level
	//	dashboard view which owns our contribution.
	///
	public void viewClosing()
		{
		PreferenceManagerTopicDashboardClient.removeDashboardPreferenceChangeListener(this);
		}
	
	public void preferenceChanged(DashboardPreferenceChangedEvent e)
		{
		String msgViewerPrefix = "com.melvomex.dashboard.topic.client.preference." + "msgviewer.";
		// Only an event whose type equals the topic "msgviewer." prefix string exactly gives
		// compareTo a zero; a type such as that prefix plus "font.style" does not match.
		if (e.getPreferenceType().compareTo(msgViewerPrefix) == 0)
			{
			setCurrentPreferencesIntoMsgViewer();
			}
		}

	public void setCurrentPreferencesIntoMsgViewer()
		{
		/**
		 * Method setCurrentPreferencesIntoMsgViewer.
		 * Get the preferences from the preference store and set them to into 
		 * our msgViewer
		 */
		String prefTopicPrefix = "com.melvomex.dashboard.topic.client.preference.";
		// Reads the topic store under the same prefix as the event check; the message limit is
		// applied alone, then name, style and size go into one setFont call.
		IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();
		int maxMsgLimit = prefStore.getInt(prefTopicPrefix + "msgviewer.max.msgs");
		String fontName = prefStore.getString(prefTopicPrefix + "msgviewer.font.name");
		int fontStyle = prefStore.getInt(prefTopicPrefix + "msgviewer.font.style");
		int fontSize = prefStore.getInt(prefTopicPrefix + "msgviewer.font.size");

		msgViewer.setMaxMessages(maxMsgLimit);
		msgViewer.setFont(fontName, fontStyle, fontSize);			
		}

    public int getInitialMeterMode()
        {
        // Graph is the result whenever the stored value matches none of the dial, meter or figures
        // constants.
        int mode = VIEW_MODE_GRAPH;

        IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();
        // The subscriber-specific key lets this view start in a different mode from the publisher
        // view sharing the store.
        int value = prefStore.getInt("com.melvomex.dashboard.topic.client.preference.presentation.initial.meter.mode.subscriber");
        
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

    ///
    //  Get the user preference about initially showing the msg viewer.
    ///
    public boolean isInitiallyShowMsgViewer()
        {
        IPreferenceStore prefStore = DashboardUtilsActivator.getPrefStoreTopic();
        // A key with neither a stored value nor a default reads as false in a JFace preference
        // store, so the answer is then no.
        return prefStore.getBoolean("com.melvomex.dashboard.topic.client.preference.presentation.show.msgviewer.subscriber");
        }
	}
