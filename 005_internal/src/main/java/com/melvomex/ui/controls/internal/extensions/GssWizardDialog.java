package com.melvomex.ui.controls.internal.extensions;

import com.melvomex.ui.controls.internal.base.UiIcons;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog that runs the dashboards' wizards, with the product icon on its shell.
 */
public class GssWizardDialog extends WizardDialog {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The constructor.
	 *
	 * @param parent the parent shell
	 * @param wizard the wizard
	 */
	public GssWizardDialog(Shell parent, IWizard wizard) {
		super(parent, wizard);
	}

	/**
	 * Sets the product icon on the shell.
	 *
	 * @param shell the shell
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setImage(UiIcons.get("com.melvomex.chat.icon.grail.16"));
	}
}
