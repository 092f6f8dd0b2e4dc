package com.melvomex.ui.controls.internal.extensions;

import com.melvomex.ui.controls.internal.common.GssUiUtilities;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * The template of the dashboards' dialogs. A subclass builds the body in {@link #createContent},
 * names the buttons, and handles every button press in {@link #dlgButtonPressed}, ending the
 * dialog there with <code>okPressed()</code> or <code>cancelPressed()</code>.
 */
public abstract class GssDialog extends Dialog {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * The constructor.
	 *
	 * @param parent the parent shell
	 */
	public GssDialog(Shell parent) {
		super(parent);
	}

	/**
	 * The constructor.
	 *
	 * @param parent the provider of the parent shell
	 */
	public GssDialog(IShellProvider parent) {
		super(parent);
	}

	/**
	 * Sets the title, image and help context of the shell. F1 in the dialog shows its context help, as
	 * the help event does (GTK sends that event only for Ctrl+F1 and Shift+F1).
	 *
	 * @param shell the shell
	 */
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText(getDialogTitle());
		shell.setImage(getDialogImage());
		GssUiUtilities.setHelp(shell, getDialogHelpId());
		final Listener helpKey = new Listener() {
			public void handleEvent(Event event) {
				if (event.keyCode == SWT.F1 && event.widget instanceof Control
						&& ((Control) event.widget).getShell() == shell) {
					Control control = (Control) event.widget;
					while (control != null && !control.isListening(SWT.Help)) {
						control = control.getParent();
					}
					if (control != null) {
						control.notifyListeners(SWT.Help, new Event());
					}
				}
			}
		};
		shell.getDisplay().addFilter(SWT.KeyDown, helpKey);
		shell.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				event.display.removeFilter(SWT.KeyDown, helpKey);
			}
		});
	}

	/**
	 * Creates the dialog area: a composite filled by {@link #createContent}, at least its preferred size.
	 *
	 * @param parent the parent composite
	 * @return the dialog area
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite content = new Composite(area, SWT.NONE);
		createContent(content);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		Point size = getPreferredSize();
		if (size != null) {
			gridData.widthHint = size.x;
			gridData.heightHint = size.y;
		}
		content.setLayoutData(gridData);
		return area;
	}

	/**
	 * Creates the buttons named by {@link #getButtonIds()} and {@link #getButtonNames()}.
	 *
	 * @param parent the button bar
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		int[] ids = getButtonIds();
		String[] names = getButtonNames();
		for (int i = 0; i < ids.length; i++) {
			createButton(parent, ids[i], names[i], i == getDefaultButtonIndex());
		}
	}

	/**
	 * Creates the dialog, then tells the subclass that the buttons exist.
	 */
	public void create() {
		super.create();
		dlgActivated();
	}

	/**
	 * Hands a button press to the subclass.
	 *
	 * @param buttonId the button id
	 */
	protected void buttonPressed(int buttonId) {
		dlgButtonPressed(buttonId);
	}

	/**
	 * Builds the dialog body.
	 *
	 * @param comp the composite to build into
	 */
	public abstract void createContent(Composite comp);

	/**
	 * Called once the dialog and its buttons exist, before it is shown.
	 */
	public abstract void dlgActivated();

	/**
	 * Handles a button press.
	 *
	 * @param buttonId the id of the button
	 */
	public abstract void dlgButtonPressed(int buttonId);

	/**
	 * Returns the ids of the buttons, in order.
	 *
	 * @return the ids
	 */
	public abstract int[] getButtonIds();

	/**
	 * Returns the labels of the buttons, in the order of the ids.
	 *
	 * @return the labels
	 */
	public abstract String[] getButtonNames();

	/**
	 * Returns the index of the default button.
	 *
	 * @return the index into the ids
	 */
	public abstract int getDefaultButtonIndex();

	/**
	 * Returns the help context id.
	 *
	 * @return the id, or null for none
	 */
	public abstract String getDialogHelpId();

	/**
	 * Returns the shell image.
	 *
	 * @return the image
	 */
	public abstract Image getDialogImage();

	/**
	 * Returns the title.
	 *
	 * @return the title
	 */
	public abstract String getDialogTitle();

	/**
	 * Returns the size the body needs, known once {@link #createContent} has run.
	 *
	 * @return the size, or null
	 */
	public abstract Point getPreferredSize();
}
