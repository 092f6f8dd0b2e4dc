package com.melvomex.dashboard.utils.internal.preferences;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.ui.controls.internal.preferences.PreferencePageBase;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * abstract class to support the default connection preference pages
 */
public abstract class PreferencePageDefaultConnectionBase extends PreferencePageBase
{
	
	//---------------------------------------------------------------------------
	//                        M E M B E R   V A R I A B L E S
	//---------------------------------------------------------------------------
	
	public static final String COPYRIGHT_NOTICE =
		"(c) Northwind Labs 2010, 2015"		;
	
	// default connection, or null if there is none
	GssQueueManagerConnection gssQueueManagerConnection = null;
	
	// main composite for the page
	private Composite compMain = null;
	/**
	 * Stays null until createPageContent has run.
	 */
	private Point preferredSize = null;
	
	// SWT display
	protected Display display = null;
	
	// composites shown when there is no default connection / a default connection
	private Composite compNoDefConn = null;
	private Composite compDefConn = null;
	
	private StackLayout stackLayout = null;
	
	private Button radioAlways = null;
	private Button radioAsk = null;
	private Button radioIgnore = null;
	
	private Label labelExplain = null;
	private GridData gridDataLabelExplain = null;
	
	private Button buttonDelete = null;
	
	//---------------------------------------------------------------------------
	//                   P U B L I C   M E T H O D S
	//---------------------------------------------------------------------------
	
