package com.melvomex.ui.controls.internal.dialogs;

import com.melvomex.ui.controls.internal.extensions.GssDialog;
import com.melvomex.utils.internal.trace.GssTrace;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog that asks for the name of an object: a prompt, and a combo box listing the possible
 * names into which a name may also be typed (unless only the listed names are allowed), at most
 * {@link #getMaximumLength()} characters long. OK is enabled only for a name that is not empty
 * and that the validator, if any, accepts.
 */
public abstract class SelectObjectNameDialog extends GssDialog {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private static final int[] buttonIds = { IDialogConstants.OK_ID, IDialogConstants.CANCEL_ID };
	private static final String[] buttonNames = { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };

	private IGssValidateObjectName validator;
	private ArrayList<String> possibleNames = new ArrayList<String>();
	private boolean listedNamesOnly = false;
	private Combo comboName = null;
	private Label labelError = null;
	private Point preferredSize = null;
	private String objectName = null;

	/**
	 * The constructor.
	 *
	 * @param shell the parent shell
	 * @param validator the checker of the name, or null for none
	 */
	public SelectObjectNameDialog(Shell shell, IGssValidateObjectName validator) {
		super(shell);
		this.validator = validator;
	}

	/**
	 * Sets the names offered; called before the dialog opens.
	 *
	 * @param names the names, in the order shown
	 * @param listedOnly true to allow only these names, false to let a name be typed as well
	 */
	public void setPossibleObjectNames(ArrayList<String> names, boolean listedOnly) {
		possibleNames = new ArrayList<String>(names);
		listedNamesOnly = listedOnly;
	}

	/**
	 * Returns the name chosen.
	 *
	 * @return the name, or null unless the dialog ended with OK
	 */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * Builds the prompt and the name combo box; the first name is selected.
	 *
	 * @param comp the composite to build into
	 */
	public void createContent(Composite comp) {
		comp.setLayout(new GridLayout(1, false));
		new Label(comp, SWT.NONE).setText(getPromptText());
		comboName = new Combo(comp, SWT.DROP_DOWN | (listedNamesOnly ? SWT.READ_ONLY : 0));
		comboName.setItems(possibleNames.toArray(new String[0]));
		comboName.setTextLimit(getMaximumLength());
		if (!possibleNames.isEmpty()) {
			comboName.select(0);
		}
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 300;
		comboName.setLayoutData(gridData);
		comboName.addModifyListener(e -> checkName());
		labelError = new Label(comp, SWT.WRAP);
		labelError.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		comp.pack();
		preferredSize = comp.getSize();
	}

	/**
	 * Sets the state of OK for the name shown.
	 */
	public void dlgActivated() {
		checkName();
	}

	/**
	 * Keeps the name on OK, and ends the dialog.
	 *
	 * @param buttonId the button id
	 */
	public void dlgButtonPressed(int buttonId) {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "SelectObjectNameDialog.dlgButtonPressed");
		if (buttonId == IDialogConstants.OK_ID) {
			objectName = comboName.getText().trim();
			okPressed();
		} else {
			cancelPressed();
		}
		t.out(1, "SelectObjectNameDialog.dlgButtonPressed");
	}

	/**
	 * Returns the button ids: OK, Cancel.
	 *
	 * @return the ids
	 */
	public int[] getButtonIds() {
		return buttonIds;
	}

	/**
	 * Returns the button labels.
	 *
	 * @return the labels
	 */
	public String[] getButtonNames() {
		return buttonNames;
	}

	/**
	 * Returns the default button index: OK.
	 *
	 * @return 0
	 */
	public int getDefaultButtonIndex() {
		return 0;
	}

	/**
	 * Returns the size of the content built.
	 *
	 * @return the size, or null before the content is built
	 */
	public Point getPreferredSize() {
		return preferredSize;
	}

	/**
	 * Returns the most characters a name may have.
	 *
	 * @return the length
	 */
	public abstract int getMaximumLength();

	/**
	 * Returns the prompt shown above the names.
	 *
	 * @return the prompt
	 */
	public abstract String getPromptText();

	// Enables OK for a name that is not empty and passes the validator; shows why not otherwise.
	private void checkName() {
		String name = comboName.getText().trim();
		String error = (validator != null && name.length() > 0) ? validator.validateObjectName(name) : null;
		labelError.setText(error == null ? "" : error);
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			ok.setEnabled(name.length() > 0 && error == null);
		}
	}
}
