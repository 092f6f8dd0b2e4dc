/*
 * Drives one MultiMeter through its modes and checks the range it shows through shownRange, as
 * {min, max}. Each mode keeps the range initialise gave it. Auto range rounds the top up to cover
 * the values and counts the kept maximum only while the max/min markers are on.
 */
package com.melvomex.ui.controls.internal.meters;

import static org.junit.Assert.assertArrayEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * Each meter mode keeps its own range; the automatic range rounds up to reach the values shown.
 */
public class MultiMeterTest {

	private Shell shell = new Shell(Display.getDefault());

	@After
	public void tearDown() {
		shell.dispose();
	}

	@Test
	public void modesKeepTheirRangesAndAutoRangeFollowsTheValues() {
		MultiMeter meter = new MultiMeter(shell, SWT.NONE, 2);
		meter.initialise(15, 0, 100);
		// The later call changes only the modes it covers: mode 0 keeps 0 to 100 while mode 1 gets
		// 10 to 60.
		meter.initialise(6, 10, 60);
		assertArrayEquals(new int[] { 10, 60 }, meter.shownRange());
		meter.setMultiMeterMode(0);
		assertArrayEquals(new int[] { 0, 100 }, meter.shownRange());

		meter.setAutoRangeMode(true);
		meter.setShowMaxMinMarkers(true);
		// With markers on, the kept maximum 730 sets the top, rounded up to 1000. With them off,
		// only the latest value 30 counts, rounded up to 50.
		meter.setValue(730);
		meter.setValue(30);
		assertArrayEquals(new int[] { 0, 1000 }, meter.shownRange());
		meter.setShowMaxMinMarkers(false);
		assertArrayEquals(new int[] { 0, 50 }, meter.shownRange());

		// Mode 7 leaves the shown range as it was (0 to 50), while mode 1 still shows its own 10
		// to 60, untouched by auto range in mode 0.
		meter.setMultiMeterMode(7);
		assertArrayEquals(new int[] { 0, 50 }, meter.shownRange());
		meter.setMultiMeterMode(1);
		assertArrayEquals(new int[] { 10, 60 }, meter.shownRange());

		meter.setAutoRangeModeAll(false);
		// A range with equal ends comes back with the top raised by one (5 to 6), so the shown
		// range is not empty.
		meter.setRangeAll(5, 5);
		meter.setMultiMeterMode(0);
		assertArrayEquals(new int[] { 5, 6 }, meter.shownRange());
	}
}
