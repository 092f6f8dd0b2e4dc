package com.melvomex.ui.controls.internal.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The template of the dashboards' preference pages: a subclass builds its controls, loads the
 * stored or the default values into them, and stores their values.
 */
public abstract class PreferencePageBase extends PreferencePage implements IWorkbenchPreferencePage {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Nothing to do when the workbench creates the page.
	 *
	 * @param workbench the workbench
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Builds the page and loads the stored values.
	 *
	 * @param parent the parent composite
	 * @return the page body
	 */
	protected Control createContents(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		createPageContent(comp);
		loadValuesIntoControls();
		return comp;
	}

	/**
	 * Returns the page size, at least the preferred size of the content.
	 *
	 * @return the size
	 */
	protected Point doComputeSize() {
		Point size = super.doComputeSize();
		Point preferred = getPreferredSize();
		return (preferred == null) ? size : new Point(Math.max(size.x, preferred.x), Math.max(size.y, preferred.y));
	}

	/**
	 * Loads the default values into the controls.
	 */
	protected void performDefaults() {
		loadDefaultValuesIntoControls();
		super.performDefaults();
	}

	/**
	 * Stores the values of the controls.
	 *
	 * @return true
	 */
	public boolean performOk() {
		storeValuesInPreferenceStore();
		return true;
	}

	/**
	 * Builds the controls of the page.
	 *
	 * @param comp the composite to build into
	 */
	public abstract void createPageContent(Composite comp);

	/**
	 * Returns the size the content needs, known once {@link #createPageContent} has run.
	 *
	 * @return the size, or null
	 */
	public abstract Point getPreferredSize();

	/**
	 * Loads the stored values into the controls.
	 */
	public abstract void loadValuesIntoControls();

	/**
	 * Loads the default values into the controls.
	 */
	public abstract void loadDefaultValuesIntoControls();

	/**
	 * Stores the values of the controls in the preference store.
	 */
	public abstract void storeValuesInPreferenceStore();
}
