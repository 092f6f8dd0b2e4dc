package com.melvomex.ui.controls.internal.extensions;

import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.utils.internal.trace.GssTrace;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * A modal "working" window shown while a background job runs. {@link #openDialog()} shows it and
 * returns only once {@link #closeDialog()} has been called, from any thread; a close that comes
 * before the open makes the open return at once.
 */
public class GssBusyDialog {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private Shell parent;
	private Image image;
	private String title;
	private String initialText;
	private String text;
	private boolean userClosable;
	private Display display;
	private Shell shell = null;
	// Set by closeDialog on the user interface thread, consumed when openDialog returns.
	private boolean closed = false;

	/**
	 * The constructor.
	 *
	 * @param parent the parent shell, or null
	 * @param image the shell image, or null
	 * @param title the title
	 * @param text the text shown
	 * @param userClosable true to let the user close the window from its title bar
	 */
	public GssBusyDialog(Shell parent, Image image, String title, String text, boolean userClosable) {
		this.parent = parent;
		this.image = image;
		this.title = title;
		this.initialText = text;
		this.text = text;
		this.userClosable = userClosable;
		this.display = (parent != null) ? parent.getDisplay() : GssUiUtilities.getDisplay();
	}

	/**
	 * The constructor, for a dialog whose text is set later with {@link #setTextString(String)}.
	 *
	 * @param parent the parent shell, or null
	 * @param image the shell image, or null
	 * @param title the title
	 * @param userClosable true to let the user close the window from its title bar
	 */
	public GssBusyDialog(Shell parent, Image image, String title, boolean userClosable) {
		this(parent, image, title, "", userClosable);
	}

	/**
	 * Sets the text shown.
	 *
	 * @param text the text
	 */
	public void setTextString(String text) {
		this.text = text;
	}

	/**
	 * Readies the dialog for another use: the text goes back to the one given at construction.
	 * A close already requested stays in force.
	 */
	public void resetDialog() {
		text = initialText;
	}

	/**
	 * Shows the dialog and runs the event loop until {@link #closeDialog()} is called. Must be
	 * called on the user interface thread.
	 */
	public void openDialog() {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "GssBusyDialog.openDialog");
		if (!closed) {
			int style = SWT.TITLE | SWT.BORDER | SWT.APPLICATION_MODAL | (userClosable ? SWT.CLOSE : 0);
			shell = (parent != null) ? new Shell(parent, style) : new Shell(display, style);
			shell.setText(title);
			shell.setImage(image);
			shell.setLayout(new GridLayout(1, false));
			new Label(shell, SWT.WRAP).setText(text);
			ProgressBar bar = new ProgressBar(shell, SWT.HORIZONTAL | SWT.INDETERMINATE);
			bar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			shell.pack();
			shell.setSize(Math.max(shell.getSize().x, 300), shell.getSize().y);
			shell.open();
			while (!closed && !shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
			if (!shell.isDisposed()) {
				shell.dispose();
			}
			shell = null;
		}
		closed = false;
		t.out(1, "GssBusyDialog.openDialog");
	}

	/**
	 * Ends {@link #openDialog()}, or makes the next one return at once. May be called from any thread.
	 */
	public void closeDialog() {
		if (Display.getCurrent() == display) {
			closed = true;
			if (shell != null && !shell.isDisposed()) {
				shell.dispose();
			}
		} else if (!display.isDisposed()) {
			display.asyncExec(this::closeDialog);
		}
	}
}
