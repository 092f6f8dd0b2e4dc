package com.melvomex.dashboard.queue.server.internal.preferences;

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
 * Registers default values in a store held in a static field. It also copies the message-viewer
 * limits from that store into GssCommon.
 */
public class PreferenceInitialiser 
{
	/**
	 * This field is shared by all instances, and each constructor call replaces it.
	 * getPreferenceStore returns null until the first instance is constructed.
	 */
	private static IPreferenceStore preferenceStore = null;

	
	/**
	 * Constructor
	 * 
	 * @param store  the preference store to initialise.
	 */
	public PreferenceInitialiser( IPreferenceStore store ) 
	{
	    // This must be assigned before initialisePreferences, because the static helpers write
	    // defaults through this field.
	    preferenceStore = store;
	    
		initialisePreferences();
		
		// This call comes after the local defaults. The three getInt reads below use keys under
		// this same prefix. getInt yields 0 for a key that has neither a value nor a default.
		PreferenceInitialiserMsgViewer.initialisePreferences( store, "com.melvomex.dashboard.queue.server.preference." );
        
        // These values are copied once, at construction. A later change to these preferences is
        // not passed to GssCommon from here.
        GssCommon.setNotificationDataType( preferenceStore.getInt( "com.melvomex.dashboard.queue.server.preference.msgviewer.string.as.bytebuffer" ) );
        
        GssCommon.setNotificationByteLength( preferenceStore.getInt( "com.melvomex.dashboard.queue.server.preference.msgviewer.max.bytes.bytebuffer" ) );
        
        GssCommon.setNotificationStringLength( preferenceStore.getInt( "com.melvomex.dashboard.queue.server.preference.msgviewer.max.bytes.string" ) );
	}
	
    /**
     * Initialise the preferences.
     */
    private static void initialisePreferences()
    {
        initialisePresentationDefaultPreferences();
    }

    /**
     * Initialise the 'presentation' preferences.
     */
    private static void initialisePresentationDefaultPreferences()
    {
        // Initial meter type preferences.
        preferenceStore.setDefault( "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.generator", 
                                    PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_GRAPH );
        
        // 1 is the graph meter type value returned by
        // PreferencePageMain.getGraphMeterTypePreferenceValue.
        preferenceStore.setDefault( "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.consumer", 
                                    PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_GRAPH );
        
        // 3 is the meter type value returned by
        // PreferencePageMain.getMeterMeterTypePreferenceValue.
        preferenceStore.setDefault( "com.melvomex.dashboard.queue.server.preference.presentation.initial.meter.mode.qdepth",
                                    PreferenceConstantsSuffixesDashboard.PREF_PRESENTATION_INITIAL_METER_MODE_VALUE_METER );      
        
        // Show/hide message viewer preferences.
        preferenceStore.setDefault( "com.melvomex.dashboard.queue.server.preference.presentation.show.msgviewer.generator", true );
        
        preferenceStore.setDefault( "com.melvomex.dashboard.queue.server.preference.presentation.show.msgviewer.consumer", true );
    }

    /**
     * Return the preference store owned by this class.
     * 
     * @return the preference store.
     */
    public static IPreferenceStore getPreferenceStore()
    {
        return preferenceStore;
    }
    
    /**
     * Show the preference sub-pages directly in the dialog.
     * 
     * @param parent  The parent Shell.
     */
    public static void showPreferenceDialog( Shell parent )
    {
        // This first dialog is built only so that the tree selection of the main page node can be
        // read. It is opened as-is if no sub-pages are found.
        PreferenceDialog prefDialog = 

                  PreferencesUtil.createPreferenceDialogOn( parent,
                                                            "com.melvomex.dashboard.queue.server.preferences.PreferencePageMain",
                                                            null,
                                                            "" );
        
        // Try to expand the preference node sub-pages and direct display the sub-page.
        
        ArrayList<String> subPageIds = new ArrayList<String>();
        
        ISelection selection = prefDialog.getTreeViewer().getSelection();
        
        // If the selection is not a tree selection, or the first element is not a PreferenceNode,
        // the first dialog is opened unchanged.
        if ( selection instanceof ITreeSelection )
        {
            Object object = ((ITreeSelection)selection).getFirstElement();
            
            if ( object instanceof PreferenceNode )
            {
                addSubNodeIdsToArray( (PreferenceNode) object, subPageIds );
            }
            
            if ( subPageIds.size() > 0 )
            {
                // The first dialog is closed before it is replaced, so only the rebuilt dialog is
                // opened.
                prefDialog.close();

                // The collected sub-page IDs are passed as the pages to display, and the whole
                // tree is expanded.
                prefDialog = 
                
                         PreferencesUtil.createPreferenceDialogOn( parent,
                                                                   "com.melvomex.dashboard.queue.server.preferences.PreferencePageMain",
                                                                   subPageIds.toArray( new String[ subPageIds.size() ] ),
                                                                   "" );
                
                prefDialog.getTreeViewer().expandAll();
            }
        }
        
        // Open the dialog.
        
        prefDialog.open();
    }

    /**
     * Add the IDs of all sub-nodes of a node in a hierarchy of preference nodes
     * to an array. The procedure is called recursively until no more sub-nodes
     * are encountered.
     * 
     * @param node  The node in question.
     * @param ids   The array to add the IDs.
     */
    private static void addSubNodeIdsToArray( PreferenceNode node, ArrayList<String> ids )
    {
        // This runs depth-first, so IDs are added in pre-order: each node comes before its own
        // children. No check is made for duplicate IDs.
        IPreferenceNode[] subNodes = node.getSubNodes();
        
        if ( subNodes != null )
        {
            for ( int i = 0; i < subNodes.length; i++ )
            {
                // Only PreferenceNode sub-nodes are collected.
                
                if ( subNodes[ i ] instanceof PreferenceNode )
                {
                    ids.add( subNodes[ i ].getId() );

                    addSubNodeIdsToArray( (PreferenceNode) subNodes[ i ], ids );
                }
            }
        }
    }
}
