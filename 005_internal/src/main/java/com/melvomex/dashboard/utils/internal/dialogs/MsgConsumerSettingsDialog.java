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
 * Message consumer settings dialog.
 */
public class MsgConsumerSettingsDialog extends GssDialog {

	/** Copyright notice. */
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015"; //$NON-NLS-1$

	/** List of button ids. */
	private static final int[] buttonIds = new int[] { IDialogConstants.OK_ID, IDialogConstants.CANCEL_ID };

	/** List of button names. */
	private static final String[] buttonNames = new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };

	/** Msg delay. */
	private int msgDelay = 100;

	/** Maximum number of msgs. */
	private int maxMsgs = Integer.MAX_VALUE;

	/** Msg delay scale. */
	private GssScale scaleDelay = null;

	/** Limit msgs consumed. */
	protected Button checkLimitMsgs = null;

	/** Max msgs scale. */
	protected GssScale scaleMaxMsgs = null;

	/** Preferred size. */
	private Point preferredSize = null;

	/**
	 * Consumer settings dialog constructor.
	 * 
	 * @param parentShell Parent shell.
	 */
	public MsgConsumerSettingsDialog(Shell parentShell) {
		// Only passes the shell to GssDialog; no settings are touched here.
		super(parentShell);
	}

	/**
	 * Consumer settings dialog constructor.
	 * 
	 * @param parentShellProvider Parent shell provider.
	 */
	public MsgConsumerSettingsDialog(IShellProvider parentShellProvider) {
		super(parentShellProvider);
	}

	/**
	 * Create dialog content.
	 * 
	 * @param parent Parent UI composite.
	 */
	@Override
	public void createContent(Composite parent) {

		GridLayout layout;
		GridData gridData;
		Label label;
		Label indent; 
		Label spacer; 

		layout = new GridLayout();
		layout.numColumns = 2;
		parent.setLayout(layout);

		label = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(DashboardUtilsString.getMessage("Dialog.Text.MinIntervalConsumed")); //$NON-NLS-1$
		// The 20-pixel empty label fills the first column, so the scale sits indented under the
		// text that spans both columns.
		indent = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
		scaleDelay = new GssScale(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleDelay.setLayoutData(gridData);
		// A delay of 0 is allowed here, unlike the generator dialog, whose minimum is 50.
		scaleDelay.setMinimum(0);
		scaleDelay.setMaximum(10000);
		scaleDelay.setPageIncrement(250);
		scaleDelay.setSelection(msgDelay);

		// An empty label spanning both columns only adds a vertical gap.
		spacer = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		spacer.setLayoutData(gridData);

		checkLimitMsgs = new Button(parent, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		checkLimitMsgs.setLayoutData(gridData);
		checkLimitMsgs.setText(DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsConsumed")); //$NON-NLS-1$
		// Integer.MAX_VALUE stands for no limit, so the box starts checked only when a real limit
		// was set.
		checkLimitMsgs.setSelection(maxMsgs != Integer.MAX_VALUE);
		checkLimitMsgs.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				checkLimitMsgsSelectionChanged();
			}
		});

		indent = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
		scaleMaxMsgs = new GssScale(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleMaxMsgs.setLayoutData(gridData);
		scaleMaxMsgs.setMinimum(1);
		scaleMaxMsgs.setMaximum(10000);
		scaleMaxMsgs.setPageIncrement(250);
		// The range is set before the selection, so the value is placed against the final 1..10000
		// bounds.
		scaleMaxMsgs.setSelection(maxMsgs);

		// The listener fires only on user clicks, so the scale's enabled state is synced once here
		// for the initial value.
		checkLimitMsgsSelectionChanged();

		// Packing first gives the composite its natural size, which getPreferredSize returns;
		// before createContent runs, that method returns null.
		parent.pack();
		preferredSize = parent.getSize();

	}

	/**
	 * Limit messages consumed selection event handler.
	 */
	protected void checkLimitMsgsSelectionChanged() {
		scaleMaxMsgs.setEnabled(checkLimitMsgs.getSelection());
	}

	/**
	 * Dialog activated.
	 */
	@Override
	public void dlgActivated() {
	}

	/**
	 * Dialog button pressed.
	 *
	 * @param buttonId Button id.
	 */
	@Override
	public void dlgButtonPressed(int buttonId) {

		GssTrace t;

		t = GssTrace.getDefault();
		t.in(1, "MsgConsumerSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$		

		// Fields change only on OK; Cancel keeps whatever the setters supplied, so the getters
		// then return the old values.
		if (buttonId == IDialogConstants.OK_ID) {

			msgDelay = scaleDelay.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgConsumerSettingsDialog.dlgButtonPressed", 300, "msgDelay=" + msgDelay); //$NON-NLS-1$ //$NON-NLS-2$
			if (checkLimitMsgs.getSelection()) {
				maxMsgs = scaleMaxMsgs.getSelection();
			} else {
				// Unchecked discards the scale value and stores the Integer.MAX_VALUE sentinel
				// that means no limit.
				maxMsgs = Integer.MAX_VALUE; 
			}
			if (GssTrace.isTracing) t.info(1, "MsgConsumerSettingsDialog.dlgButtonPressed", 300, "maxMsgs=" + maxMsgs); //$NON-NLS-1$ //$NON-NLS-2$

			super.okPressed();

		} else {

			super.cancelPressed();

		}

		t.out(1, "MsgConsumerSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$		

	}

	/**
	 * Return button ids.
	 * 
	 * @return Button ids.
	 */
	@Override
	public int[] getButtonIds() {
		// This is the shared static array; changing its contents affects every instance.
		return buttonIds;
	}

	/**
	 * Return button names.
	 * 
	 * @return Button names.
	 */
	@Override
	public String[] getButtonNames() {
		return buttonNames;
	}

	/**
	 * Return default button index.
	 * 
	 * @return Default button index.
	 */
	@Override
	public int getDefaultButtonIndex() {
		// Index 0 into buttonIds, so OK is the default button.
		return 0;
	}

	/**
	 * Return dialog help id.
	 * 
	 * @return Dialog help id.
	 */
	@Override
	public String getDialogHelpId() {
		return "com.melvomex.dashboard.utils.wmq.Dialog_Msg_Consumer_Settings"; //$NON-NLS-1$
	}

	/**
	 * Return dialog image.
	 * 
	 * @return Dialog image.
	 */
	@Override
	public Image getDialogImage() {
		return UiIcons.get("com.melvomex.chat.icon.grail.16"); //$NON-NLS-1$
	}

	/**
	 * Return dialog title.
	 * 
	 * @return Dialog title.
	 */
	@Override
	public String getDialogTitle() {
		return DashboardUtilsString.getMessage("Dialog.Title.ConsumerSettings"); //$NON-NLS-1$
	}

	/**
	 * Return preferred size.
	 * 
	 * @return Preferred size.
	 */
	@Override
	public Point getPreferredSize() {
		return preferredSize;
	}

	/**
	 * Set message delay.
	 * 
	 * @param delay Message delay.
	 */
	public void setMessageDelay(int delay) {
		// createContent copies this into the scale, so it must be called before the content is
		// built to show there.
		msgDelay = delay;
	}	

	/**
	 * Returns requested message delay.
	 */
	public int getMessageDelay() {
		return msgDelay;
	}

	/**
	 * Set max messages to be consumed.
	 * 
	 * @param mxMsgs Max messages.
	 */
	public void setMaxMessages(int mxMsgs) {
		// Pass Integer.MAX_VALUE for no limit; any other value starts the limit box checked.
		maxMsgs = mxMsgs;
	}	

	/**
	 * Returns max messages to be consumed.
	 */
	public int getMaxMessages() {
		return maxMsgs;
	}

}
