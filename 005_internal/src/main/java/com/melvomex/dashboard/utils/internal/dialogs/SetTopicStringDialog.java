package com.melvomex.dashboard.utils.internal.dialogs;

import com.melvomex.dashboard.utils.internal.base.DashboardTopicString;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.extensions.GssCombo;
import com.melvomex.ui.controls.internal.extensions.GssDialog;
import com.melvomex.utils.internal.trace.GssTrace;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog permits the "Set Topic String" attribute to be modified.
 */
public class SetTopicStringDialog extends GssDialog 
{
	public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor 2010, 2015";
	/**
	 * Parallel to buttonNames: the button at position i has id buttonIds[i] and label
	 * buttonNames[i], so index 0 is OK and index 1 is Cancel.
	 */
	private static final int[] buttonIds = { IDialogConstants.OK_ID, IDialogConstants.CANCEL_ID };
	private static final String[] buttonNames = { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };
	/**
	 * Stays null until createContent has packed the content and recorded its size.
	 */
	private Point preferredSize = null;							// preferred size of this dialog

	/**
	 * Must be non-null before createContent and dlgButtonPressed, which both iterate it unchecked.
	 */
	private List<DashboardTopicString> previousTopicStrings = null;	// previous topic strings
	/**
	 * Must be non-null when createContent runs. After OK it is replaced by the chosen or typed
	 * entry.
	 */
	private DashboardTopicString topicString = null;	// current topic string
	
	private GssCombo comboTopicString = null;
	private GssCombo comboWildcardUsage = null;
	/**
	 * When false, wildcard usage is ignored when matching entries, and a typed entry gets usage 0.
	 */
	private boolean isShowWildcardUsageControls = false;
	
	/**
	 * These two entries exist only when the wildcard controls are shown.
	 */
	private DashboardTopicString dtsTopicLevel = null;
	private DashboardTopicString dtsCharLevel = null;
	
	
	
