/*
 * Asks the user for a topic string, offering the topic strings already defined on a queue manager
 * as choices. The constructor starts a list job with itself as listener, and listComplete copies
 * the returned strings into listStr and records the result code, exception and jobComplete flag,
 * then closes the busy dialog. The constructor opens the busy dialog only if the callback has not
 * yet run, then either shows the error text or hands the collected strings to the name selector.
 */
package com.melvomex.dashboard.utils.internal.dialogs;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.AbstractGssUiPlugin;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.dialogs.IGssValidateObjectName;
import com.melvomex.ui.controls.internal.dialogs.SelectObjectNameDialog;
import com.melvomex.ui.controls.internal.extensions.GssBusyDialog;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.pcf.filter.GssTopicListFilter;
import com.melvomex.utils.internal.wmq.task.GssGetListOfTopicStrings;
import com.melvomex.utils.internal.wmq.task.IGssListObjectNamesListener;

import java.util.ArrayList;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * Topic Name dialog.
 * 
 */
public class SelectTopicDialog extends SelectObjectNameDialog implements IGssListObjectNamesListener {

	//=============================================================================
	// Constants.
	//=============================================================================
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";  //$NON-NLS-1$
		
	//=============================================================================
	// Attributes.
	//=============================================================================
	private GssQueueManager gssQueueManager = null;
	/**
	 * Progress dialog that the constructor opens while topic strings are fetched and that
	 * listComplete closes.
	 */
	private GssBusyDialog  busyDlg = null;
	/**
	 * Result code stored by listComplete; any nonzero value sends the constructor down the error
	 * path.
	 */
	private int   gssRC = 0;
	private GssException gssException = null;
	/**
	 * Filled only by listComplete and only when rc is 0; it stays empty otherwise, and an empty
	 * list is still passed on as the possible names.
	 */
	private ArrayList<String> listStr = null;
	/**
	 * Lets the constructor skip opening the busy dialog when listComplete has already run during
	 * job creation, since its closeDialog call would then already have happened.
	 */
	private boolean jobComplete = false;
	
    //=============================================================================
	// Constructors.
	//=============================================================================
	/**
	 * Constructor.
	 * 
	 *  @param shell          Shell.
	 *  @param gssQmgr        GSS Queue manager.
	 *  @param validate		  Name validator for the dialog.
	 */	
	public  SelectTopicDialog(Shell shell, GssQueueManager gssQmgr, IGssValidateObjectName validate) {
		// Initialize super class:
		super(shell, validate);
		
		// Initialize attributes:
		this.gssQueueManager = gssQmgr;
		this.busyDlg = new GssBusyDialog(AbstractGssUiPlugin.getShell(),  getDialogImage(), DashboardUtilsString.getMessage("Application.Name.TopicDashboard"), 
				DashboardUtilsString.getMessage("Dialog.Select.Get.Topic.Strings"), false);
		this.listStr = new ArrayList<String>();
		
		// Get topic strings:
		GssTrace t = GssTrace.getDefault();
	
		// Create job to get topic strings:
		new GssGetListOfTopicStrings(t, this, gssQueueManager.getUniqueId(), gssQueueManager, new GssTopicListFilter(t,
				4112));
		
		if (!jobComplete) {
			// Open busy dialog and wait for response:
			busyDlg.openDialog();
		}
		
		// Check error condition:
		if (gssRC != 0) {
			// The message text comes from the exception that listComplete stored with the nonzero
			// code; no possible names are set on this path.
			GssMessageDialog.openError(AbstractGssUiPlugin.getShell(), DashboardUtilsString.getMessage("Application.Name.TopicDashboard"), gssException.getMessage());
		} else {
			// Set possible object names:
			setPossibleObjectNames(listStr, false);
		}
	}
	
	public String getDialogHelpId() {
		return "com.melvomex.dashboard.utils.wmq.Dialog_Select_Topic"; //$NON-NLS-1$
	}
	
	public Image getDialogImage() {
		return UiIcons.get("com.melvomex.chat.icon.grail.16"); //$NON-NLS-1$
	}
	
	public String getDialogTitle() {
		return DashboardUtilsString.getMessage("Dialog.Title.SelectTopic");  //$NON-NLS-1$
	}

	/** 
	 * To obtain the topic name. 
	 *
	 * @return The topic name.
	 */
	public String getTopicName() {
		return getObjectName();
	}

	/**
	 * Each string is copied only when rc is 0 and the list is non-empty; rc and e are stored
	 * either way.
	 */
	public void listComplete(Object id, ArrayList<String> list, GssException e, int rc) {
		
		GssTrace t = GssTrace.getDefault();
		t.in(1, "SelectTopicDialog.listComplete"); //$NON-NLS-1$

		if (GssTrace.isTracing) t.info(1, "SelectTopicDialog.listComplete", 300,
				"number of topics = " + list.size() + ", rc = " + rc);  //$NON-NLS-1$ //$NON-NLS-2$
		
		// Process list:
		if (rc == 0 && list.size() > 0) {
			// Loop thru topic strings:
			for (int i = 0; i < list.size(); i++) {
				// Add topic string to list:
				listStr.add(list.get(i));
			}
		}
		
		// The outcome is recorded before the busy dialog is closed, so the constructor reads final
		// values once it continues past openDialog.
		gssRC = rc;
		gssException = e;
		jobComplete = true;
		busyDlg.closeDialog();
		
		t.out(1, "SelectTopicDialog.listComplete"); //$NON-NLS-1$
	}

	public int getMaximumLength() {
		// Topic names typed into the dialog are limited to 48 characters.
		return 48;
	}
	
	public String getPromptText() {
		// The prompt includes the display name of the queue manager that the list was read from.
		return DashboardUtilsString.getMessage("Dialog.Text.TopicName", gssQueueManager.getDisplayName());  //$NON-NLS-1$
	}
}
