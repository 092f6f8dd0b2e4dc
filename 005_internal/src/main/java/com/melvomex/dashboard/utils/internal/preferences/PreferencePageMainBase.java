package com.melvomex.dashboard.utils.internal.preferences;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.common.GssUiUtilities;
import com.melvomex.ui.controls.internal.preferences.PreferencePageBase;
import com.melvomex.utils.internal.trace.GssTrace;

import java.util.ArrayList;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The template of a dashboard's main preference page. For each of its views (the sender, the
 * receiver and, if there is one, the depth view) the page shows the view's icon and name, the
 * initial meter type as a choice of Graph, Dial, Meter and Figures, stored as the values the
 * subclass gives, and for the sender and receiver whether the message viewer is shown.
 */
public abstract class PreferencePageMainBase extends PreferencePageBase
{

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// The controls of one view.
	private static class ViewControls
	{
		String meterKey;
		String msgViewerKey;
		Button[] radios = new Button[4];
		Button checkMsgViewer = null;
	}

	private ArrayList<ViewControls> views = new ArrayList<ViewControls>();
	private int[] meterValues = null;
	private Point preferredSize = null;

	/**
	 * Builds the controls of each view.
	 *
	 * @param comp the composite to build into
	 */
	public void createPageContent(Composite comp)
	{
		GssTrace t = GssTrace.getDefault();
		t.in(1, "PreferencePageMainBase.createPageContent");
		meterValues = new int[] { getGraphMeterTypePreferenceValue(), getDialMeterTypePreferenceValue(),
				getMeterMeterTypePreferenceValue(), getFiguresMeterTypePreferenceValue() };
		comp.setLayout(new GridLayout(1, false));
		addView(comp, getSenderViewIcon(), getSenderViewName(), getSenderViewInitialMeterTypePreferenceKey(),
				getSenderViewShowMsgViewerPreferenceKey());
		addView(comp, getReceiverViewIcon(), getReceiverViewName(), getReceiverViewInitialMeterTypePreferenceKey(),
				getReceiverViewShowMsgViewerPreferenceKey());
		if (isDepthView())
		{
			addView(comp, getDepthViewIcon(), getDepthViewName(), getDepthViewInitialMeterTypePreferenceKey(), null);
		}
		comp.pack();
		preferredSize = comp.getSize();
		GssUiUtilities.setHelp(comp, getHelpId());
		t.out(1, "PreferencePageMainBase.createPageContent");
	}

	/**
	 * Returns the size of the content built.
	 *
	 * @return the size, or null before the content is built
	 */
	public Point getPreferredSize()
	{
		return preferredSize;
	}

	/**
	 * Loads the stored values into the controls.
	 */
	public void loadValuesIntoControls()
	{
		load(false);
	}

	/**
	 * Loads the default values into the controls.
	 */
	public void loadDefaultValuesIntoControls()
	{
		load(true);
	}

	/**
	 * Stores the meter type chosen and the message viewer setting of each view.
	 */
	public void storeValuesInPreferenceStore()
	{
		GssTrace t = GssTrace.getDefault();
		t.in(1, "PreferencePageMainBase.storeValuesInPreferenceStore");
		IPreferenceStore store = getPreferenceStore();
		for (ViewControls view : views)
		{
			for (int i = 0; i < 4; i++)
			{
				if (view.radios[i].getSelection())
				{
					store.setValue(view.meterKey, meterValues[i]);
				}
			}
			if (view.checkMsgViewer != null)
			{
				store.setValue(view.msgViewerKey, view.checkMsgViewer.getSelection());
			}
		}
		t.out(1, "PreferencePageMainBase.storeValuesInPreferenceStore");
	}

	// Selects each view's stored or default meter type (Graph if the value is none of the four).
	private void load(boolean defaults)
	{
		IPreferenceStore store = getPreferenceStore();
		for (ViewControls view : views)
		{
			int value = defaults ? store.getDefaultInt(view.meterKey) : store.getInt(view.meterKey);
			int index = 0;
			for (int i = 0; i < 4; i++)
			{
				if (meterValues[i] == value)
				{
					index = i;
				}
			}
			for (int i = 0; i < 4; i++)
			{
				view.radios[i].setSelection(i == index);
			}
			if (view.checkMsgViewer != null)
			{
				view.checkMsgViewer.setSelection(defaults ? store.getDefaultBoolean(view.msgViewerKey)
						: store.getBoolean(view.msgViewerKey));
			}
		}
	}

