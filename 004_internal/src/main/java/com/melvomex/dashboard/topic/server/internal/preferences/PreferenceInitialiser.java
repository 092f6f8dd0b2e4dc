package com.melvomex.dashboard.topic.server.internal.preferences;

import com.melvomex.dashboard.utils.internal.preferences.PreferenceConstantsSuffixesDashboard;
import com.melvomex.ui.controls.internal.preferences.PreferenceInitialiserMsgViewer;
import com.melvomex.utils.internal.base.GssCommon;

import java.util.ArrayList;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Initialises the Server Topic Dashboard preferences
 */
public class PreferenceInitialiser
{
	/**
	 * Static and shared by all instances. It is null until the first constructor call, and every
	 * later construction replaces it for all static methods.
	 */
	private static IPreferenceStore preferenceStore = null;

	/**
	 * Constructor
	 * @param prefStore
	 */
	public PreferenceInitialiser(IPreferenceStore prefStore)
	{
		// Must be set before initialisePreferences, which writes defaults through this field.
		preferenceStore = prefStore ;
		
		// Initialise the preference store with default values 
		initialisePreferences() ;
		
		// Model preference initialisations on GssUtils
		PreferenceInitialiserMsgViewer.initialisePreferences(prefStore, "com.melvomex.dashboard.topic.server.preference.");
		// Read only after PreferenceInitialiserMsgViewer has set defaults under the same prefix,
		// so getInt returns those defaults rather than 0 for unset keys.
		GssCommon.setNotificationDataType(preferenceStore.getInt("com.melvomex.dashboard.topic.server.preference.msgviewer.string.as.bytebuffer"));
		GssCommon.setNotificationByteLength(preferenceStore.getInt("com.melvomex.dashboard.topic.server.preference.msgviewer.max.bytes.bytebuffer"));
		GssCommon.setNotificationStringLength(preferenceStore.getInt("com.melvomex.dashboard.topic.server.preference.msgviewer.max.bytes.string"));
	}

	private static void initialisePreferences()
	{
		initialisePresentationDefaultPreferences() ;
		return ;
	}

	/**
	 * Initialise any preferences relating to the Presentation Page
	 */
	private static void initialisePresentationDefaultPreferences()
	{
		// Initialise the Initial Meter View preferences - set with default values
		preferenceStore.setDefault("com.melvomex.dashboard.topic.server.preference.presentation.initial.meter.mode.publisher", PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_GRAPH) ;
		// Both meter modes default to 1, which PreferencePageMain maps to the graph meter.
		preferenceStore.setDefault("com.melvomex.dashboard.topic.server.preference.presentation.initial.meter.mode.subscriber", PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_GRAPH) ;
		
		// Initialise the Show Message Viewer preferences - set with default values
		preferenceStore.setDefault("com.melvomex.dashboard.topic.server.preference.presentation.show.msgviewer.publisher", true) ;
		preferenceStore.setDefault("com.melvomex.dashboard.topic.server.preference.presentation.show.msgviewer.subscriber", true) ;
		
		return ;
	}

	/**
	 * Get the preference store
	 * @return the preferenceStore
	 */
	public static IPreferenceStore getPreferenceStore()
	{
		return preferenceStore;
	}

	/**
	 * Show the Preferences dialog
	 * @param parent
	 */
	public static void showPreferenceDialog(Shell parent)
	{
		// Create a PreferenceDialog - this is a standard Eclipse facility - it calls back to existing code
		PreferenceDialog prefDialog = PreferencesUtil.createPreferenceDialogOn(parent, PreferencePageMain.ID, null, "") ; //$NON-NLS-1$
		
		// Expand all branches of the tree - reopen the dialog with the ids of all sub pages
		ArrayList<String> subPageIds = new ArrayList<String>() ;
		// The first dialog opens on the main page, so its selected node is the root whose sub
		// pages are collected.
		ISelection selection = prefDialog.getTreeViewer().getSelection() ;
		if (selection instanceof ITreeSelection)
		{
			Object object = ((ITreeSelection)selection).getFirstElement() ;
			if (object instanceof PreferenceNode)
			{
				addSubNodeIdsToArray((PreferenceNode)object, subPageIds) ;
			}
			// If the main page has no sub pages, the first dialog is opened unchanged.
			if (subPageIds.size() > 0)
			{
				// Replaces the first dialog with one filtered to the main page and all its
				// descendants, so the tree can be fully expanded.
				prefDialog.close() ;
				prefDialog = PreferencesUtil.createPreferenceDialogOn(parent, PreferencePageMain.ID, subPageIds.toArray(new String[subPageIds.size()]), "") ; //$NON-NLS-1$
				prefDialog.getTreeViewer().expandAll() ;
			}
		}

		// Open the preference dialog
		prefDialog.open() ;

		return ;

	}

	/**
	 * Add the ids of each preference page in the preference node's array to an array
	 * @param node the preference Node in which the pages are stored
	 * @param ids the array to hold the ids of each sub Node
	 */
	private static void addSubNodeIdsToArray(PreferenceNode node, ArrayList<String> ids)
	{
		// Depth-first, with each id added before its children. A null sub node array counts as
		// empty, and nodes that are not PreferenceNode are skipped together with their subtrees.
		IPreferenceNode[] subNodes = node.getSubNodes() ;
		if (subNodes != null)
		{
			for (int n = 0 ; n < subNodes.length ; n++)
			{
				if (subNodes[n] instanceof PreferenceNode)
				{
					ids.add(subNodes[n].getId()) ;
					addSubNodeIdsToArray((PreferenceNode)subNodes[n], ids) ;
				}
			}
		}
		return ;
	}
}
