/*
 * Holds the input a dashboard view is opened with: a queue manager, the name of a queue or topic,
 * and an integer object type. The values are stored exactly as passed, and nothing shown changes
 * them later. getAdapter never supplies an adapter.
 */
package com.melvomex.dashboard.utils.internal.base;

import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import org.eclipse.core.runtime.IAdaptable;

/*********************************************************************************/
/** Input data for the dashboard views                                          **/
/**                                                                             **/
/*********************************************************************************/
public class DashboardInput implements IAdaptable 
{
	//********************************************
	//**  Members
	//********************************************
	private GssQueueManager gssQueueManager = null;
	private String          objectName      = null;
	/**
	 * The meaning of each type value is not defined in this class. The constructor always replaces
	 * the default 0.
	 */
	private int             objectType      = 0;

	// Copyright Notice
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/*
	 * Constructor
	 */
	public DashboardInput(GssQueueManager gssQmgr, 
                          String          objName,
                          int             type)
	{
		// No null or range checks are made, so a null manager or name reaches the callers of the
		// getters unchanged.
		gssQueueManager = gssQmgr;
		objectName      = objName;
		objectType      = type;
	}

	/*
	 * Get gssQueueManager 
	 */
	public GssQueueManager getGssQueueManager() 
	{
		return gssQueueManager;
	}

	/*
	 * Get name of queue or topic
	 */
	public String getObjectName() 
	{
		return objectName;
	}

	/*
	 * Get type
	 */
	public int getObjectType() 
	{
		return objectType;
	}

	/*
	 * getAdapter
	 */
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) 
	{
		// Returning null tells any IAdaptable caller that no adapter is available for any
		// requested class.
		return null;
	}
}
