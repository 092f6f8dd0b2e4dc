package com.melvomex.ui.controls.internal.extensions;

import com.melvomex.ui.controls.internal.common.GssUiUtilities;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal message boxes of the dashboards.
 */
public class GssMessageDialog {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Shows an error.
	 *
	 * @param parent the parent shell
	 * @param title the title
	 * @param message the message
	 */
	public static void openError(Shell parent, String title, String message) {
		open(parent, title, null, message, MessageDialog.ERROR, 0, null, IDialogConstants.OK_LABEL);
	}

	/**
	 * Shows an information.
	 *
	 * @param parent the parent shell
	 * @param title the title
	 * @param message the message
	 */
	public static void openInformation(Shell parent, String title, String message) {
		open(parent, title, null, message, MessageDialog.INFORMATION, 0, null, IDialogConstants.OK_LABEL);
	}

	/**
	 * Asks for confirmation with OK and Cancel buttons.
	 *
	 * @param parent the parent shell
	 * @param title the title
	 * @param image the shell image, or null
	 * @param message the question
	 * @param defaultIndex the default button: 0 OK, 1 Cancel
	 * @return true if OK was pressed
	 */
	public static boolean openConfirm(Shell parent, String title, Image image, String message, int defaultIndex) {
		return openConfirm(parent, title, image, message, defaultIndex, null);
	}

	/**
	 * Asks for confirmation with OK and Cancel buttons, with a help context.
	 *
	 * @param parent the parent shell
	 * @param title the title
	 * @param image the shell image, or null
	 * @param message the question
	 * @param defaultIndex the default button: 0 OK, 1 Cancel
	 * @param helpId the help context id
	 * @return true if OK was pressed
	 */
	public static boolean openConfirm(Shell parent, String title, Image image, String message, int defaultIndex, String helpId) {
		return open(parent, title, image, message, MessageDialog.CONFIRM, defaultIndex, helpId,
				IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL) == 0;
	}

	/**
	 * Asks a question with Yes and No buttons.
	 *
	 * @param parent the parent shell
	 * @param title the title
	 * @param image the shell image, or null
	 * @param message the question
	 * @param defaultIndex the default button: 0 Yes, 1 No
	 * @return true if Yes was pressed
	 */
	public static boolean openQuestion(Shell parent, String title, Image image, String message, int defaultIndex) {
		return open(parent, title, image, message, MessageDialog.QUESTION, defaultIndex, null,
				IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL) == 0;
	}

	// Opens a message box and returns the index of the button pressed, -1 if closed without one.
	private static int open(Shell parent, String title, Image image, String message, int kind, int defaultIndex,
			final String helpId, String... buttons) {
		MessageDialog dialog = new MessageDialog(parent, title, image, message, kind, defaultIndex, buttons) {
			protected void configureShell(Shell shell) {
				super.configureShell(shell);
				GssUiUtilities.setHelp(shell, helpId);
			}
		};
		return dialog.open();
	}
}
