package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.base.DashboardTopicString;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.dialogs.SetTopicStringDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/** 
 * Extends {@link DashboardMsgView} to provide views that monitor publications and subscriptions. 
 * Functionality is added to allow the topic of interest to be selected 
 * so that the rate of publications or subscriptions on that topic
 * can be monitored.
 */
public abstract class DashboardPubSubMsgView extends DashboardMsgView
{
	public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015"; //$NON-NLS-1$
	
	/*
	 * Internal variables
	 */
	
	/* GssQueueManager instance */
	private GssQueueManager gssQueueMgr = null;
	
	/* UI element to show the topic string currently being monitored */
	private Text textTopicString = null;
	
	/* Button to set a different topic string to monitor */
	private Button buttonSet = null;
	
	/* The current topic string being monitored */
	private DashboardTopicString currentTopicString = null;
	
	/* Topic strings already set */
	private static List<DashboardTopicString> prevTopicStrings = Collections.synchronizedList(new ArrayList<DashboardTopicString>());
	
	
	@Override
	public void createContent(GssTrace t, Composite parent)
	{
		t.in(1, "DashboardPubSubMsgView.createContent");

		//*****************************************************************************
		// Single-column layout for the whole view
		//*****************************************************************************
		GridLayout gridLayout = new GridLayout();
		parent.setLayout(gridLayout);

		//*****************************************************************************
		// Create a group for the topic string label, text widget and set button
		//*****************************************************************************
		Group group = new Group(parent, SWT.NONE);
		// The group caption comes from the subclass, so publication and subscription views can
		// label the topic differently.
		group.setText(getTopicLabelText());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gridData);
		