    /**
     * Constructor.
     *
     * @param shell shell to use with this dialog
     * @param prevTopicStrings previous topic strings
     * @param curTopicString current topic string
     * @param showWildcardUsageControls show wildcard usage controls
     */
	public SetTopicStringDialog ( Shell shell,
								  List<DashboardTopicString> prevTopicStrings,
								  DashboardTopicString curTopicString,
								  boolean showWildcardUsageControls ) {
		super( shell );

		this.previousTopicStrings = prevTopicStrings;
		this.topicString = curTopicString;
		this.isShowWildcardUsageControls = showWildcardUsageControls;
		
	}



	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#createContent()
	 */
	public void createContent ( Composite comp ) {
		GridData gridData;
		Label label;
		DashboardTopicString dts;


		// set the layout data that we want
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		comp.setLayout( gridLayout );

		label = new Label( comp, SWT.NONE );
		label.setText( DashboardUtilsString.getMessage( "Dialog.Text.TopicString" ) );
		gridData = new GridData( GridData.FILL_HORIZONTAL );
		label.setLayoutData( gridData );
		
		comboTopicString = new GssCombo( comp, SWT.NONE );
		// Every previous entry is listed. select is called for each match, so if several entries
		// match, the last one stays selected.
		Iterator<DashboardTopicString> iter = previousTopicStrings.iterator();
		while ( iter.hasNext() ) {
			dts = iter.next();
			comboTopicString.add( dts );
			
			// compareTo of 0 means the strings are exactly equal, case included.
			if ( dts.getTopicString().compareTo( topicString.getTopicString() ) == 0 ) {
				// With wildcard controls shown, the same string with a different usage counts as a
				// different entry.
				if ( !isShowWildcardUsageControls ||
					 dts.getWildcardUsage() == topicString.getWildcardUsage() ) {
					int index = comboTopicString.indexOfObject( dts );
					if ( index != -1 ) {
						comboTopicString.select( index );
					}
				}
			}
		}
		gridData = new GridData( GridData.FILL_HORIZONTAL );
		comboTopicString.setLayoutData( gridData );
		// Re-evaluated on every edit, so clearing the text disables OK at once.
		comboTopicString.addModifyListener( new ModifyListener() {
			public void modifyText ( ModifyEvent e ) {
				checkIfEnableOK();
			}
		});
		// Picking a previous entry moves the wildcard combo to that entry's usage.
		comboTopicString.addSelectionListener( new SelectionListener() {
			public void widgetDefaultSelected ( SelectionEvent e ) {
				if ( isShowWildcardUsageControls ) {
					setWildcardUsageSelection();
				}
			}

			public void widgetSelected ( SelectionEvent e ) {
				if ( isShowWildcardUsageControls ) {
					setWildcardUsageSelection();
				}
			}
		});
		
		if ( isShowWildcardUsageControls ) {
			label = new Label( comp, SWT.NONE );
			label.setText( DashboardUtilsString.getMessage( "Dialog.Text.WildcardUsage" ) );
			gridData = new GridData( GridData.FILL_HORIZONTAL );
			label.setLayoutData( gridData );
			
			comboWildcardUsage = new GssCombo( comp, SWT.DROP_DOWN | SWT.READ_ONLY );
			gridData = new GridData( GridData.FILL_HORIZONTAL );
			comboWildcardUsage.setLayoutData( gridData );
			
			// wildcard usage: 1 = topic level, 2 = character level
			dtsTopicLevel = new DashboardTopicString( DashboardUtilsString.getMessage( "Dialog.Text.TopicLevel" ),
													  DashboardTopicString.WILDCARD_USAGE_TOPIC_LEVEL );
			dtsCharLevel = new DashboardTopicString( DashboardUtilsString.getMessage( "Dialog.Text.CharLevel" ),
													 DashboardTopicString.WILDCARD_USAGE_CHARACTER_LEVEL );

			comboWildcardUsage.add( dtsTopicLevel );
			comboWildcardUsage.add( dtsCharLevel );

			// Only 2 selects character level. Any other value, 0 included, shows topic level.
			if ( topicString.getWildcardUsage() == DashboardTopicString.WILDCARD_USAGE_CHARACTER_LEVEL ) {
				comboWildcardUsage.select( comboWildcardUsage.indexOfObject( dtsCharLevel ) );
			}
			else {
				comboWildcardUsage.select( comboWildcardUsage.indexOfObject( dtsTopicLevel ) );
			}
		}
		
		// set the preferred size
		comp.pack();
		// Captured after pack so that getPreferredSize returns the size the content actually
		// needs.
		preferredSize = comp.getSize();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#dlgActivated()
	 */
	public void dlgActivated () {
		// The buttons may not exist yet while createContent runs, so the OK state is also set on
		// activation.
		checkIfEnableOK();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#dlgButtonPressed()
	 */
	public void dlgButtonPressed ( int id ) {
		GssTrace t = GssTrace.getDefault();
		t.in( 1, "SetTopicStringDialog.dlgButtonPressed" );

		// store data if the OK button was pressed
		if ( id == IDialogConstants.OK_ID ) {
			boolean isObjectFound = false;
			// Uses the text rather than the selection, so a typed topic string is accepted.
			String tString = comboTopicString.getText();
			// Remains 0 when the wildcard controls are hidden.
			int wilduse = DashboardTopicString.WILDCARD_USAGE_NA;
			
			// determine the wildcard used from the equivalent GssCombo's data
			if ( isShowWildcardUsageControls ) {
				DashboardTopicString dts = (DashboardTopicString) comboWildcardUsage.getObject( comboWildcardUsage.getSelectionIndex() );
				wilduse = dts.getWildcardUsage();
			}
			
			// An existing entry is reused in preference to creating one, so the caller gets back
			// the same instance held in the list.
			Iterator<DashboardTopicString> iter = previousTopicStrings.iterator();
			while ( iter.hasNext() ) {
				DashboardTopicString dts = iter.next();
				
				if ( dts.getTopicString().compareTo( tString ) == 0 ) {
					if ( !isShowWildcardUsageControls ||
						  dts.getWildcardUsage() == wilduse ) {
						// this combination of topic string plus wildcard usage
						// is found.
						topicString = dts;
						isObjectFound = true;
						break;
					}
				}
			}
			// Example: typing a new string with the controls hidden yields a new entry with usage
			// 0.
			if ( !isObjectFound ) {
				// maybe the topic string does not exist in the GssCombo,
				// however it was typed in.
				// Create a new object.
				topicString = new DashboardTopicString( tString, wilduse );
			}
			
			// output the data if we are tracing
			if ( GssTrace.isTracing ) {
				t.info( 1, "SetTopicStringDialog.dlgButtonPressed", 300, "topic string " + this.topicString );
			}
			// Any id other than OK is handled as a cancel.
			super.okPressed();
		}
		else {
			super.cancelPressed();
		}

		t.out( 1, "SetTopicStringDialog.dlgButtonPressed" );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#getButtonIds()
	 */
	public int[] getButtonIds () {
		return buttonIds;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#getButtonNames()
	 */
	public String[] getButtonNames () {
		return buttonNames;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#getDefaultButtonIndex()
	 */
	public int getDefaultButtonIndex() {
		// Index into buttonIds and buttonNames, so 1 makes Cancel the default button.
		return 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#getDialogHelpId()
	 */
	public String getDialogHelpId () {
		return "com.melvomex.dashboard.utils.wmq.Dialog_Set_Topic_String";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#getDialogImage()
	 */
	public Image getDialogImage () {
		return UiIcons.get( "com.melvomex.chat.icon.grail.16" );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#getDialogTitle()
	 */
	public String getDialogTitle () {
		return DashboardUtilsString.getMessage( "Dialog.Title.SetTopicString" );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvomex.ui.controls.internal.extensions.GssDialog#getPreferredSize()
	 */
	public Point getPreferredSize () {
		return preferredSize;
	}
	
	/**
	 * Return the current topic string.
	 * 
	 * @return current topic string
	 */
	public DashboardTopicString getTopicString () {
		// After OK this is either an element of previousTopicStrings or a new object. Otherwise it
		// is the object passed in.
		return this.topicString;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//                                  PRIVATE  METHODS
	//
	////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Check if OK should be Enabled.
	 */
	private void checkIfEnableOK () {
		// check if there is text entered
		boolean enableOK = this.comboTopicString.getText().length() > 0;

		// get the OK button and enable it
		Button buttonOK = getButton( IDialogConstants.OK_ID );
		// getButton may return null before the buttons are created. In that case nothing changes.
		if ( buttonOK != null ) {
			buttonOK.setEnabled( enableOK );
			// The default button follows the OK state, so Enter never targets a disabled OK and
			// falls back to Cancel.
			if ( enableOK ) {
				getShell().setDefaultButton( buttonOK );
			}
			else {
				// get the cancel button
				Button buttonCancel = getButton( IDialogConstants.CANCEL_ID );
				if ( buttonCancel != null ) {
					getShell().setDefaultButton( buttonCancel );
				}
			}
		}
	}
	
	/**
	 * Select the wildcard usage matching the selected topic string.
	 */
	private void setWildcardUsageSelection () {
		// Called only when wildcard controls are shown, because comboWildcardUsage and
		// dtsCharLevel are null otherwise.
		DashboardTopicString dts = (DashboardTopicString) comboTopicString.getObject( comboTopicString.getSelectionIndex() );
		// A typed topic string selects no entry, so the wildcard usage chosen stays as it is.
		if ( dts == null ) {
			return;
		}
		// Uses the same mapping as createContent: 2 is character level and everything else is
		// topic level.
		if ( dts.getWildcardUsage() == DashboardTopicString.WILDCARD_USAGE_CHARACTER_LEVEL ) {
			comboWildcardUsage.select( comboWildcardUsage.indexOfObject( dtsCharLevel ) );
		}
		else {
			comboWildcardUsage.select( comboWildcardUsage.indexOfObject( dtsTopicLevel ) );
		}
	}

}
