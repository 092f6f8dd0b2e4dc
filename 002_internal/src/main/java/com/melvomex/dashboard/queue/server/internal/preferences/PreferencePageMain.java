package com.melvomex.dashboard.queue.server.internal.preferences;

import com.melvomex.dashboard.queue.server.internal.base.ServerQueueDashboardActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.preferences.PreferencePageMainBase;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Image;

/**
 *  Main (root) preference page for Queue Dashboards and 
 *  contains shared preference settings for both sender and receiver views.
 *  <p>
 *  This preference page subclasses the root template.
 *
 */

public class PreferencePageMain extends PreferencePageMainBase 
{
    public static final String COPYRIGHT_NOTICE = "(c) Example Holdings 2010, 2015";
    
    /**
     * This must match the page ID literal passed to createPreferenceDialogOn in
     * PreferenceInitialiser.showPreferenceDialog.
     */
    public static final String ID = "com.melvomex.dashboard.queue.server.preferences.PreferencePageMain";

    
    /**
     * Return the "help ID" context.
     * 
     * @return the help ID.
     */
    @Override
    public String getHelpId()
    {
        return "com.melvomex.dashboard.utils.wmq.Preference_QueueDashboard";
    }
	
    /**
     * Return the preference store.
     * 
     * @return the preference store.
     */
    @Override
    public IPreferenceStore getPreferenceStore()
    {
        // The store comes from the activator, not from PreferenceInitialiser.getPreferenceStore.
        return ServerQueueDashboardActivator.getPrefStore();
    }
    
    /**
     * Return the preference store key prefix string.
     * 
     * @return the preference store key prefix.
     */
    @Override
    public String getPreferenceStoreKeyPrefix()
    {
        // This must equal the prefix PreferenceInitialiser passes to
        // PreferenceInitialiserMsgViewer. Every key returned below begins with it.
        return "com.melvomex.dashboard.queue.server.preference.";
    }
    
    /**
     * Return the "sender" view's name.
     * 
     * @return the name.
     */
    @Override
    public String getSenderViewName()
    {
        return DashboardUtilsString.getMessage( "View.Name.Generator" );
    }
    
    /**
     * Return the "receiver" view's name.
     * 
     * @return the name.
     */
    @Override
    public String getReceiverViewName()
    {
        return DashboardUtilsString.getMessage( "View.Name.Consumer" );
    }
    
    /**
     * Return a setting that indicates whether this plug-in has a depth view.
     * 
     * @return the depth view flag.
     */
    @Override
    public boolean isDepthView()
    {
        // This plug-in does have a queue-depth view, the one in the qdepth folder of
        // ServerQueueDashboardPerspective.
        return true;
    }
    
    /**
     * Return the "depth" view's name.
     * 
     * @return the name.
     */
    @Override
    public String getDepthViewName()
    {
        return DashboardUtilsString.getMessage( "View.Name.QueueDepth" );
    }
    
    /**
     * Return the "sender" view's icon.
     * 
     * @return the icon.
     */
    @Override
    public Image getSenderViewIcon()
    {
        return DashboardIcons.get( "com.melvomex.dashboard.icon.view.generator" );
    }

    /**
     * Return the "receiver" view's icon.
     * 
     * @return the icon.
     */
    @Override
    public Image getReceiverViewIcon()
    {
        return DashboardIcons.get( "com.melvomex.dashboard.icon.view.consumer" );
    }
    
    /**
     * Return the "depth" view's icon.
     * 
     * @return the icon.
     */
    @Override
    public Image getDepthViewIcon()
    {
        return DashboardIcons.get( "com.melvomex.dashboard.icon.view.queuedepth" );
    }
    
    /**
     * Return the preference key for the sender view's initial meter type.
     * 
     * @return the key.
     */
    @Override
    public String getSenderViewInitialMeterTypePreferenceKey()
    {
        // This key gets default 1, the graph value, in PreferenceInitialiser. Renaming it here
        // without renaming it there would leave the key with no default.
        return "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.generator";
    }
    
    /**
     * Return the preference key for the receiver view's initial meter type.
     * 
     * @return the key.
     */
    @Override
    public String getReceiverViewInitialMeterTypePreferenceKey()
    {
        return "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.consumer";
    }
    
    /**
     * Return the preference key for the depth view's initial meter type.
     * 
     * @return the key.
     */
    @Override
    public String getDepthViewInitialMeterTypePreferenceKey()
    {
        // This key gets default 3, the meter value, in PreferenceInitialiser.
        return "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.qdepth";
    }
    
    /**
     * Return the preference value for the graph meter type.
     * 
     * @return the value.
     */
    @Override
    public int getGraphMeterTypePreferenceValue()
    {
        // Values 1 to 4 are the stored meter types. Renumbering them changes the meaning of the
        // stored values and of the defaults set in PreferenceInitialiser.
        return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_GRAPH;
    }
    
    /**
     * Return the preference value for the dial meter type.
     * 
     * @return the value.
     */
    @Override
    public int getDialMeterTypePreferenceValue()
    {
        return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_DIAL;
    }
    
    /**
     * Return the preference value for the meter type.
     * 
     * @return the value.
     */
    @Override
    public int getMeterMeterTypePreferenceValue()
    {
        return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_METER;
    }
    
    /**
     * Return the preference value for the figures meter type.
     * 
     * @return the value.
     */
    @Override
    public int getFiguresMeterTypePreferenceValue()
    {
        return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_FIGURES;
    }
    
    /**
     * Return the preference key for the sender view's show message viewer setting.
     * 
     * @return the key.
     */
    @Override
    public String getSenderViewShowMsgViewerPreferenceKey()
    {
        // Both show-message-viewer keys default to true in PreferenceInitialiser.
        return "com.melvomex.dashboard.queue.server.preference.presentation.show.msgviewer.generator";
    }
    
    /**
     * Return the preference key for the receiver view's show message viewer setting.
     * 
     * @return the key.
     */
    @Override
    public String getReceiverViewShowMsgViewerPreferenceKey()
    {
        return "com.melvomex.dashboard.queue.server.preference.presentation.show.msgviewer.consumer";
    }
}
