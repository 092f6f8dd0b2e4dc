package com.melvomex.ui.controls.internal.meters;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * A control that shows one value in one of four modes: 0 a graph of the recent values, 1 a dial,
 * 2 a meter (a bar) and 3 the figures. Each mode keeps its own range (set, or automatic: from the
 * mode's minimum up to a round number above the values shown), max/min markers setting and value
 * box setting; the setters without "All" apply to the current mode. The value, the max/min seen
 * and the history belong to all modes. While enabled, the history takes the value every refresh
 * interval; while disabled, it stands still and the meter is drawn grey.
 */
public class MultiMeter extends Canvas {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private static final int HISTORY = 120;
	private static final int MIN_REFRESH_RATE = 100;

	private int mode;
	private int[] rangeMin = new int[4];
	private int[] rangeMax = { 100, 100, 100, 100 };
	private boolean[] autoRange = new boolean[4];
	private boolean[] showMarkers = new boolean[4];
	private boolean[] showValueBox = new boolean[4];
	private int value = 0;
	private int maxValue = 0;
	private int minValue = 0;
	private int[] history = new int[HISTORY];
	private int historyCount = 0;
	private int refreshRate = 500;
	private int colourMode = 0;
	private Color defaultColor = null;
	private Color gridlinesColor = null;

	/**
	 * The constructor.
	 *
	 * @param parent the parent composite
	 * @param style the canvas style
	 * @param initialMode the mode shown first, 0 to 3
	 */
	public MultiMeter(Composite parent, int style, int initialMode) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		// The meter fills its cell unless the caller lays it out otherwise.
		if (parent.getLayout() instanceof GridLayout) {
			setLayoutData(new GridData(GridData.FILL_BOTH));
		}
		setMultiMeterMode(initialMode);
		addPaintListener(e -> paint(e.gc));
		getDisplay().timerExec(refreshRate, new Runnable() {
			public void run() {
				if (!isDisposed()) {
					if (getEnabled()) {
						System.arraycopy(history, 1, history, 0, HISTORY - 1);
						history[HISTORY - 1] = value;
						historyCount = Math.min(HISTORY, historyCount + 1);
						redraw();
					}
					getDisplay().timerExec(refreshRate, this);
				}
			}
		});
	}

	/**
	 * Sets the range of some modes.
	 *
	 * @param which the modes, as bits: 1 graph, 2 dial, 4 meter, 8 figures
	 * @param min the minimum
	 * @param max the maximum
	 */
	public void initialise(int which, int min, int max) {
		for (int m = 0; m < 4; m++) {
			if ((which & (1 << m)) != 0) {
				setRange(m, min, max);
			}
		}
	}

	/**
	 * Sets the mode shown; other values are ignored.
	 *
	 * @param mode 0 graph, 1 dial, 2 meter, 3 figures
	 */
	public void setMultiMeterMode(int mode) {
		if (mode >= 0 && mode < 4) {
			this.mode = mode;
			redraw();
		}
	}

	/**
	 * Sets the range of the current mode.
	 *
	 * @param min the minimum
	 * @param max the maximum, raised to above the minimum
	 */
	public void setRange(int min, int max) {
		setRange(mode, min, max);
	}

	/**
	 * Sets the range of all modes.
	 *
	 * @param min the minimum
	 * @param max the maximum, raised to above the minimum
	 */
	public void setRangeAll(int min, int max) {
		initialise(15, min, max);
	}

	/**
	 * Turns the automatic range of the current mode on or off.
	 *
	 * @param auto true for automatic
	 */
	public void setAutoRangeMode(boolean auto) {
		autoRange[mode] = auto;
		redraw();
	}

	/**
	 * Turns the automatic range of all modes on or off.
	 *
	 * @param auto true for automatic
	 */
	public void setAutoRangeModeAll(boolean auto) {
		Arrays.fill(autoRange, auto);
		redraw();
	}

	/**
	 * Shows or hides the max/min markers of the current mode.
	 *
	 * @param show true to show
	 */
	public void setShowMaxMinMarkers(boolean show) {
		showMarkers[mode] = show;
		redraw();
	}

	/**
	 * Shows or hides the max/min markers of all modes.
	 *
	 * @param show true to show
	 */
	public void setShowMaxMinMarkersAll(boolean show) {
		Arrays.fill(showMarkers, show);
		redraw();
	}

	/**
	 * Shows or hides the value box of the current mode.
	 *
	 * @param show true to show
	 */
	public void setShowValueBox(boolean show) {
		showValueBox[mode] = show;
		redraw();
	}

	/**
	 * Shows or hides the value box of all modes.
	 *
	 * @param show true to show
	 */
	public void setShowValueBoxAll(boolean show) {
		Arrays.fill(showValueBox, show);
		redraw();
	}

	/**
	 * Sets the interval at which the history takes the value, for all modes.
	 *
	 * @param millis the interval in milliseconds; at least 100 is used
	 */
	public void setRefreshRateAll(int millis) {
		refreshRate = Math.max(MIN_REFRESH_RATE, millis);
	}

	/**
	 * Sets the value shown, and moves the max/min markers out to it.
	 *
	 * @param value the value
	 */
	public void setValue(int value) {
		this.value = value;
		maxValue = Math.max(maxValue, value);
		minValue = Math.min(minValue, value);
		redraw();
	}

	/**
	 * Moves both max/min markers to the current value.
	 */
	public void resetMaxMinMarkers() {
		maxValue = value;
		minValue = value;
		redraw();
	}

	/**
	 * Clears the history, sets the value to 0 and resets the markers.
	 */
	public void clear() {
		historyCount = 0;
		value = 0;
		resetMaxMinMarkers();
	}

	/**
	 * Sets the colour mode.
	 *
	 * @param colourMode 0 the system colours, 1 the default and gridlines colours set
	 */
	public void setColourMode(int colourMode) {
		this.colourMode = colourMode;
		redraw();
	}

	/**
	 * Sets the colour of the value (colour mode 1).
	 *
	 * @param color the colour, owned by the caller
	 */
	public void setDefaultColor(Color color) {
		defaultColor = color;
		redraw();
	}

	/**
	 * Sets the colour of the grid lines (colour mode 1).
	 *
	 * @param color the colour, owned by the caller
	 */
	public void setGridlinesColor(Color color) {
		gridlinesColor = color;
		redraw();
	}

	/**
	 * Enables or disables the meter; a disabled meter is grey and its history stands still.
	 *
	 * @param enabled true to enable
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		redraw();
	}

	// The range drawn in the current mode: {min, max}.
	int[] shownRange() {
		int lo = rangeMin[mode];
		if (!autoRange[mode]) {
			return new int[] { lo, rangeMax[mode] };
		}
		int high = Math.max(value, showMarkers[mode] ? maxValue : value);
		for (int i = HISTORY - historyCount; i < HISTORY; i++) {
			high = Math.max(high, history[i]);
		}
		// The top is the first of 10, 20, 50, 100, 200, ... above the minimum that reaches the highest value.
		long span = Math.max(10L, (long) high - lo), step = 1;
		while (step * 10 < span) {
			step *= 10;
		}
		long top = lo + (span <= 2 * step ? 2 * step : span <= 5 * step ? 5 * step : 10 * step);
		return new int[] { lo, (int) Math.min(top, Integer.MAX_VALUE) };
	}

	private void setRange(int m, int min, int max) {
		rangeMin[m] = min;
		rangeMax[m] = Math.max(max, min + 1);
		redraw();
	}

	private void paint(GC gc) {
		Rectangle r = getClientArea();
		boolean own = colourMode == 1 && getEnabled();
		Color text = getDisplay().getSystemColor(getEnabled() ? SWT.COLOR_LIST_FOREGROUND : SWT.COLOR_GRAY);
		Color fg = (own && defaultColor != null) ? defaultColor : text;
		Color grid = (own && gridlinesColor != null) ? gridlinesColor : getDisplay().getSystemColor(SWT.COLOR_GRAY);
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		gc.fillRectangle(r);
		gc.setForeground(text);
		gc.setAntialias(SWT.ON);
		int[] range = shownRange();
		int lo = range[0], hi = range[1];
		int th = gc.getFontMetrics().getHeight();
		if (mode == 0) {
			int left = r.x + gc.textExtent(String.valueOf(hi)).x + 8, top = r.y + th / 2 + 2;
			int w = r.x + r.width - 6 - left, h = r.y + r.height - th / 2 - 2 - top;
			for (int i = 0; i <= 4; i++) {
				int y = top + h * i / 4;
				gc.setForeground(grid);
				gc.drawLine(left, y, left + w, y);
				gc.setForeground(text);
				String s = String.valueOf(hi - (long) (hi - lo) * i / 4);
				gc.drawText(s, left - 4 - gc.textExtent(s).x, y - th / 2, true);
			}
			gc.setForeground(grid);
			for (int i = 0; i <= 6; i++) {
				gc.drawLine(left + w * i / 6, top, left + w * i / 6, top + h);
			}
			int[] points = new int[2 * historyCount];
			for (int k = 0; k < historyCount; k++) {
				points[2 * k] = left + w - (historyCount - 1 - k) * w / (HISTORY - 1);
				points[2 * k + 1] = top + h - (int) (h * fraction(history[HISTORY - historyCount + k], lo, hi));
			}
			gc.setForeground(fg);
			gc.setLineWidth(2);
			gc.drawPolyline(points);
			gc.setLineWidth(1);
			if (showMarkers[mode]) {
				gc.setLineStyle(SWT.LINE_DOT);
				for (int v : new int[] { maxValue, minValue }) {
					int y = top + h - (int) (h * fraction(v, lo, hi));
					gc.drawLine(left, y, left + w, y);
				}
				gc.setLineStyle(SWT.LINE_SOLID);
			}
			valueBox(gc, left + w - 40, top + 4, text);
		} else if (mode == 1) {
			int rad = Math.max(10, Math.min(r.width / 2 - 30, r.height - 3 * th - 12));
			int cx = r.x + r.width / 2, cy = r.y + th + 8 + rad;
			gc.setForeground(grid);
			gc.drawArc(cx - rad, cy - rad, 2 * rad, 2 * rad, 0, 180);
			for (int i = 0; i <= 10; i++) {
				double a = Math.PI * (1 - i / 10.0);
				gc.setForeground(grid);
				gc.drawLine(cx + (int) (Math.cos(a) * rad * 0.9), cy - (int) (Math.sin(a) * rad * 0.9),
						cx + (int) (Math.cos(a) * rad), cy - (int) (Math.sin(a) * rad));
				if (i % 5 == 0) {
					String s = String.valueOf(lo + (long) (hi - lo) * i / 10);
					gc.setForeground(text);
					gc.drawText(s, cx + (int) (Math.cos(a) * (rad + 6)) - gc.textExtent(s).x * (10 - i) / 10,
							cy - (int) (Math.sin(a) * (rad + 6)) - th, true);
				}
			}
			gc.setForeground(fg);
			if (showMarkers[mode]) {
				gc.setLineStyle(SWT.LINE_DOT);
				for (int v : new int[] { maxValue, minValue }) {
					double a = Math.PI * (1 - fraction(v, lo, hi));
					gc.drawLine(cx, cy, cx + (int) (Math.cos(a) * rad), cy - (int) (Math.sin(a) * rad));
				}
				gc.setLineStyle(SWT.LINE_SOLID);
			}
			double a = Math.PI * (1 - fraction(value, lo, hi));
			gc.setLineWidth(3);
			gc.drawLine(cx, cy, cx + (int) (Math.cos(a) * rad * 0.85), cy - (int) (Math.sin(a) * rad * 0.85));
			gc.setLineWidth(1);
			valueBox(gc, cx, cy + 6, text);
		} else if (mode == 2) {
			int left = r.x + 10, w = r.width - 20, bh = Math.max(10, Math.min(40, r.height / 3));
			int top = r.y + (r.height - bh) / 2;
			gc.setBackground(fg);
			gc.fillRectangle(left, top, (int) (w * fraction(value, lo, hi)), bh);
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			for (int i = 0; i <= 10; i++) {
				int x = left + w * i / 10;
				gc.setForeground(grid);
				gc.drawLine(x, top + bh, x, top + bh + (i % 5 == 0 ? 6 : 3));
				if (i % 5 == 0) {
					String s = String.valueOf(lo + (long) (hi - lo) * i / 10);
					gc.setForeground(text);
					gc.drawText(s, x - gc.textExtent(s).x * i / 10, top + bh + 7, true);
				}
			}
			gc.setForeground(grid);
			gc.drawRectangle(left, top, w, bh);
			if (showMarkers[mode]) {
				gc.setForeground(text);
				for (int v : new int[] { maxValue, minValue }) {
					int x = left + (int) (w * fraction(v, lo, hi));
					gc.drawLine(x, top - 4, x, top + bh + 4);
				}
			}
			valueBox(gc, r.x + r.width / 2, top - th - 12, text);
		} else {
			FontData fd = getFont().getFontData()[0];
			int pixels = Math.max(8, r.height / (showMarkers[mode] ? 3 : 2));
			Font big = new Font(getDisplay(), fd.getName(), Math.max(6, pixels * 72 / getDisplay().getDPI().y), SWT.BOLD);
			gc.setFont(big);
			String s = String.valueOf(value);
			Point e = gc.textExtent(s);
			gc.setForeground(fg);
			gc.drawText(s, r.x + (r.width - e.x) / 2, r.y + (r.height - e.y) / 2 - (showMarkers[mode] ? th : 0), true);
			gc.setFont(getFont());
			big.dispose();
			if (showMarkers[mode]) {
				String m = "max " + maxValue + "   min " + minValue;
				gc.setForeground(text);
				gc.drawText(m, r.x + (r.width - gc.textExtent(m).x) / 2, r.y + (r.height + e.y) / 2, true);
			}
		}
	}

	// Where a value lies in a range, 0 to 1.
	private static double fraction(int v, int lo, int hi) {
		return Math.max(0, Math.min(1, (v - (double) lo) / (hi - (double) lo)));
	}

	// Draws the value in a box centred on x, if the current mode shows it.
	private void valueBox(GC gc, int x, int y, Color text) {
		if (showValueBox[mode]) {
			String s = String.valueOf(value);
			Point e = gc.textExtent(s);
			gc.setForeground(text);
			gc.drawRectangle(x - e.x / 2 - 4, y, e.x + 8, e.y + 4);
			gc.drawText(s, x - e.x / 2, y + 2, true);
		}
	}
}
