package com.melvomex.dashboard.utils.internal.dialogs;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.extensions.GssDialog;
import com.melvomex.ui.controls.internal.extensions.GssScale;
import com.melvomex.utils.internal.trace.GssTrace;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Test Subscriber settings.
 *
 */
public class MsgSubscriberSettingsDialog extends GssDialog {

	//=============================================================================
	// Constants.
	//=============================================================================
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015"; //$NON-NLS-1$
	
	// Constants:
	private static final int[] buttonIds = { IDialogConstants.OK_ID, IDialogConstants.CANCEL_ID };
	private static final String[] buttonNames = { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };
		
	//=============================================================================
	// Attributes.
	//=============================================================================
	private int msgDelay = 100;          // milliseconds
		
	// Composite components:
	private GssScale scaleDelay = null;
	
	// Preferred size:
	private Point preferredSize = null;
	
	//=============================================================================
	// Constructors.
	//=============================================================================
	/**
	 * Constructor.
	 * 
	 *  @param  shell     Shell.
	 */	 
	public MsgSubscriberSettingsDialog(Shell shell) {
		super(shell);
	}
	
	/**
	 * Constructor.
	 * 
	 *  @param  parentShell  Parent shell.
	 */
	public MsgSubscriberSettingsDialog(IShellProvider parentShell) {
		super(parentShell);
	}

	/**
	 * A single setting: a label spanning both columns, a 20-pixel indent cell and the delay scale.
	 * The scale starts from msgDelay, so setMessageDelay must be called before this runs for its
	 * value to show.
	 */
	public void createContent(Composite comp) {
		Label label = null, indent = null;
		GridLayout gridLayout = null;
		GridData gridData = null;

		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		comp.setLayout(gridLayout);
		
		// Delay between consumptions:
		label=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(DashboardUtilsString.getMessage("Dialog.Text.MinIntervalConsumed"));  //$NON-NLS-1$
		
		indent=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
		
		scaleDelay = new GssScale(comp, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleDelay.setLayoutData(gridData);
		// The minimum is 0, unlike the publisher's 50, so no delay between consumptions can be
		// chosen. The maximum is 10000 milliseconds.
		scaleDelay.setMinimum(0);
		scaleDelay.setMaximum(10000);
		scaleDelay.setPageIncrement(500);
		scaleDelay.setSelection(msgDelay);
		
		// Pack:
		comp.pack();
		
		// Preferred size:
		preferredSize = comp.getSize();
	}
	
	
	/** 
	 * Method to handle activation of the dialog.
	 */
	public void dlgActivated() {
		// Nothing to do here.
	}
	
	
	/** 
	 * Method to handle a dialog button press. OK stores the selected
	 *   settings and closes the dialog; any other button cancels it.
	 *
	 *   @param  id    Button identifier.
	 */
	public void dlgButtonPressed(int id) {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "MsgSubscriberSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$

		// Only OK copies the scale value, and it is read before super.okPressed(). Any other id
		// cancels and keeps the previous delay.
		if (id == IDialogConstants.OK_ID) {
			msgDelay = scaleDelay.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgSubscriberSettingsDialog.dlgButtonPressed", 300, "msgDelay=" + msgDelay); //$NON-NLS-1$ //$NON-NLS-2$
										
			// Pressed OK button:
			super.okPressed();
					
		} else {
			// Pressed CANCEL button:
			super.cancelPressed();
		}
				
		t.out(1, "MsgSubscriberSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$
	}
	
	/**
	 *  Method to get an array of button identifiers.
	 *  
	 *  @return  An array of button identifiers.
	 */
	public int[] getButtonIds() {
		// The shared static array is returned as is, so changes to it reach every instance.
		return buttonIds;
	}
	
	/**
	 *  Method to get an array of button names.
	 *  
	 *  @return  An array of button names.
	 */	
	public String[] getButtonNames() {
		return buttonNames;
	}
	
    /**
     * Method to return the index of the default button.
     * 
     *  @return  Index of default button.
     */
    public int getDefaultButtonIndex() {
    	// Index 0 in buttonIds is OK_ID.
    	return 0;
    }
		
    /**
     *  Method to get the dialog help identifier.
     *  
     *  @return  Dialog Help identifier.
     */
    public String getDialogHelpId() {
    	return "com.melvomex.dashboard.utils.wmq.Dialog_Msg_Subscriber_Settings"; //$NON-NLS-1$
    }
	
    /**
     *  Method to get an image handle for the dialog window.
     *  
     *  @return  An image handle for the dialog window.
     */
	public Image getDialogImage() {
		return UiIcons.get("com.melvomex.chat.icon.grail.16"); //$NON-NLS-1$
	}
    
    
	/**
	 *  Method to get the title of the dialog.
	 *  
	 * @return  The title of the dialog.
	 */
	public String getDialogTitle() {
		return DashboardUtilsString.getMessage("Dialog.Title.SubscriberSettings");  //$NON-NLS-1$
	}
    	
    /**
	 *  Method to get the preferred size of the dialog.
	 *  
	 *  @return Preferred size of dialog.
	 */
    public Point getPreferredSize() {
    	// Null until createContent has packed the content composite.
    	return preferredSize ;
    }
        
    /**
     *  Method to set message delay.  
	 *
     *  @param  delay Message delay in milliseconds.
     */
    public void setMessageDelay(int delay) {
    	// No range check here. A value outside 0..10000 is passed to the scale as is.
    	msgDelay = delay;
    }

    /**
     *  Method to get message delay.  
	 *
	 *  @return   message delay.
     */
    public int getMessageDelay() {
    	return msgDelay;
    }
    
}
