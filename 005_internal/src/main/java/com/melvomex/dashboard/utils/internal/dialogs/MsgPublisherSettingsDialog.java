package com.melvomex.dashboard.utils.internal.dialogs;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.extensions.GssDialog;
import com.melvomex.ui.controls.internal.extensions.GssScale;
import com.melvomex.utils.internal.trace.GssTrace;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Test Publisher settings.
 *
 */
public class MsgPublisherSettingsDialog extends GssDialog {

	//=============================================================================
	// Constants.
	//=============================================================================
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015"; //$NON-NLS-1$
	
	// Constants:
	private static final int[] buttonIds = { IDialogConstants.OK_ID, IDialogConstants.CANCEL_ID };
	private static final String[] buttonNames = { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };
				
	// Constants to define range for message size:
	public static final int MSG_SIZE_MIN = ("GSS test publication for IBM MQ #").length() + 7;  //$NON-NLS-1$  // "GSS test publication for IBM MQ #1234567" 
	/**
	 * The minimum above works out to 33 + 7 = 40. The fixed text "GSS test publication for IBM MQ
	 * #" is 33 characters, and 7 more leaves room for a seven-digit counter. Sizes therefore run
	 * from 40 to 10000.
	 */
	public static final int MSG_SIZE_MAX = 10000;
	
	/**
	 * This default lies inside the 40..10000 range, so the initial scale selection needs no
	 * adjusting.
	 */
	public static final int DEFAULT_MSG_SIZE = 100;
	
	// Constant for default persistence value:
	public static final boolean DEFAULT_PERSISTENCE = false; 
						
	//=============================================================================
	// Attributes.
	//=============================================================================
	private int msgSize = DEFAULT_MSG_SIZE;   
	private boolean persistence = DEFAULT_PERSISTENCE;
	private int msgDelay = 100;          // milliseconds
	/**
	 * Integer.MAX_VALUE means no limit. Both createContent and dlgButtonPressed treat it as the
	 * unchecked state of checkLimitMsgs.
	 */
	private int maxMsgs = Integer.MAX_VALUE;        // number of message to publish
		
	// Composite components:
	private GssScale scaleMsgSize = null;
	private Button checkPersistence = null;
	private GssScale scaleDelay = null;
	/**
	 * Protected, together with scaleMaxMsgs, because checkLimitMsgsSelectionChanged reads both and
	 * can be overridden.
	 */
	protected Button checkLimitMsgs = null;
	protected GssScale scaleMaxMsgs = null;
	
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
	public MsgPublisherSettingsDialog(Shell shell) {
		super(shell);
	}
	
	/**
	 * Constructor.
	 * 
	 *  @param  parentShell  Parent shell.
	 */
	public MsgPublisherSettingsDialog(IShellProvider parentShell) {
		super(parentShell);
	}

