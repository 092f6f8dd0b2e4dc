package com.melvomex.ui.controls.internal.actions;

import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.LegacyActionTools;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The Help menu's Contact Us item: shows how to contact the maker of the dashboards.
 */
public class ContactUsAction extends Action implements ActionFactory.IWorkbenchAction {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// The window whose shell parents the dialog; null once disposed.
	private IWorkbenchWindow window;

	/**
	 * The constructor.
	 *
	 * @param window the workbench window
	 */
	public ContactUsAction(IWorkbenchWindow window) {
		super(UiString.getMessage("Menu.Text.ContactUs"));
		setId("com.melvomex.ui.controls.contactus");
		this.window = window;
	}

	/**
	 * Shows the contact text.
	 */
	public void run() {
		if (window != null) {
			GssMessageDialog.openInformation(window.getShell(), LegacyActionTools.removeMnemonics(getText()),
					UiString.getMessage("Message.ContactUs.Text"));
		}
	}

	/**
	 * Releases the window.
	 */
	public void dispose() {
		window = null;
	}
}
