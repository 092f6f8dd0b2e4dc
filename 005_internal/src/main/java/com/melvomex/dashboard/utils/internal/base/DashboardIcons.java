package com.melvomex.dashboard.utils.internal.base;

import java.net.URL;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/*********************************************************************************/
/** Icons used in the dashboard                                                 **/
/**                                                                             **/
/*********************************************************************************/
public class DashboardIcons 
{
	//********************************************
	//**  Members
	//********************************************

	// Copyright Notice
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// Icon Keys
	public static final String ICON_KEY_NAME_GRAPH              = 
								"com.melvomex.dashboard.icon.graph";
	public static final String ICON_KEY_NAME_DIAL               = 
								"com.melvomex.dashboard.icon.dial";
	public static final String ICON_KEY_NAME_METER              = 
								"com.melvomex.dashboard.icon.meter";
	public static final String ICON_KEY_NAME_FIGURES            = 
								"com.melvomex.dashboard.icon.figures";
	public static final String ICON_KEY_NAME_NEW_SUB_VIEW       = 
								"com.melvomex.dashboard.icon.new.sub.view";
	public static final String ICON_KEY_NAME_SHOW_HIDE_MSGS     = 
								"com.melvomex.dashboard.icon.show.hide.msgs";
	public static final String ICON_KEY_NAME_VIEW_GENERATOR     = 
								"com.melvomex.dashboard.icon.view.generator";
	public static final String ICON_KEY_NAME_VIEW_CONSUMER      = 
								"com.melvomex.dashboard.icon.view.consumer";
	public static final String ICON_KEY_NAME_VIEW_PUBLISHER     = 
								"com.melvomex.dashboard.icon.view.publisher";
	public static final String ICON_KEY_NAME_VIEW_SUBSCRIBER    = 
								"com.melvomex.dashboard.icon.view.subscriber";
	public static final String ICON_KEY_NAME_VIEW_QUEUEDEPTH    = 
								"com.melvomex.dashboard.icon.view.queuedepth";

	// Icon filenames
	public static final String[][] iconFileTable =
	{
			{ICON_KEY_NAME_GRAPH                ,"graph.gif"              },
			{ICON_KEY_NAME_DIAL                 ,"dial.gif"               },
			{ICON_KEY_NAME_METER                ,"meter.gif"              },
			{ICON_KEY_NAME_FIGURES              ,"figures.gif"            },
			{ICON_KEY_NAME_NEW_SUB_VIEW         ,"newMsgSubscriber.gif"   },
			{ICON_KEY_NAME_SHOW_HIDE_MSGS       ,"showHideMsgViewer.gif"  },
			{ICON_KEY_NAME_VIEW_GENERATOR       ,"msgGenerator.gif"       },
			{ICON_KEY_NAME_VIEW_CONSUMER        ,"msgConsumer.gif"        },
			{ICON_KEY_NAME_VIEW_PUBLISHER       ,"msgPublisher.gif"       },
			{ICON_KEY_NAME_VIEW_SUBSCRIBER      ,"msgSubscriber.gif"      },
			{ICON_KEY_NAME_VIEW_QUEUEDEPTH      ,"queueDepth.gif"         },
	};

	// Image registry
	private static ImageRegistry            imageRegistry       = null;
	/**
	 * This map is filled only by the constructor. Until an instance exists, it and
	 * imageDescMissing are null, and a lookup of a key not yet in the registry throws
	 * NullPointerException.
	 */
	private static Hashtable<String,String> iconFilenames       = null;
	private static ImageDescriptor          imageDescMissing    = null;
    
    /*
     * Constructor
     */
    public DashboardIcons()
    {
    	// Create map lookup for faster access to icons
		iconFilenames = new Hashtable<String,String>();
		// Each construction rebuilds the map from iconFileTable. A key repeated in the table would
		// keep only its last filename.
		for (int i=0;i<iconFileTable.length;i++)
	    {
	    	iconFilenames.put(iconFileTable[i][0],iconFileTable[i][1]);
	    }
		// This descriptor is returned for any key that has no loadable file.
		imageDescMissing = ImageDescriptor.getMissingImageDescriptor();
    }   
	
	/*
	*  Return an icon
	*/
	public final static ImageDescriptor getImageDescriptor(String iconKeyName) 
	{ 
		// Get an image descriptor from our registry using the id
		ImageDescriptor imageDesc = imageDescMissing;

		// First initialized imageRegistry
		if (imageRegistry == null) imageRegistry = DashboardUtilsActivator.getDefault().getImageRegistry();
		// The registry is checked first, so each icon's descriptor is built from its file only
		// once and then reused.
		ImageDescriptor imgDesc = imageRegistry.getDescriptor(iconKeyName);
		if (imgDesc != null) imageDesc = imgDesc;
		else
		{
			// Add it to the registry if it exists

			// Get file
			String filename = iconFilenames.get(iconKeyName);

			// Keys missing from iconFileTable, or mapped to an empty filename, are never
			// registered and get the missing-image descriptor.
			if (filename!=null)
			{
				if (filename.length()>0)
				{
					// Any exception while building the descriptor is swallowed, and the
					// missing-image fallback is kept.
					try
					{
						// The path is relative to the bundle root, for example "icons/graph.gif".
						String  fullFilename = "icons/" + filename;
						Bundle  bund         = DashboardUtilsActivator.getDefault().getBundle();
						URL     url          = bund.getEntry(fullFilename);
						imgDesc              = ImageDescriptor.createFromURL(url);
					}
					catch(Exception e)  
					{} 
				}
			}

			// Add it to our registry
			if ((imgDesc!=null))                 
			{
				// Once registered, later calls for this key return from the registry lookup above.
				imageRegistry.put(iconKeyName, imgDesc);
				imageDesc = imgDesc;
			}
		}
		return imageDesc; 
	}
	
	
	/*
	 * Get image using the registry
	 * 
	 * PARAMETERS:
	 *  iconKeyName  - Key name of icon
	 */
	public final static Image get(String iconKeyName)
	{
		// Get an image from the registry using the id
		if (imageRegistry == null) imageRegistry = DashboardUtilsActivator.getDefault().getImageRegistry();
		// An image from the registry is owned by the registry and must not be disposed. A key
		// not yet registered is registered below, an unknown one with the missing-image descriptor.
		Image image = imageRegistry.get(iconKeyName);
		if (image == null)
	    {
			ImageDescriptor imageDesc = getImageDescriptor(iconKeyName);
			if (imageRegistry.getDescriptor(iconKeyName) == null) imageRegistry.put(iconKeyName, imageDesc);
			image = imageRegistry.get(iconKeyName);
	    }
		return image;
	}
}