	// Adds the controls of one view; msgViewerKey null for a view without a message viewer.
	private void addView(Composite comp, Image icon, String name, String meterKey, String msgViewerKey)
	{
		ViewControls view = new ViewControls();
		view.meterKey = meterKey;
		view.msgViewerKey = msgViewerKey;
		Composite title = new Composite(comp, SWT.NONE);
		title.setLayout(new GridLayout(2, false));
		new Label(title, SWT.NONE).setImage(icon);
		new Label(title, SWT.NONE).setText(name);
		Composite body = new Composite(comp, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginLeft = 20;
		body.setLayout(layout);
		new Label(body, SWT.NONE).setText(DashboardUtilsString.getMessage("Prefence.Text.View.Show"));
		Composite radios = new Composite(body, SWT.NONE);
		radios.setLayout(new RowLayout(SWT.HORIZONTAL));
		String[] keys = { "Prefence.Text.Graph", "Prefence.Text.Dial", "Prefence.Text.Meter", "Prefence.Text.Figures" };
		for (int i = 0; i < 4; i++)
		{
			view.radios[i] = new Button(radios, SWT.RADIO);
			view.radios[i].setText(DashboardUtilsString.getMessage(keys[i]));
		}
		if (msgViewerKey != null)
		{
			view.checkMsgViewer = new Button(body, SWT.CHECK);
			view.checkMsgViewer.setText(DashboardUtilsString.getMessage("Prefence.Text.View.MsgViewer"));
			GridData gridData = new GridData();
			gridData.horizontalSpan = 2;
			view.checkMsgViewer.setLayoutData(gridData);
		}
		views.add(view);
	}

	/**
	 * Returns the help context id of the page.
	 *
	 * @return the id
	 */
	public abstract String getHelpId();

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
	 * Returns the name of the sender view.
	 *
	 * @return the name
	 */
	public abstract String getSenderViewName();

	/**
	 * Returns the name of the receiver view.
	 *
	 * @return the name
	 */
	public abstract String getReceiverViewName();

	/**
	 * Tells whether the dashboard has a depth view.
	 *
	 * @return true if it has
	 */
	public abstract boolean isDepthView();

	/**
	 * Returns the name of the depth view; called only if {@link #isDepthView()}.
	 *
	 * @return the name
	 */
	public abstract String getDepthViewName();

	/**
	 * Returns the icon of the sender view.
	 *
	 * @return the icon
	 */
	public abstract Image getSenderViewIcon();

	/**
	 * Returns the icon of the receiver view.
	 *
	 * @return the icon
	 */
	public abstract Image getReceiverViewIcon();

	/**
	 * Returns the icon of the depth view; called only if {@link #isDepthView()}.
	 *
	 * @return the icon
	 */
	public abstract Image getDepthViewIcon();

	/**
	 * Returns the key of the sender view's initial meter type.
	 *
	 * @return the key
	 */
	public abstract String getSenderViewInitialMeterTypePreferenceKey();

	/**
	 * Returns the key of the receiver view's initial meter type.
	 *
	 * @return the key
	 */
	public abstract String getReceiverViewInitialMeterTypePreferenceKey();

	/**
	 * Returns the key of the depth view's initial meter type; called only if {@link #isDepthView()}.
	 *
	 * @return the key
	 */
	public abstract String getDepthViewInitialMeterTypePreferenceKey();

	/**
	 * Returns the value stored for the Graph meter type.
	 *
	 * @return the value
	 */
	public abstract int getGraphMeterTypePreferenceValue();

	/**
	 * Returns the value stored for the Dial meter type.
	 *
	 * @return the value
	 */
	public abstract int getDialMeterTypePreferenceValue();

	/**
	 * Returns the value stored for the Meter meter type.
	 *
	 * @return the value
	 */
	public abstract int getMeterMeterTypePreferenceValue();

	/**
	 * Returns the value stored for the Figures meter type.
	 *
	 * @return the value
	 */
	public abstract int getFiguresMeterTypePreferenceValue();

	/**
	 * Returns the key of whether the sender view shows its message viewer.
	 *
	 * @return the key
	 */
	public abstract String getSenderViewShowMsgViewerPreferenceKey();

	/**
	 * Returns the key of whether the receiver view shows its message viewer.
	 *
	 * @return the key
	 */
	public abstract String getReceiverViewShowMsgViewerPreferenceKey();
}
