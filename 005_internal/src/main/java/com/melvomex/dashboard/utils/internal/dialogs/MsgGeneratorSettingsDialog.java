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
 * Settings dialog for the message generator. Callers set values with the setters before opening,
 * then read the getters after OK. For maxMsgs, Integer.MAX_VALUE means no limit.
 */
public class MsgGeneratorSettingsDialog extends GssDialog {

	/** Copyright notice. */
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015"; //$NON-NLS-1$

	/** List of button ids. */
	private static final int[] buttonIds = new int[] { IDialogConstants.OK_ID, IDialogConstants.CANCEL_ID };

	/** List of button names. */
	private static final String[] buttonNames = new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };

	/** Minimum message size. */
	public static final int MSG_SIZE_MIN = new String("XYZ test message for IBM MQ #").length() + 7; //$NON-NLS-1$

	/** Maximum message size. */
	public static final int MSG_SIZE_MAX = 10000;

	/** Default message size. */
	public static final int DEFAULT_MSG_SIZE = 100;

	/** Default persistence. */
	public static final boolean DEFAULT_PERSISTENCE = false;

	/** Default stop on queue full. */
	public static final boolean DEFAULT_STOP_ON_Q_FULL = true;

	/** Message size. */
	private int msgSize = DEFAULT_MSG_SIZE;

	/** Generate persistent msgs. */
	private boolean persistence = DEFAULT_PERSISTENCE;

	/** Stop generating msgs when queue is full. */
	private boolean stopOnQueueFull = DEFAULT_STOP_ON_Q_FULL;

	/** Msg delay. */
	private int msgDelay = 100;

	/** Maximum number of msgs. */
	private int maxMsgs = Integer.MAX_VALUE;

	/** Message size scale. */
	private GssScale scaleMsgSize = null;

	/** Generate persistent message. */
	private Button checkPersistence = null;

	/** Stop generating msgs when queue is full. */
	private Button checkStopOnQueueFull = null;

	/** Msg delay scale. */
	private GssScale scaleDelay = null;

	/** Limit msgs generated. */
	protected Button checkLimitMsgs = null;

	/** Max msgs scale. */
	protected GssScale scaleMaxMsgs = null;

	/** Preferred size. */
	private Point preferredSize = null;

	/**
	 * Generator settings dialog constructor.
	 * 
	 * @param parentShell Parent shell.
	 */
	public MsgGeneratorSettingsDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Generator settings dialog constructor.
	 * 
	 * @param parentShellProvider Parent shell provider.
	 */
	public MsgGeneratorSettingsDialog(IShellProvider parentShellProvider) {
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
		label.setText(DashboardUtilsString.getMessage("Dialog.Text.MsgSize")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		// The 20-pixel empty label fills the first column, so each scale sits indented under its
		// label spanning both columns.
		indent = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
		scaleMsgSize = new GssScale(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleMsgSize.setLayoutData(gridData);
		// MSG_SIZE_MIN is the 29-character template length plus 7, so the size range is 36..10000;
		// the default of 100 lies inside it.
		scaleMsgSize.setMinimum(MSG_SIZE_MIN);
		scaleMsgSize.setMaximum(MSG_SIZE_MAX);
		scaleMsgSize.setPageIncrement(500);
		scaleMsgSize.setSelection(msgSize);

		// Empty labels spanning both columns, here and below, only add vertical gaps between
		// groups.
		label = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		checkPersistence = new Button(parent, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		checkPersistence.setLayoutData(gridData);
		checkPersistence.setText(DashboardUtilsString.getMessage("Dialog.Text.GeneratePersistentMsgs")); //$NON-NLS-1$
		checkPersistence.setSelection(persistence);

		label = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		checkStopOnQueueFull = new Button(parent, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		checkStopOnQueueFull.setLayoutData(gridData);
		checkStopOnQueueFull.setText(DashboardUtilsString.getMessage("Dialog.Text.AutoStop")); //$NON-NLS-1$
		checkStopOnQueueFull.setSelection(stopOnQueueFull);

		label = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		label = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(DashboardUtilsString.getMessage("Dialog.Text.MinIntervalGenerated")); //$NON-NLS-1$
		indent = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 20;
		indent.setLayoutData(gridData);
		scaleDelay = new GssScale(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		scaleDelay.setLayoutData(gridData);
		// Unlike the consumer dialog, the delay cannot go below 50; the default of 100 is within
		// range.
		scaleDelay.setMinimum(50);
		scaleDelay.setMaximum(10000);
		scaleDelay.setPageIncrement(250);
		scaleDelay.setSelection(msgDelay);

		spacer = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		spacer.setLayoutData(gridData);

		checkLimitMsgs = new Button(parent, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		checkLimitMsgs.setLayoutData(gridData);
		checkLimitMsgs.setText(DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsGenerated")); //$NON-NLS-1$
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
	 * Limit messages generated selection event handler.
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
		t.in(1, "MsgGeneratorSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$		

		// Fields change only on OK; Cancel keeps whatever the setters supplied, so the getters
		// then return the old values.
		if (buttonId == IDialogConstants.OK_ID) {

			// Every control is copied into its field before okPressed, so the getters hold the
			// chosen values once the dialog has returned.
			msgSize = scaleMsgSize.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgGeneratorSettingsDialog.dlgButtonPressed", 300, "msgSize=" + msgSize); //$NON-NLS-1$ //$NON-NLS-2$
			persistence = checkPersistence.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgGeneratorSettingsDialog.dlgButtonPressed", 300, "persistence=" + persistence); //$NON-NLS-1$ //$NON-NLS-2$
			stopOnQueueFull = checkStopOnQueueFull.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgGeneratorSettingsDialog.dlgButtonPressed", 300, "stopOnQueueFull=" + stopOnQueueFull); //$NON-NLS-1$ //$NON-NLS-2$
			msgDelay = scaleDelay.getSelection();
			if (GssTrace.isTracing) t.info(1, "MsgGeneratorSettingsDialog.dlgButtonPressed", 300, "msgDelay=" + msgDelay); //$NON-NLS-1$ //$NON-NLS-2$
			if (checkLimitMsgs.getSelection()) {
				maxMsgs = scaleMaxMsgs.getSelection();
			} else {
				// Unchecked discards the scale value and stores the Integer.MAX_VALUE sentinel
				// that means no limit.
				maxMsgs = Integer.MAX_VALUE; 
			}
			if (GssTrace.isTracing) t.info(1, "MsgGeneratorSettingsDialog.dlgButtonPressed", 300, "maxMsgs=" + maxMsgs); //$NON-NLS-1$ //$NON-NLS-2$

			// Summary of the three message options, each already traced on its own above.
			if (GssTrace.isTracing) t.info(1, "MsgGeneratorSettingsDialog.dlgButtonPressed", 300, "msgSize=" + msgSize + ", persistence=" + persistence + ", stopOnQueueFull=" + stopOnQueueFull); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			super.okPressed();

		} else {

			super.cancelPressed();

		}

		t.out(1, "MsgGeneratorSettingsDialog.dlgButtonPressed"); //$NON-NLS-1$		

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
		return "com.melvomex.dashboard.utils.wmq.Dialog_Msg_Generator_Settings"; //$NON-NLS-1$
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
		return DashboardUtilsString.getMessage("Dialog.Title.GeneratorSettings"); //$NON-NLS-1$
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
	 * Set message size.
	 * 
	 * @param size Message size.
	 */
	public void setMessageSize(int size) {
		// createContent copies this into the scale, so it must be called before the content is
		// built to show there.
		msgSize = size;
	}	

	/**
	 * Returns requested message size.
	 */
	public int getMessageSize() {
		return msgSize;
	}	

	/**
	 * Set persistence.
	 * 
	 * @param persist Persistence.
	 */
	public void setPersistence(boolean persist) {
		// Like the other setters, this shows in its checkbox only if called before createContent.
		persistence = persist;
	}	

	/**
	 * Returns requested persistence.
	 */
	public boolean getPersistence() {
		return persistence;
	}	

	/**
	 * Set stop on queue full.
	 * 
	 * @param stop Stop on queue full.
	 */
	public void setStopOnQueueFull(boolean stop) {
		stopOnQueueFull = stop;
	}	

	/**
	 * Returns requested stop on queue full.
	 */
	public boolean getStopOnQueueFull() {
		return stopOnQueueFull;
	}	

	/**
	 * Set message delay.
	 * 
	 * @param delay Message delay.
	 */
	public void setMessageDelay(int delay) {
		msgDelay = delay;
	}	

	/**
	 * Returns requested message delay.
	 */
	public int getMessageDelay() {
		return msgDelay;
	}	

	/**
	 * Set max messages to be generated.
	 * 
	 * @param mxMsgs Max messages.
	 */
	public void setMaxMessages(int mxMsgs) {
		// Pass Integer.MAX_VALUE for no limit; any other value starts the limit box checked.
		maxMsgs = mxMsgs;
	}	

	/**
	 * Returns max messages to be generated.
	 */
	public int getMaxMessages() {
		return maxMsgs;
	}	

}
