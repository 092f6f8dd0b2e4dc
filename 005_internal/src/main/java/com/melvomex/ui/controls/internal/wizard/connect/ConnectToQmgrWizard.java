package com.melvomex.ui.controls.internal.wizard.connect;

import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;
import com.melvomex.utils.internal.wmq.base.GssQueueManagerConnection;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import java.io.IOException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The Connect to Queue Manager wizard: one page for the queue manager name and the host, port
 * and server-connection channel of its listener, with the choice to make the connection the
 * application's default connection. Finish connects; a refused connection is shown on the page,
 * which stays open to try again.
 */
public class ConnectToQmgrWizard extends Wizard {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final String introDesc;
	private final String introInfo1;
	private final String introInfo2;
	private final String pluginId;

	private WizardPage page = null;
	private Text textQmgrName = null;
	private Text textHostName = null;
	private Spinner spinnerPort = null;
	private Text textChannel = null;
	private Button checkDefault = null;

	// The connected queue manager, null until Finish connects.
	private GssQueueManager gssQueueManager = null;

	/**
	 * Creates the wizard.
	 *
	 * @param context not used by this wizard; the callers pass null
	 * @param title the window title
	 * @param introDesc the description of the page
	 * @param introInfo1 the first line of information on the page
	 * @param introInfo2 the second line of information on the page
	 * @param banner the image of the page
	 * @param pluginId the id of the application whose default connection this may become
	 */
	public ConnectToQmgrWizard(Object context, String title, String introDesc,
			String introInfo1, String introInfo2, ImageDescriptor banner, String pluginId) {
		this.introDesc = introDesc;
		this.introInfo1 = introInfo1;
		this.introInfo2 = introInfo2;
		this.pluginId = pluginId;
		setWindowTitle(title);
		setDefaultPageImageDescriptor(banner);
		setNeedsProgressMonitor(false);
	}

	/**
	 * Adds the connection page.
	 */
	public void addPages() {
		page = new WizardPage("connect") {
			public void createControl(Composite parent) {
				setControl(createPageContent(parent));
			}
		};
		page.setTitle(getWindowTitle());
		page.setDescription(introDesc);
		addPage(page);
	}

	/**
	 * Builds the fields of the page.
	 */
	private Composite createPageContent(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		addInfo(comp, introInfo1);
		addInfo(comp, introInfo2);
		textQmgrName = addText(comp, "Wizard.ConnectToQmgr.QmgrName", "");
		textHostName = addText(comp, "Wizard.ConnectToQmgr.HostName", "localhost");
		new Label(comp, SWT.NONE).setText(UiString.getMessage("Wizard.ConnectToQmgr.Port"));
		spinnerPort = new Spinner(comp, SWT.BORDER);
		spinnerPort.setValues(1414, 1, 65535, 0, 1, 100);
		textChannel = addText(comp, "Wizard.ConnectToQmgr.Channel", "SYSTEM.DEF.SVRCONN");
		checkDefault = new Button(comp, SWT.CHECK);
		checkDefault.setText(UiString.getMessage("Wizard.ConnectToQmgr.Default.Connection"));
		checkDefault.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		textQmgrName.addModifyListener(e -> getContainer().updateButtons());
		return comp;
	}

	private static void addInfo(Composite comp, String text) {
		Label label = new Label(comp, SWT.WRAP);
		label.setText(text);
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gd.widthHint = 450;
		label.setLayoutData(gd);
	}

	private static Text addText(Composite comp, String labelKey, String value) {
		new Label(comp, SWT.NONE).setText(UiString.getMessage(labelKey));
		Text text = new Text(comp, SWT.BORDER);
		text.setText(value);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return text;
	}

	/**
	 * Finish is possible once a queue manager name is entered.
	 *
	 * @return true if the wizard can finish
	 */
	public boolean canFinish() {
		return (textQmgrName != null) && (textQmgrName.getText().trim().length() > 0);
	}

	/**
	 * Connects to the queue manager, and saves the connection as the application's default
	 * connection when that is chosen.
	 *
	 * @return true if connected, so the wizard closes
	 */
	public boolean performFinish() {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "ConnectToQmgrWizard.performFinish");
		GssQueueManagerConnection conn = new GssQueueManagerConnection(textQmgrName.getText(),
				textHostName.getText(), spinnerPort.getSelection(), textChannel.getText());
		try {
			gssQueueManager = conn.connect(t);
			page.setErrorMessage(null);
			if (checkDefault.getSelection()) {
				conn.setDefaultConnectionApp(t, pluginId);
			}
		} catch (GssException e) {
			page.setErrorMessage(e.getMessage());
		} catch (IOException e) {
			GssTraceException.format(t, "ConnectToQmgrWizard.performFinish", "Saving the default connection", e);
		}
		t.out(1, "ConnectToQmgrWizard.performFinish");
		return gssQueueManager != null;
	}

	/**
	 * Returns the queue manager connected by Finish.
	 *
	 * @return the queue manager, or null if none was connected
	 */
	public GssQueueManager getConnectedGssQueueManager() {
		return gssQueueManager;
	}
}
