package com.melvomex.ui.controls.internal.extensions;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo box holding objects, each shown by its <code>toString()</code>.
 */
public class GssCombo extends Composite {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private Combo combo;
	private ArrayList<Object> objects = new ArrayList<Object>();

	/**
	 * The constructor.
	 *
	 * @param parent the parent composite
	 * @param style the combo style, e.g. SWT.DROP_DOWN | SWT.READ_ONLY
	 */
	public GssCombo(Composite parent, int style) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		combo = new Combo(this, style);
	}

	/**
	 * Adds an object at the end of the list.
	 *
	 * @param object the object
	 */
	public void add(Object object) {
		objects.add(object);
		combo.add(object.toString());
	}

	/**
	 * Returns the index of an object (the same instance).
	 *
	 * @param object the object
	 * @return the index, or -1 if absent
	 */
	public int indexOfObject(Object object) {
		for (int i = 0; i < objects.size(); i++) {
			if (objects.get(i) == object) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the object at an index.
	 *
	 * @param index the index
	 * @return the object, or null if the index is out of range (e.g. -1 when nothing is selected)
	 */
	public Object getObject(int index) {
		return (index >= 0 && index < objects.size()) ? objects.get(index) : null;
	}

	/**
	 * Selects the item at an index.
	 *
	 * @param index the index
	 */
	public void select(int index) {
		combo.select(index);
	}

	/**
	 * Returns the index of the selected item.
	 *
	 * @return the index, or -1 if none (e.g. text typed)
	 */
	public int getSelectionIndex() {
		return combo.getSelectionIndex();
	}

	/**
	 * Returns the text shown or typed.
	 *
	 * @return the text
	 */
	public String getText() {
		return combo.getText();
	}

	/**
	 * Adds a listener to changes of the text.
	 *
	 * @param listener the listener
	 */
	public void addModifyListener(ModifyListener listener) {
		combo.addModifyListener(listener);
	}

	/**
	 * Adds a listener to selections.
	 *
	 * @param listener the listener
	 */
	public void addSelectionListener(SelectionListener listener) {
		combo.addSelectionListener(listener);
	}
}
