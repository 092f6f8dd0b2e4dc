/*
 * Feeds five text messages and one ByteBuffer into a MsgViewer, lowers its maximum count
 * afterwards and reads the rows of its table, its first child. Row 0 is the newest; column 0 holds
 * the topic, column 1 the length and column 2 the cut data.
 */
package com.melvomex.ui.controls.internal.msgviewer;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Test;

/**
 * The viewer keeps only the newest messages, and cuts texts and bytes to the lengths set.
 */
public class MsgViewerTest {

	private Shell shell = new Shell(Display.getDefault());

	@After
	public void tearDown() {
		shell.dispose();
	}

	@Test
	public void keepsTheNewestMessagesCutToTheSetLengths() {
		MsgViewer viewer = new MsgViewer(shell, SWT.NONE, true, true, 4096);
		// Text shows at most 4 bytes and buffers at most 2, followed by "..." when cut. For
		// example, "message 5" becomes "mess...", and bytes 41 FF 00 become "41 FF ...".
		viewer.setMaxBytesToShowOfStringMessage(4);
		viewer.setMaxBytesToShowOfByteBufferMessage(2);
		for (int i = 1; i <= 5; i++) {
			viewer.showMessageItem("t" + i, "message " + i, 9);
		}
		// Lowering the maximum after the fact drops the oldest rows, t1 and t2, leaving t5 to t3.
		viewer.setMaxMessages(3);
		Table table = (Table) viewer.getChildren()[0];
		assertEquals(3, table.getItemCount());
		assertEquals("t5", table.getItem(0).getText(0));
		assertEquals("mess...", table.getItem(0).getText(2));
		assertEquals("t3", table.getItem(2).getText(0));

		// At the limit of three, t6 pushes out t3, so t4 becomes the last row.
		viewer.showMessageItem("t6", ByteBuffer.wrap(new byte[] { 0x41, (byte) 0xFF, 0x00 }), 3);
		assertEquals(3, table.getItemCount());
		assertEquals("3", table.getItem(0).getText(1));
		assertEquals("41 FF ...", table.getItem(0).getText(2));
		assertEquals("t4", table.getItem(2).getText(0));
	}
}