		// 2 columns for text widget and set button
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);
		
		// Read-only text widget to show the topic string being monitored
		this.textTopicString = new Text(group, SWT.BORDER);
		// The topic can only be changed through the Set dialog, never by typing into this field.
		this.textTopicString.setEditable(false);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.textTopicString.setLayoutData(gridData);
		
		// Set button to select the topic to monitor
		this.buttonSet = new Button(group, SWT.PUSH);
		this.buttonSet.setText(DashboardUtilsString.getMessage("View.Text.Set"));
		gridData = new GridData();
		this.buttonSet.setLayoutData(gridData);
		
		// The Set button opens the topic dialog. started() disables it while monitoring runs, so
		// the topic cannot change under a running monitor.
		this.buttonSet.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				DashboardPubSubMsgView.this.setTopicString();
			}
		});

		//*****************************************************************************
		// Create a composite for the rest of the controls and call super
		//*****************************************************************************
		Composite compMain = new Composite(parent, SWT.NONE);
		// The group is created first and takes only its natural height. This composite takes all
		// remaining space, so the superclass controls sit below the topic row.
		gridData = new GridData(GridData.FILL_BOTH);
		compMain.setLayoutData(gridData);
			
		// The superclass builds its controls inside compMain rather than in parent, because parent
		// already has the single-column layout set above.
		super.createContent(t, compMain);
		
		t.out(1, "DashboardPubSubMsgView.createContent");
	}

	
	/**
	 * Called to set the object for which details should be displayed. Only topics (type 8) are handled.
	 * @param t - trace instance
	 * @param gssQueueManager - GssQueueManager instance
	 * @param objectName - Object name
	 * @param objectType - Object type
	 */
	@Override
	public void setObjectDetails(GssTrace t, GssQueueManager gssQueueManager, String objectName, int objectType)
	{
		// Any other object type is ignored: no field changes and the superclass is not told, so
		// the view keeps its previous topic.
		if (objectType == 8)
		{
			this.gssQueueMgr = gssQueueManager;
			
			this.textTopicString.setText(objectName);
			
			// The wildcard usage of a topic chosen from outside comes from the subclass default,
			// because the caller supplies only a name.
			this.currentTopicString = new DashboardTopicString(objectName, getDefaultWildcardUsage());
			
			// This records the topic in the shared history so the Set dialog can offer it again.
			addIfNotAlreadyPresent(this.currentTopicString);
			
			super.setObjectDetails(t, gssQueueManager, objectName, objectType);
		}
	}
	
	@Override
	protected void started(GssTrace t)
	{
		t.in(1, "DashboardPubSubMsgView.started");
	
		// Disable the Set button
		this.buttonSet.setEnabled(false);
	
		super.started(t);
		
		t.out(1, "DashboardPubSubMsgView.started");
	}
	
	
	@Override
	protected void stop(GssTrace t)
	{
		t.in(1, "DashboardPubSubMsgView.stop");
	
		// Enable the Set button
		if (this.buttonSet != null && !this.buttonSet.isDisposed())
		{
			this.buttonSet.setEnabled(true);
		}
		
		super.stop(t);
		
		t.out(1, "DashboardPubSubMsgView.stop");
	}
	
	
	/**
	 * Overridden by subclasses
	 * @return String
	 */
	protected abstract String getTopicLabelText();
	
	
	/**
	 * Overridden by subclasses
	 * @return boolean
	 */
	protected abstract boolean isSupportWildcardUsage();
	
	
	/**
	 * Overridden by subclasses
	 * @return int
	 */
	protected abstract int getDefaultWildcardUsage();
	

	/**
	 * Called when the "Set" button is selected
	 */
	protected void setTopicString()
	{
		// The dialog receives the shared history list itself, not a copy.
		SetTopicStringDialog dlg = new SetTopicStringDialog(this.textTopicString.getShell(), 
				                                            prevTopicStrings,
				                                            this.currentTopicString, 
			                                                isSupportWildcardUsage());
		// On Cancel, nothing changes: the topic, the text field and the history are all left as
		// they were.
		if (dlg.open() == Window.OK)
		{
			this.currentTopicString = dlg.getTopicString();
			
			this.textTopicString.setText(this.currentTopicString.getTopicString());
			
			addIfNotAlreadyPresent(this.currentTopicString);
			
			// Type 8 is passed so the superclass treats this as the same kind of object that
			// setObjectDetails accepts. The queue manager is the one stored by the last accepted
			// setObjectDetails call.
			super.setObjectDetails(GssTrace.getDefault(), this.gssQueueMgr, this.currentTopicString.getTopicString(), 8);
		}
	}
	
	
	/**
	 * Updates the previous topic strings which have been selected
	 * @param dashTopicString  - Topic string instance
	 */
	private void addIfNotAlreadyPresent(DashboardTopicString dashTopicString)
	{
		// Entries match only when both the topic string and the wildcard usage are equal. The same
		// string with a different non-zero usage does not match, so the loop keeps searching and
		// may add a second entry.
		boolean found = false;
		
		// Check we don't already have the topic string
		Iterator<DashboardTopicString> iter = prevTopicStrings.iterator();
		
		while (iter.hasNext() && !found)
		{
			DashboardTopicString dts = iter.next();
			
			// compareTo == 0 is exact, case-sensitive string equality.
			if (dts.getTopicString().compareTo(dashTopicString.getTopicString()) == 0)
			{
				// We've already got a topic string that matches the one selected, but does it have the same wildcard 
				// usage setting? If so, we assume we've found it.
				if (dts.getWildcardUsage() == dashTopicString.getWildcardUsage())
				{
					found = true;
				}
				
				// If it has an undefined wildcard usage setting (0), then allow it to be reassigned
				else if (dts.getWildcardUsage() == DashboardTopicString.WILDCARD_USAGE_NA)
				{
					// This changes the existing shared entry in place instead of adding a new one.
					// It affects every view that shares the history.
					dts.setWildcardUsage(dashTopicString.getWildcardUsage());
					found = true;
				}
			}
		}
		
		if (!found)
		{
			prevTopicStrings.add(dashTopicString);
		}
	}
	
	
	/**
	 * Disables the 'set' button, etc
	 */
	@Override
	protected void disableControls()
	{
		// This can run after the widgets are disposed, so the button is checked first.
		if (this.buttonSet != null && !this.buttonSet.isDisposed())
		{
			this.buttonSet.setEnabled(false);
		}
		
		super.disableControls();
	}
}
