package com.melvomex.ui.controls.internal.extensions;

import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * The busy dialog returns from openDialog once closed, whether the close comes first or later
 * from another thread.
 */
public class GssBusyDialogTest {

	@Test
	public void openReturnsWhenClosedBeforeOrFromAnotherThread() throws Exception {
		Display display = Display.getDefault();
		GssBusyDialog first = new GssBusyDialog(null, null, "Title", false);
		first.closeDialog();
		first.resetDialog();
		first.setTextString("Loading");
		first.openDialog();

		final GssBusyDialog second = new GssBusyDialog(null, null, "Title", "Working", false);
		// A guard so that a fault fails the test instead of hanging it.
		display.timerExec(10000, second::closeDialog);
		new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
			second.closeDialog();
		}).start();
		long start = System.currentTimeMillis();
		second.openDialog();
		assertTrue(System.currentTimeMillis() - start < 5000);
	}
}