	/**
	 * Builds a two-column grid. Each setting is a label spanning both columns, then a 20-pixel
	 * indent cell and the control. Widgets start from the current field values, so setters must be
	 * called before this runs for their values to show.
	 */
	public void createContent(Composite comp) {
		Label label = null, indent = null;
		GridLayout gridLayout = null;
		GridData gridData = null;

		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		comp.setLayout(gridLayout);
		
		// Message size:
		label=new Label(comp,SWT.NONE);
		label.setText(DashboardUtilsString.getMessage("Dialog.Text.MsgSize"));  //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		
		indent=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
		
		scaleMsgSize = new GssScale(comp, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleMsgSize.setLayoutData(gridData);
		scaleMsgSize.setMinimum(MSG_SIZE_MIN);
	    scaleMsgSize.setMaximum(MSG_SIZE_MAX);
	    scaleMsgSize.setPageIncrement(500);
	    scaleMsgSize.setSelection(msgSize);
		
	    // An empty label across both columns serves as a vertical spacer. The same pattern recurs
	    // before each setting.
	    label=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		
		// Persistence:
		checkPersistence = new Button(comp, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		checkPersistence.setLayoutData(gridData);
		checkPersistence.setText(DashboardUtilsString.getMessage("Dialog.Text.GeneratePersistentMsgs")); //$NON-NLS-1$
		checkPersistence.setSelection(persistence);
		
		// Delay between publications:
		label=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		
		label=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(DashboardUtilsString.getMessage("Dialog.Text.MinIntervalPublished"));  //$NON-NLS-1$
		
		indent=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
		
		scaleDelay = new GssScale(comp, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleDelay.setLayoutData(gridData);
		// The delay range is 50 to 10000 milliseconds.
		scaleDelay.setMinimum(50);
		scaleDelay.setMaximum(10000);
		scaleDelay.setPageIncrement(250);
		scaleDelay.setSelection(msgDelay);
		
		// **** Limit number of publications ****:
		label=new Label(comp,SWT.NONE);      // spacer
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		
		checkLimitMsgs = new Button(comp, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		checkLimitMsgs.setLayoutData(gridData);
		checkLimitMsgs.setText(DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsPublished"));  //$NON-NLS-1$
		// Checked only when a real limit is stored, that is when maxMsgs differs from the
		// Integer.MAX_VALUE sentinel.
		checkLimitMsgs.setSelection(maxMsgs != Integer.MAX_VALUE);
				
		checkLimitMsgs.addSelectionListener(new SelectionAdapter() {
			
			/**
			 * Handles a selection event for a button.
			 *  
			 *  @param  e    Selection event.
			 */
			public void widgetSelected(SelectionEvent e) { 
				// Check Limited number of messages selection changed:
				checkLimitMsgsSelectionChanged();
			}
		});
		
		indent=new Label(comp,SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
       
		// Must exist before checkLimitMsgsSelectionChanged is called below, since that method
		// dereferences it.
		scaleMaxMsgs = new GssScale(comp, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleMaxMsgs.setLayoutData(gridData);
		scaleMaxMsgs.setMinimum(1);
		scaleMaxMsgs.setMaximum(10000);
		scaleMaxMsgs.setPageIncrement(250);
		// With no limit set this is Integer.MAX_VALUE, beyond the maximum of 10000. The scale is
		// then disabled by the call below.
		scaleMaxMsgs.setSelection(maxMsgs);
		
		// Check Limited number of messages selection changed:
		checkLimitMsgsSelectionChanged();

		// Pack:
		comp.pack();
		
		// Preferred size:
		preferredSize = comp.getSize();
	}
	
	
	/** 
	 *  Method to handle activation of the dialog.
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
		// Fields change only on OK; cancel keeps the values held before the dialog opened. All
		// widgets are read before super.okPressed() is called.
		GssTrace t = GssTrace.getDefault();
		t.in(1, "MsgPublisherSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$

		if (id == IDialogConstants.OK_ID) {
			msgSize = scaleMsgSize.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgPublisherSettingsDialog.dlgButtonPressed", 300, "msgSize=" + msgSize); //$NON-NLS-1$ //$NON-NLS-2$
			persistence = checkPersistence.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgPublisherSettingsDialog.dlgButtonPressed", 300, "persistence=" + persistence); //$NON-NLS-1$ //$NON-NLS-2$
			msgDelay = scaleDelay.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgPublisherSettingsDialog.dlgButtonPressed", 300, "msgDelay=" + msgDelay); //$NON-NLS-1$ //$NON-NLS-2$
			
			// When the box is unchecked, the slider value is discarded and the no-limit sentinel
			// is stored.
			if (checkLimitMsgs.getSelection()) {
				maxMsgs = scaleMaxMsgs.getSelection();
			} else {
				maxMsgs = Integer.MAX_VALUE;
			}
			if (GssTrace.isTracing) t.info(1, "MsgPublisherSettingsDialog.dlgButtonPressed", 300, "maxMsgs=" + maxMsgs); //$NON-NLS-1$ //$NON-NLS-2$
										
			// Pressed OK button:
			super.okPressed();
					
		} else {
			// Pressed CANCEL button:
			super.cancelPressed();
		}
				
		t.out(1, "MsgPublisherSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$
	}
	
	/**
	 *  Method to get an array of button identifiers.
	 *  
	 *  @return  An array of button identifiers.
	 */
	public int[] getButtonIds() {
		// Returns the shared static array itself, so changing it affects every instance.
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
    	return "com.melvomex.dashboard.utils.wmq.Dialog_Msg_Publisher_Settings"; //$NON-NLS-1$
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
		return DashboardUtilsString.getMessage("Dialog.Title.PublisherSettings");  //$NON-NLS-1$
	}
    	
    /**
	 *  Method to get the preferred size of the dialog.
	 *  
	 *  @return Preferred size of dialog.
	 */
    public Point getPreferredSize() {
    	// Null until createContent has run; afterwards it is the packed size of the content
    	// composite.
    	return preferredSize ;
    }
    
    /**
     *  Method to set message size.
	 *
     *  @param  size   Value for message size.
     */
    public void setMessageSize(int size) {
    	// No range check here. createContent passes the value as is to a scale set to
    	// MSG_SIZE_MIN..MSG_SIZE_MAX.
    	msgSize = size;
    }
    
    /**
     *  Method to get message size.
	 *
	 *  @return   message size.
     */
    public int getMessageSize() {
    	return msgSize;
    }
    
    /**
     *  Method to set persistence option.  
	 *
     *  @param  persist  Value for persistence.
     */
    public void setPersistence(boolean persist) {
    	persistence = persist;
    }
    
    /**
     *  Method to get persistence option.  
	 *
	 *  @return  persistence.
     */
    public boolean getPersistence() {
    	return persistence;
    }
    
    /**
     *  Method to set message delay.  
	 *
     *  @param  delay Message delay in milliseconds.
     */
    public void setMessageDelay(int delay) {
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
    
    /**
     *  Method to set maximum messages.  
	 *
     *  @param  mxMsgs  Maximum number of messages to publish.
     */
    public void setMaxMessages(int mxMsgs) {
    	// Integer.MAX_VALUE means unlimited and leaves the limit box unchecked. Other values are
    	// shown on a 1..10000 scale.
    	maxMsgs = mxMsgs;
    }
    
    /**
     *  Method to get maximum messages.  
	 *
	 *  @return   maximum messages.
     */
    public int getMaxMessages() {
    	return maxMsgs;
    }
       
	//=============================================================================
	// Protected methods
	//=============================================================================
	/**
	 * Check limit messages published selection changed.
	 */
	protected void checkLimitMsgsSelectionChanged() {
		// The count scale is editable only while the limit box is checked. This runs at creation
		// and on each toggle.
		scaleMaxMsgs.setEnabled(checkLimitMsgs.getSelection());
	}	
}
