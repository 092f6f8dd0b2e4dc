package com.melvomex.ui.controls.internal.extensions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;

/**
 * A scale with its value shown beside it. A value set outside the range is moved to its nearest end.
 */
public class GssScale extends Composite {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private Scale scale;
	private Label valueLabel;
	private GridData valueGridData;

	/**
	 * The constructor.
	 *
	 * @param parent the parent composite
	 * @param style the composite style
	 */
	public GssScale(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		scale = new Scale(this, SWT.HORIZONTAL);
		scale.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueLabel = new Label(this, SWT.RIGHT);
		valueGridData = new GridData();
		valueLabel.setLayoutData(valueGridData);
		scale.addListener(SWT.Selection, e -> showValue());
		setMaximum(scale.getMaximum());
	}

	/**
	 * Sets the smallest value.
	 *
	 * @param min the smallest value
	 */
	public void setMinimum(int min) {
		if (min >= scale.getMaximum()) {
			scale.setMaximum(min + 1);
		}
		scale.setMinimum(min);
		showValue();
	}

	/**
	 * Sets the largest value; the value display is made wide enough for it.
	 *
	 * @param max the largest value
	 */
	public void setMaximum(int max) {
		scale.setMaximum(max);
		valueLabel.setText(String.valueOf(scale.getMaximum()));
		valueGridData.widthHint = valueLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		showValue();
		layout();
	}

	/**
	 * Sets the step of a page up or down.
	 *
	 * @param increment the step
	 */
	public void setPageIncrement(int increment) {
		scale.setPageIncrement(increment);
	}

	/**
	 * Sets the value, moved into the range.
	 *
	 * @param value the value
	 */
	public void setSelection(int value) {
		scale.setSelection(Math.max(scale.getMinimum(), Math.min(scale.getMaximum(), value)));
		showValue();
	}

	/**
	 * Returns the value.
	 *
	 * @return the value
	 */
	public int getSelection() {
		return scale.getSelection();
	}

	/**
	 * Enables or disables the scale and its value display.
	 *
	 * @param enabled true to enable
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		scale.setEnabled(enabled);
		valueLabel.setEnabled(enabled);
	}

	// Shows the current value.
	private void showValue() {
		valueLabel.setText(String.valueOf(scale.getSelection()));
	}
}
