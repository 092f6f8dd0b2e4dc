package com.melvomex.ui.controls.internal.preferences;

import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.utils.internal.base.GssCommon;
import com.melvomex.utils.internal.trace.GssTrace;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * The template of the message viewer preference page: the most messages shown, the font, and how
 * much of each message is shown. The options for text messages (show them as bytes, the most
 * characters shown) are offered only if the plug-in supports text messages. The keys are
 * <code>&lt;prefix&gt;msgviewer.*</code>, as set up by {@link PreferenceInitialiserMsgViewer}.
 */
public abstract class PreferencePageMsgViewerBase extends PreferencePageBase {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private static final int SPINNER_MAX = 1000000;

	private Spinner spinnerMaxMsgs = null;
	private Label labelFont = null;
	private Button checkStringAsBytes = null;
	private Spinner spinnerMaxString = null;
	private Spinner spinnerMaxBytes = null;
	private FontData fontData = null;
	private Point preferredSize = null;

	/**
	 * Builds the controls.
	 *
	 * @param comp the composite to build into
	 */
	public void createPageContent(Composite comp) {
		comp.setLayout(new GridLayout(2, false));
		spinnerMaxMsgs = addSpinner(comp, "Preference.MsgViewer.MaxMsgs");
		new Label(comp, SWT.NONE).setText(UiString.getMessage("Preference.MsgViewer.Font"));
		Composite compFont = new Composite(comp, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		compFont.setLayout(layout);
		labelFont = new Label(compFont, SWT.NONE);
		labelFont.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button buttonFont = new Button(compFont, SWT.PUSH);
		buttonFont.setText(UiString.getMessage("Preference.MsgViewer.Font.Change"));
		buttonFont.addListener(SWT.Selection, e -> {
			FontDialog dialog = new FontDialog(getShell());
			dialog.setFontList(new FontData[] { fontData });
			FontData chosen = dialog.open();
			if (chosen != null) {
				showFont(chosen);
			}
		});
		if (isSupportStringMessages()) {
			checkStringAsBytes = new Button(comp, SWT.CHECK);
			checkStringAsBytes.setText(UiString.getMessage("Preference.MsgViewer.StringAsBytes"));
			GridData gridData = new GridData();
			gridData.horizontalSpan = 2;
			checkStringAsBytes.setLayoutData(gridData);
			spinnerMaxString = addSpinner(comp, "Preference.MsgViewer.MaxString");
		}
		spinnerMaxBytes = addSpinner(comp, "Preference.MsgViewer.MaxBytes");
		comp.pack();
		preferredSize = comp.getSize();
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
	 * Loads the stored values into the controls.
	 */
	public void loadValuesIntoControls() {
		load(false);
	}

	/**
	 * Loads the default values into the controls.
	 */
	public void loadDefaultValuesIntoControls() {
		load(true);
	}

	/**
	 * Stores the values of the controls.
	 */
	public void storeValuesInPreferenceStore() {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "PreferencePageMsgViewerBase.storeValuesInPreferenceStore");
		IPreferenceStore store = getPreferenceStore();
		String p = getPreferenceStoreKeyPrefix() + "msgviewer.";
		store.setValue(p + "max.msgs", spinnerMaxMsgs.getSelection());
		store.setValue(p + "font.name", fontData.getName());
		store.setValue(p + "font.style", fontData.getStyle());
		store.setValue(p + "font.size", fontData.getHeight());
		if (isSupportStringMessages()) {
			store.setValue(p + "string.as.bytebuffer", checkStringAsBytes.getSelection()
					? GssCommon.NOTIFICATION_DATA_BYTEBUFFER : GssCommon.NOTIFICATION_DATA_STRING);
			store.setValue(p + "max.bytes.string", spinnerMaxString.getSelection());
		}
		store.setValue(p + "max.bytes.bytebuffer", spinnerMaxBytes.getSelection());
		t.out(1, "PreferencePageMsgViewerBase.storeValuesInPreferenceStore");
	}

	/**
	 * Returns the preference store of the plug-in.
	 *
	 * @return the store
	 */
	public abstract IPreferenceStore getPreferenceStore();

	/**
	 * Returns the prefix of the plug-in's preference keys.
	 *
	 * @return the prefix
	 */
	public abstract String getPreferenceStoreKeyPrefix();

	/**
	 * Tells whether the plug-in hands messages to the viewer as text.
	 *
	 * @return true to offer the text message options
	 */
	public abstract boolean isSupportStringMessages();

	// Loads the stored or the default values into the controls.
	private void load(boolean defaults) {
		IPreferenceStore store = getPreferenceStore();
		String fontKey = getPreferenceStoreKeyPrefix() + "msgviewer.font.name";
		spinnerMaxMsgs.setSelection(intValue(defaults, "max.msgs"));
		showFont(new FontData(defaults ? store.getDefaultString(fontKey) : store.getString(fontKey),
				intValue(defaults, "font.size"), intValue(defaults, "font.style")));
		if (isSupportStringMessages()) {
			checkStringAsBytes.setSelection(intValue(defaults, "string.as.bytebuffer") == GssCommon.NOTIFICATION_DATA_BYTEBUFFER);
			spinnerMaxString.setSelection(intValue(defaults, "max.bytes.string"));
		}
		spinnerMaxBytes.setSelection(intValue(defaults, "max.bytes.bytebuffer"));
	}

	// Returns the stored or the default value of msgviewer.<suffix>.
	private int intValue(boolean defaults, String suffix) {
		String key = getPreferenceStoreKeyPrefix() + "msgviewer." + suffix;
		return defaults ? getPreferenceStore().getDefaultInt(key) : getPreferenceStore().getInt(key);
	}

	private void showFont(FontData data) {
		fontData = data;
		labelFont.setText(StringConverter.asString(data));
		labelFont.getParent().layout();
	}

	private Spinner addSpinner(Composite comp, String labelKey) {
		new Label(comp, SWT.NONE).setText(UiString.getMessage(labelKey));
		Spinner spinner = new Spinner(comp, SWT.BORDER);
		spinner.setValues(1, 1, SPINNER_MAX, 0, 1, 100);
		return spinner;
	}
}