	/**
	 * Create page content
	 */
	public void createPageContent(Composite comp)
	{
		// These overwrite the 1, 2 and 3 field initialisers with the subclass values. They must be
		// set before any load or store method compares against them.
		prefValueAlwaysUse = getAlwaysUseDefaultConnectionPreferenceValue();
		prefValueAsk = getAskDefaultConnectionPreferenceValue();
		prefValueIgnore = getIgnoreDefaultConnectionPreferenceValue();
		
		display = comp.getDisplay();
		
		compMain = comp;
		
		// either the comp for no default connection is visible,
		// or the comp for a default connection is visible
		gssQueueManagerConnection = getDefaultConnection();
		
		// A StackLayout shows only its topControl. Both composites are children of comp, but only
		// one is visible at a time.
		stackLayout = new StackLayout();
		comp.setLayout(stackLayout);
		
		compNoDefConn = new Composite(comp, SWT.NONE);
		populateNoDefConnComposite(compNoDefConn);
		
		// The radio buttons, explanation label and delete button exist only when a default
		// connection was found. The load, store and explanation methods therefore check the
		// connection for null before touching them.
		if(gssQueueManagerConnection != null)
		{
			compDefConn = new Composite(comp, SWT.NONE);
			populateDefConnComposite(compDefConn);
		}
		
		// make the correct composite visible
		if(gssQueueManagerConnection == null)
			stackLayout.topControl = compNoDefConn;
		else
			stackLayout.topControl = compDefConn;
		
		// resize for composites
		comp.pack();
		
		// save for getPreferredSize()
		preferredSize = comp.getSize();
		
		// Help is set on both the content composite and the page control so that either one can
		// answer a help request.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(comp, getHelpId()); 
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), getHelpId());
	}
	
	
	//---------------------------------------------------------------------------
	//                   P R I V A T E   M E T H O D S
	//---------------------------------------------------------------------------
	
	
	// no default connection was found, so 
	// do we want to make one?
    private void populateNoDefConnComposite(Composite comp)
    {
    	GridLayout gridLayout = new GridLayout();
		// All rows in this grid span NUM_COLS cells, either as two single cells or as one cell
		// with a span of 2.
		gridLayout.numColumns = NUM_COLS;
		comp.setLayout(gridLayout);
	
		GridData gridData;
		Label label;
		gridData = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(gridData);
	
        GssUiUtilities.addBlankLine(comp, NUM_COLS);
		
		// icon
		label = new Label(comp, 1);
    	label.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_INFO));
    	gridData = new GridData();
    	label.setLayoutData(gridData);
    	
    	// result text
    	label = new Label(comp, SWT.NONE);
    	label.setText(DashboardUtilsString.getMessage("Prefence.Text.No.DefConn"));
    	gridData = new GridData();
    	label.setLayoutData(gridData);
    	
    	// gap
    	GssUiUtilities.addBlankLine(comp, NUM_COLS);
    	
        // explanation
        label = new Label(comp, SWT.BORDER|SWT.WRAP);
        label.setText(
        	DashboardUtilsString.getMessage(
        		"Preference.Explain.DefConn",
        		UiString.getMessage("Wizard.ConnectToQmgr.Default.Connection") ) );
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		// Without a width hint a wrapping label measures as one long line, and pack() would
		// stretch the page to fit it. A span of 2 equals NUM_COLS, so the label takes the whole
		// row.
		gridData.widthHint = 300;
		label.setLayoutData(gridData);
		
		GssUiUtilities.addBlankLine(comp, NUM_COLS);
    }
    
    // default connection found, so 
    // offer to display it and be able to delete it
    private void populateDefConnComposite(Composite comp)
    {
    	GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = NUM_COLS;
		comp.setLayout(gridLayout);
	
		GridData gridData;
		Label label;
		gridData = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(gridData);
	
        GssUiUtilities.addBlankLine(comp, NUM_COLS);

        // default connection
        label = new Label(comp, SWT.NONE);
    	// Only reached when the connection is non-null, because this composite is built only in
    	// that case.
    	String def = gssQueueManagerConnection.getDisplayName();
    	label.setText(DashboardUtilsString.getMessage("Prefence.Text.Def.Conn", def));
    	gridData = new GridData();
    	gridData.horizontalSpan = 2;
    	label.setLayoutData(gridData);
    	
    	GssUiUtilities.addBlankLine(comp, NUM_COLS);
    	
    	// at startup
        label = new Label(comp, SWT.NONE);
		label.setText(DashboardUtilsString.getMessage("Prefence.Text.At.Startup"));
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		
		// indent
    	label = new Label(comp, SWT.NONE);
    	// This empty label fills the first of the two columns, so each radio button sits indented
    	// in the second column.
    	gridData = new GridData();
    	gridData.widthHint = INDENT;
    	label.setLayoutData(gridData);
	
    	// radio buttons
    	radioAlways = new Button(comp, SWT.RADIO);
    	radioAlways.setText(DashboardUtilsString.getMessage("Prefence.Text.Always.DefConn"));
    	gridData = new GridData();
    	radioAlways.setLayoutData(gridData);
    	radioAlways.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) 
			{
				setExplanationText();
			}
		});
	
    	// indent
    	label = new Label(comp, SWT.NONE);
    	gridData = new GridData();
    	gridData.widthHint = INDENT;
    	label.setLayoutData(gridData);
        
        radioAsk = new Button(comp, SWT.RADIO);
    	radioAsk.setText(DashboardUtilsString.getMessage("Prefence.Text.Ask.DefConn"));
    	gridData = new GridData();
    	radioAsk.setLayoutData(gridData);
    	radioAsk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) 
			{
				setExplanationText();
			}
		});
	
    	// indent
    	label = new Label(comp, SWT.NONE);
    	gridData = new GridData();
    	gridData.widthHint = INDENT;
    	label.setLayoutData(gridData);
        
        radioIgnore = new Button(comp, SWT.RADIO);
    	radioIgnore.setText(DashboardUtilsString.getMessage("Prefence.Text.Ignore.DefConn"));
    	gridData = new GridData();
    	radioIgnore.setLayoutData(gridData);
    	radioIgnore.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) 
			{
				setExplanationText();
			}
		});
	
        // gap
        GssUiUtilities.addBlankLine(comp, NUM_COLS);
        
        // explanation
        labelExplain = new Label(comp, SWT.BORDER|SWT.WRAP);
        gridDataLabelExplain = new GridData(GridData.FILL_HORIZONTAL);
		gridDataLabelExplain.horizontalSpan = 2;
		// The initial width bound for wrapping. setExplanationText later replaces both hints with
		// the measured size.
		gridDataLabelExplain.widthHint = 300;
		labelExplain.setLayoutData(gridDataLabelExplain);
		
		// pad line
		Label labelPad = new Label(comp, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		labelPad.setLayoutData(gridData);
        
        // delete button
        buttonDelete = new Button(comp, SWT.PUSH);
        buttonDelete.setText(DashboardUtilsString.getMessage("Prefence.Button.Delete.DefConn"));
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        buttonDelete.setLayoutData(gridData);

        buttonDelete.addSelectionListener(new SelectionAdapter()
        {
        	public void widgetSelected(SelectionEvent e) 
	        {
	        	// The connection is removed only if the user confirms the question.
	        	if(GssMessageDialog.openQuestion(
        			getShell(),							// parent
    				UiString.getMessage("Message.Generic.Title"),
    				UiIcons.get("com.melvomex.chat.icon.grail.16"),
    				DashboardUtilsString.getMessage(
        				"Message.Confirm.Delete.DefConn",
        				gssQueueManagerConnection.getDisplayName() ), 
        			1) )
	        	{
	        		// remove this app
	        		gssQueueManagerConnection.removeDefaultConnectionApp(getPluginId());
	        		
	        		// see if there is still a default connection
	        		// (only for this app, of course)
					gssQueueManagerConnection = getDefaultConnection();
					
					// if no
					if(gssQueueManagerConnection == null)
					{
						// we've switched to the non-default connection comp
						stackLayout.topControl = compNoDefConn;
						
						// refresh the display
						compMain.layout();
					}
	        	}
	        }
        });
        
        GssUiUtilities.addBlankLine(comp, NUM_COLS);
    }
    
    
    
    
    /**
     * Returns the size saved in createPageContent. It is null if called before then.
     */
    public Point getPreferredSize()
    {
    	return preferredSize;
    }
    
    // update the appropriate explain text
	private void setExplanationText()
	{
		if(radioAlways.getSelection())
		{
			// Each explanation includes the application name from the subclass.
			labelExplain.setText(DashboardUtilsString.getMessage("Prefence.Explain.Always.DefConn", getApplicationName()));
		}
		else if(radioAsk.getSelection())
		{
			labelExplain.setText(DashboardUtilsString.getMessage("Prefence.Explain.Ask.DefConn", getApplicationName()));
		}
		else // Ignore, or neither radio button is selected
		{
			labelExplain.setText(DashboardUtilsString.getMessage("Prefence.Explain.Ignore.DefConn", getApplicationName()));
		}
		
		// compute the new size
		Point size = labelExplain.getSize();
		// Before the first layout the label is 0 pixels wide, so it measures at its natural width.
		// Afterwards it keeps its current width and only the height grows to fit the wrapped text.
		// Both hints are then fed back to the grid so the next layout uses them.
		size = labelExplain.computeSize(size.x == 0 ? SWT.DEFAULT : size.x, SWT.DEFAULT);
		gridDataLabelExplain.heightHint = size.y;
		gridDataLabelExplain.widthHint = size.x;
		
		// show the new size
		compMain.layout();
	}
	
		
	/**
     * load default values into the controls
     */
    public void loadDefaultValuesIntoControls()
	{
		GssTrace t = GssTrace.getDefault();
		t.in(1, "PreferencePageDefaultConnectionBase.loadDefaultValuesIntoControls");
		
		if(gssQueueManagerConnection != null)
		{
			IPreferenceStore prefStore = getPreferenceStore();
			
			// This reads the store default, not the current value. Any value other than always or
			// ask, including an unset key, selects Ignore.
			int value = prefStore.getDefaultInt(getDefaultConnectionActionPreferenceKey());
			
			if(value == prefValueAlwaysUse)
			{
				radioAlways.setSelection(true);
				radioAsk.setSelection(false);
				radioIgnore.setSelection(false);
			}
			else if(value == prefValueAsk)
			{
				radioAlways.setSelection(false);
				radioAsk.setSelection(true);
				radioIgnore.setSelection(false);
			}
			else
			{
				radioAlways.setSelection(false);
				radioAsk.setSelection(false);
				radioIgnore.setSelection(true);
			}
			
			// show the explanation for this status
			setExplanationText();
		}
		
    	t.out(1, "PreferencePageDefaultConnectionBase.loadDefaultValuesIntoControls");
    }
    
	
	/** 
	 * load values into controls from running program
	 */
    public void loadValuesIntoControls() 
	{
        GssTrace t = GssTrace.getDefault();
        t.in(1, "PreferencePageDefaultConnectionBase.loadValuesIntoControls");

        if(gssQueueManagerConnection != null)
        {
        	IPreferenceStore prefStore = getPreferenceStore();
        
        	// This reads the current stored value, while loadDefaultValuesIntoControls reads the
        	// store default. Any value other than always or ask selects Ignore.
        	int value = prefStore.getInt(getDefaultConnectionActionPreferenceKey());
        	
        	if(value == prefValueAlwaysUse)
			{
				radioAlways.setSelection(true);
				radioAsk.setSelection(false);
				radioIgnore.setSelection(false);
			}
			else if(value == prefValueAsk)
			{
				radioAlways.setSelection(false);
				radioAsk.setSelection(true);
				radioIgnore.setSelection(false);
			}
			else
			{
				radioAlways.setSelection(false);
				radioAsk.setSelection(false);
				radioIgnore.setSelection(true);
			}
			
			// show the explanation for this status
			setExplanationText();
        }
        t.out(1, "PreferencePageDefaultConnectionBase.loadValuesIntoControls");
 	}
	
	
	
	/**
	 * store the values that are in the dialog into the preference store
	 */
	public void storeValuesInPreferenceStore()
	{
		GssTrace t = GssTrace.getDefault();
		t.in(1,"PreferencePageDefaultConnectionBase.storeValuesInPreferenceStore");
		
		if(gssQueueManagerConnection != null)
		{
			IPreferenceStore prefStore = getPreferenceStore();
			
			// get the value from the radio buttons that are "set"
			int value = 0;
			
			// If no radio button is selected, Ignore is stored. This matches how
			// setExplanationText treats that case.
			if(radioAlways.getSelection())
				value = prefValueAlwaysUse;
			else if(radioAsk.getSelection())
				value = prefValueAsk;
			else
				value = prefValueIgnore;
		
			prefStore.setValue(getDefaultConnectionActionPreferenceKey(), value);
		}
		t.out(1,"PreferencePageDefaultConnectionBase.storeValuesInPreferenceStore");
	}
	
	
	// ---------------------------------------------------------------------------
	//               M E T H O D S   T O   B E   O V E R R I D D E N   B Y   S U B C L A S S E S 
	// ---------------------------------------------------------------------------
	
	
	// get the help id for this panel
	public abstract String getHelpId();
	
	
	// get the default connection
	public abstract GssQueueManagerConnection getDefaultConnection();
	
	
	// get the key for the default connection for this editor app
	public abstract String getDefaultConnectionActionPreferenceKey();

	// Always use default connection	
	public abstract int getAlwaysUseDefaultConnectionPreferenceValue();
	
	// Ask before using default connection
	public abstract int getAskDefaultConnectionPreferenceValue();

	// Ignore default connection
	public abstract int getIgnoreDefaultConnectionPreferenceValue();

	// the id of this plugin
	public abstract String getPluginId();
	
	// this plugin's name
	public abstract String getApplicationName();
	
	/**
	 * STATIC VARIABLES
	 */
	private static final int NUM_COLS = 2;
	/**
	 * The width in pixels of the empty label placed before each radio button.
	 */
	private static final int INDENT = 20;
	
	/**
	 * VALUES FOR radioAlways, radioAsk, radioIgnore
	 */
	private int prefValueAlwaysUse = PreferenceConstantsSuffixesDashboard.PREF_DEFCONN_STARTUP_ACTION_VALUE_ALWAYS_USE;
	private int prefValueAsk = PreferenceConstantsSuffixesDashboard.PREF_DEFCONN_STARTUP_ACTION_VALUE_ASK;
	private int prefValueIgnore = PreferenceConstantsSuffixesDashboard.PREF_DEFCONN_STARTUP_ACTION_VALUE_IGNORE;
    
}// end PreferencePageDefaultConnectionBase
