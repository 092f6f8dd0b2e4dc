package com.melvomex.dashboard.topic.server.internal.preferences;

import com.melvomex.dashboard.topic.server.internal.base.ServerTopicDashboardActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.dashboard.utils.internal.preferences.PreferencePageMainBase;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Image;

/**
 * The "Main" Preference Page
 */
public class PreferencePageMain extends PreferencePageMainBase
{

	public static final String COPYRIGHT_NOTICE = "(c) Acme Widgets 2010, 2015"; //$NON-NLS-1$

	/**
	 * The ID of this Preference Page
	 */
	public static final String ID = "com.melvomex.dashboard.topic.server.preferences.PreferencePageMain"; //$NON-NLS-1$

	/**
	 * Help context id for this Preference page
	 */
	@Override
	public String getHelpId()
	{
		return "com.melvomex.dashboard.utils.wmq.Preference_TopicDashboard";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.dashboard.utils.internal.preferences.PreferencePageMainBase#getPreferenceStore()
	 */
	@Override
	public IPreferenceStore getPreferenceStore()
	{
		// Must be the same store that PreferenceInitialiser filled with defaults, or the page
		// shows values that were never defaulted.
		return ServerTopicDashboardActivator.getPrefStore();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.dashboard.utils.internal.preferences.PreferencePageMainBase#getPreferenceStoreKeyPrefix()
	 */
	@Override
	public String getPreferenceStoreKeyPrefix()
	{
		// Must match the prefix passed to PreferenceInitialiserMsgViewer, including the trailing
		// dot.
		return "com.melvomex.dashboard.topic.server.preference.";
	}

	/**
	 * Name of Sender view - used in user dialog and tree
	 */
	@Override
	public String getSenderViewName()
	{
		// The view names come from the DashboardUtilsString bundle, not
		// ServerTopicDashboardString.
		return DashboardUtilsString.getMessage("View.Name.Publisher");
	}

	/**
	 * Name of Receiver view - used in user dialog and tree
	 */
	@Override
	public String getReceiverViewName()
	{
		return DashboardUtilsString.getMessage("View.Name.Subscriber");
	}

	/**
	 * Is there a depth view?
	 * 
	 */
	@Override
	public boolean isDepthView()
	{
		// Because this returns false, the depth view getters below return null.
		return false;
	}

	/**
	 * Name of Depth view - used in user dialog and tree. Only called if isDepthView() returns true.
	 */
	@Override
	public String getDepthViewName()
	{
		// Not needed because there is no Depth view
		return null;
	}

	/**
	 * Icon for Sender view - used in tree
	 */
	@Override
	public Image getSenderViewIcon()
	{
		return DashboardIcons.get("com.melvomex.dashboard.icon.view.publisher");
	}

	/**
	 * Icon for Receiver view - used in tree
	 */
	@Override
	public Image getReceiverViewIcon()
	{
		return DashboardIcons.get("com.melvomex.dashboard.icon.view.subscriber");
	}

	/**
	 * Icon for Depth view - used in tree. Only called if isDepthView() returns true
	 */
	@Override
	public Image getDepthViewIcon()
	{
		// Not needed because there is no Depth view
		return null;
	}

	/**
	 * Key for Sender view initial meter type preference
	 */
	@Override
	public String getSenderViewInitialMeterTypePreferenceKey()
	{
		// Must equal the key defaulted in PreferenceInitialiser, or the page has no default to
		// restore.
		return "com.melvomex.dashboard.topic.server.preference.presentation.initial.meter.mode.publisher";
	}

	/**
	 * Key for Receiver view initial meter type preference
	 */
	@Override
	public String getReceiverViewInitialMeterTypePreferenceKey()
	{
		return "com.melvomex.dashboard.topic.server.preference.presentation.initial.meter.mode.subscriber";
	}

	/**
	 * Key for Depth view initial meter type preference. Only called if isDepthView returns true
	 */
	@Override
	public String getDepthViewInitialMeterTypePreferenceKey()
	{
		// Not needed because there is no Depth view
		return null;
	}

	/**
	 * Value for Graph initial meter type preference
	 */
	@Override
	public int getGraphMeterTypePreferenceValue()
	{
		// These four values are what the meter mode keys store and must stay distinct. The default
		// of 1 in PreferenceInitialiser selects the graph.
		return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_GRAPH;
	}

	/**
	 * Value for Dial initial meter type preference
	 */
	@Override
	public int getDialMeterTypePreferenceValue()
	{
		return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_DIAL;
	}

	/**
	 * Value for Meter initial meter type preference
	 */
	@Override
	public int getMeterMeterTypePreferenceValue()
	{
		return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_METER;
	}

	/**
	 * Value for Figures initial meter type preference
	 */
	@Override
	public int getFiguresMeterTypePreferenceValue()
	{
		return PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_FIGURES;
	}

	/**
	 * Key for Sender view show msg viewer preference
	 */
	@Override
	public String getSenderViewShowMsgViewerPreferenceKey()
	{
		// Must equal the key PreferenceInitialiser defaults to true.
		return "com.melvomex.dashboard.topic.server.preference.presentation.show.msgviewer.publisher";
	}

	/**
	 * Key for Receiver view show msg viewer preference
	 */
	@Override
	public String getReceiverViewShowMsgViewerPreferenceKey()
	{
		return "com.melvomex.dashboard.topic.server.preference.presentation.show.msgviewer.subscriber";
	}

}
