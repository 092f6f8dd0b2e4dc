/*
 * Builds the preference pages on a real shell against an in-memory PreferenceStore and finds their
 * controls by class and style. The tests change those controls, then call performOk or press
 * Restore Defaults and read the results. The main page gets its keys and meter-type values from an
 * anonymous subclass, and the message viewer page starts from the initialiser's defaults. The last
 * test changes a stored value with no page open and waits for it to reach the process-wide
 * notification length in GssCommon.
 */
package com.melvomex.dashboard.utils.internal.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvomex.dashboard.utils.internal.preferences.client.PreferenceManagerTopicDashboardClient;
import com.melvomex.ui.controls.internal.preferences.PreferenceInitialiserMsgViewer;
import com.melvomex.ui.controls.internal.preferences.PreferencePageMsgViewerBase;
import com.melvomex.utils.internal.base.GssCommon;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.After;
import org.junit.Test;

/**
 * The preference pages load the stored values, store the values chosen under the subclass's keys
 * and values, and restore the defaults; a changed message viewer setting reaches the common
 * notification settings.
 */
public class PreferencePagesTest {

	private Shell shell = new Shell(Display.getDefault());
	/**
	 * Built with no file, so setDefault and setValue stay in memory and each test starts with an
	 * empty store.
	 */
	private PreferenceStore store = new PreferenceStore();

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * The cast is sound because isInstance is tested first.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Control> List<T> controls(Control control, Class<T> type, int style, List<T> found) {
		// Adds each control of the type whose style has all the bits in style; style 0 matches any
		// style, as the spinner search uses. The walk goes depth first in child order, which fixes
		// the list indices the tests rely on.
		if (type.isInstance(control) && (control.getStyle() & style) == style) {
			found.add((T) control);
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				controls(child, type, style, found);
			}
		}
		return found;
	}

	@Test
	public void mainPageStoresTheMeterTypeValuesAndRestoresDefaults() {
		// The sender's default is 1 (graph) but its stored value is 3 (meter), so the page must
		// show the stored value on load and go back to 1 on Restore Defaults.
		store.setDefault("p.sender", 1);
		store.setValue("p.sender", 3);
		store.setDefault("p.viewer.sender", true);
		PreferencePageMainBase page = new PreferencePageMainBase() {
			public String getHelpId() { return null; }
			public IPreferenceStore getPreferenceStore() { return store; }
			public String getPreferenceStoreKeyPrefix() { return "p."; }
			public String getSenderViewName() { return "Sender"; }
			public String getReceiverViewName() { return "Receiver"; }
			public boolean isDepthView() { return false; }
			public String getDepthViewName() { return null; }
			public Image getSenderViewIcon() { return null; }
			public Image getReceiverViewIcon() { return null; }
			public Image getDepthViewIcon() { return null; }
			public String getSenderViewInitialMeterTypePreferenceKey() { return "p.sender"; }
			public String getReceiverViewInitialMeterTypePreferenceKey() { return "p.receiver"; }
			public String getDepthViewInitialMeterTypePreferenceKey() { return null; }
			// The four meter types map to 1 to 4, and the page stores these numbers under the
			// view's key.
			public int getGraphMeterTypePreferenceValue() { return 1; }
			public int getDialMeterTypePreferenceValue() { return 2; }
			public int getMeterMeterTypePreferenceValue() { return 3; }
			public int getFiguresMeterTypePreferenceValue() { return 4; }
			public String getSenderViewShowMsgViewerPreferenceKey() { return "p.viewer.sender"; }
			public String getReceiverViewShowMsgViewerPreferenceKey() { return "p.viewer.receiver"; }
		};
		// Builds the page's widgets and loads the store into them.
		page.createControl(shell);
		List<Button> radios = controls(page.getControl(), Button.class, SWT.RADIO, new ArrayList<Button>());
		List<Button> checks = controls(page.getControl(), Button.class, SWT.CHECK, new ArrayList<Button>());
		// With the depth view off there are two groups of four radios: sender at 0 to 3 and
		// receiver at 4 to 7, in graph, dial, meter, figures order. There is one check box per
		// show-viewer key.
		assertEquals(8, radios.size());
		assertEquals(2, checks.size());
		// Index 2 is the sender's third radio, matching the stored 3. Index 4 is the receiver's
		// first radio, chosen even though the receiver key holds nothing.
		assertTrue(radios.get(2).getSelection());
		assertTrue(radios.get(4).getSelection());

		// setSelection sends no event and does not clear the group's other radios, so the old
		// choice is cleared by hand.
		radios.get(2).setSelection(false);
		radios.get(3).setSelection(true);
		checks.get(0).setSelection(false);
		page.performOk();
		// The sender's fourth radio stores the figures value 4.
		assertEquals(4, store.getInt("p.sender"));
		assertFalse(store.getBoolean("p.viewer.sender"));

		// Restore Defaults is found among the push buttons by JFace's own "defaults" label and
		// clicked through its Selection listeners.
		for (Button button : controls(page.getControl(), Button.class, SWT.PUSH, new ArrayList<Button>())) {
			if (button.getText().equals(JFaceResources.getString("defaults"))) {
				button.notifyListeners(SWT.Selection, null);
			}
		}
		// After the defaults, the sender group is back on its default 1 (index 0) and the viewer
		// check on its default true. Only the controls are checked here, not the store.
		assertTrue(radios.get(0).getSelection());
		assertFalse(radios.get(3).getSelection());
		assertTrue(checks.get(0).getSelection());
	}

	@Test
	public void msgViewerPageLeavesOutTheTextOptionsUnlessSupported() {
		// Fills the defaults under the "p." prefix, then sets the stored data type to the
		// byte-buffer value.
		PreferenceInitialiserMsgViewer.initialisePreferences(store, "p.");
		store.setValue("p.msgviewer.string.as.bytebuffer", GssCommon.NOTIFICATION_DATA_BYTEBUFFER);
		PreferencePageMsgViewerBase page = new PreferencePageMsgViewerBase() {
			public IPreferenceStore getPreferenceStore() { return store; }
			public String getPreferenceStoreKeyPrefix() { return "p."; }
			// With string messages unsupported, no check box is built and two spinners remain.
			public boolean isSupportStringMessages() { return false; }
		};
		page.createControl(shell);
		assertTrue(controls(page.getControl(), Button.class, SWT.CHECK, new ArrayList<Button>()).isEmpty());
		List<Spinner> spinners = controls(page.getControl(), Spinner.class, 0, new ArrayList<Spinner>());
		assertEquals(2, spinners.size());
		// The first spinner shows the default maximum message count, 100.
		assertEquals(100, spinners.get(0).getSelection());
		spinners.get(0).setSelection(7);
		// Only the changed spinner's key moves. The byte length keeps its default 4096, and the
		// data type stays as it was set.
		page.performOk();
		assertEquals(7, store.getInt("p.msgviewer.max.msgs"));
		assertEquals(4096, store.getInt("p.msgviewer.max.bytes.bytebuffer"));
		assertEquals(GssCommon.NOTIFICATION_DATA_BYTEBUFFER, store.getInt("p.msgviewer.string.as.bytebuffer"));
	}

	@Test
	public void msgViewerChangeReachesTheNotificationSettingsWithNoViewOpen() throws InterruptedException {
		// The manager listens to the store, and a change to the viewer's string length is expected
		// to reach GssCommon with no page or view involved.
		PreferenceManagerTopicDashboardClient manager = new PreferenceManagerTopicDashboardClient(store);
		store.setValue("com.melvomex.dashboard.topic.client.preference.msgviewer.max.bytes.string", 77);
		// Polls for up to three seconds and stops early once the value arrives. Each round runs
		// every pending display event before sleeping 20 ms, so work queued for the UI thread gets
		// done while the test waits.
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
				&& GssCommon.getNotificationStringLength() != 77;) {
			while (Display.getDefault().readAndDispatch()) {
			}
			Thread.sleep(20);
		}
		// Closed before the assertion, so a failing check still leaves the manager closed.
		manager.close();
		assertEquals(77, GssCommon.getNotificationStringLength());
	}
}
