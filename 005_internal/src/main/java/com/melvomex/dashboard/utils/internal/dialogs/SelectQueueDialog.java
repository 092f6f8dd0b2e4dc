package com.melvomex.dashboard.utils.internal.dialogs;

import com.melvomex.dashboard.utils.internal.base.DashboardSystemMessage;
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
import com.melvomex.utils.internal.wmq.pcf.filter.GssQueueListFilter;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;
import com.melvomex.utils.internal.wmq.pcf.task.IPcfListObjectsListener;
import com.melvomex.utils.internal.wmq.task.GssGetListOfQueues;

import java.util.ArrayList;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * Queue Name dialog.
 * 
 */
public class SelectQueueDialog extends SelectObjectNameDialog implements IPcfListObjectsListener {

	//=============================================================================
	// Constants.
	//=============================================================================
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";  //$NON-NLS-1$
			
	//=============================================================================
	// Attributes.
	//=============================================================================
	private GssQueueManager gssQueueManager = null;
	/**
	 * Created before the list job starts because listComplete closes it, which can happen before
	 * the constructor reaches openDialog.
	 */
	private GssBusyDialog busyDlg = null;
	/**
	 * Stays 0, meaning success, unless listComplete reports otherwise.
	 */
	private int gssRC = 0;
	private GssException gssException = null;
	private ArrayList<String> listStr = null;
	private boolean jobComplete = false;
	private boolean showDialog = true;
	
    //=============================================================================
	// Constructors.
	//=============================================================================
	/**
	 * Constructor.
	 * 
	 *  @param t              Trace.
	 *  @param shell          Shell.
	 *  @param gssQmgr        GSS Queue manager.
	 *  @param validate		  Name validator for the dialog.
	 */	
	public  SelectQueueDialog(GssTrace t, Shell shell, GssQueueManager gssQmgr, IGssValidateObjectName validate) {
		// Initialize super class:
		super(shell, validate);
		
		// Initialize attributes:
		this.gssQueueManager = gssQmgr;
		// All the work happens in the constructor. The queue list is fetched, and the user is told
		// of an error or an empty result, before the dialog itself is opened.
		this.busyDlg = new GssBusyDialog(AbstractGssUiPlugin.getShell(),  getDialogImage(), DashboardUtilsString.getMessage("Application.Name.QueueDashboard"), 
				DashboardUtilsString.getMessage("Dialog.Select.Get.Queue.Names"), false);
		this.listStr = new ArrayList<String>();
		
		// Get queues:
		t.in(1, "SelectQueueDialog.SelectQueueDialog"); //$NON-NLS-1$

		// Create job to get queues:
		new GssGetListOfQueues(t, this, gssQueueManager.getUniqueId(), gssQueueManager, 
				new GssQueueListFilter(t, "*", 1, 4112, 1));
		
		// The callback may already have run by this point. The busy dialog is opened only if it
		// has not, and listComplete closes it.
		if (!jobComplete) {
			// Open busy dialog and wait for response:
			busyDlg.openDialog();
		}
		
		// Check error condition:
		if (gssRC != 0) {
			// Relies on listComplete having supplied a non-null exception whenever rc is nonzero.
			GssMessageDialog.openError(AbstractGssUiPlugin.getShell(), DashboardUtilsString.getMessage("Application.Name.QueueDashboard"), gssException.getMessage());
		} else {
			// Check if some queues were found:
			if (listStr.size() > 0) {
				// Set possible object names:
				setPossibleObjectNames(listStr, true);
			} else {
				// Inform the user and stop further processing:
				GssMessageDialog.openInformation(AbstractGssUiPlugin.getShell(), DashboardUtilsString.getMessage("Application.Name.QueueDashboard"),
						DashboardSystemMessage.getMessage(DashboardSystemMessage.NO_LOCAL_QUEUES_FOUND, gssQueueManager.getDisplayName()));
				// Callers must check isShowDialog before opening, since on this path no names were
				// set. On the error path showDialog stays true.
				showDialog = false;
			}
		}
			
		t.out(1, "SelectQueueDialog.SelectQueueDialog"); //$NON-NLS-1$	
	}
	
	//=============================================================================
	// Methods.
	//=============================================================================
	public String getDialogHelpId() {
		return "com.melvomex.dashboard.utils.wmq.Dialog_Select_Queue"; //$NON-NLS-1$
	}
	
	public Image getDialogImage() {
		return UiIcons.get("com.melvomex.chat.icon.grail.16"); //$NON-NLS-1$
	}
	
	public String getDialogTitle() {
		return DashboardUtilsString.getMessage("Dialog.Title.SelectQueue");  //$NON-NLS-1$
	}

	/** 
	 * To obtain the queue name. 
	 *
	 * @return The queue name.
	 */
	public String getQueueName() {
		return getObjectName();
	}
	
	public int getMaximumLength() {
		return 48;
	}
	
	public String getPromptText() {
		return DashboardUtilsString.getMessage("Dialog.Text.QueueName", gssQueueManager.getDisplayName());  //$NON-NLS-1$
	}

	/**
	 * Names are appended only when rc is 0. The rc and exception are stored before jobComplete is
	 * set and the busy dialog closed, so the constructor sees them once openDialog returns.
	 */
	public void listComplete(Object id, ArrayList<PcfObject> list, GssException e, int rc) {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "SelectQueueDialog.listComplete"); //$NON-NLS-1$
		
		if (GssTrace.isTracing) t.info(1, "SelectQueueDialog.listComplete", 300,
				"Number of queues = " + list.size() + ", rc = " + rc); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Process list:
		if (rc == 0 && list.size() > 0) {
			// Loop thru queue names:
			for (int i = 0; i < list.size(); i++) {
				// Add queue name to list:
				listStr.add(list.get(i).getObjectName());
			}
		}
		
		gssRC = rc;
		gssException = e;
		jobComplete = true;
		busyDlg.closeDialog();
		
		t.out(1, "SelectQueueDialog.listComplete"); //$NON-NLS-1$
	}

	/**
	 * Method to return indicator showing whether or not the 
	 *   dialog is to be displayed.
	 * 
	 * @return  Should the dialog be displayed?:
	 *            true = yes,
	 *            false = no (i.e. do not display it).
	 */
	public boolean isShowDialog() {
		return showDialog;
	}
}
