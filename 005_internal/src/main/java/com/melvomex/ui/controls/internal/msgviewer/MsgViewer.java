package com.melvomex.ui.controls.internal.msgviewer;

import com.melvomex.ui.controls.internal.base.UiString;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A list of messages, newest first: the time, the length and the contents of each, a text cut to
 * a set number of characters, binary data shown as hexadecimal bytes cut to a set number of bytes.
 * Only the newest messages up to a set number are kept.
 */
public class MsgViewer extends Composite {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private Table table;
	private boolean showTime;
	private boolean showLength;
	private int maxMessages;
	private int maxStringChars = 1024;
	private int maxBufferBytes = 4096;
	private Font font = null;

	/**
	 * The constructor.
	 *
	 * @param parent the parent composite
	 * @param style the composite style
	 * @param showTime true for a time column
	 * @param showLength true for a length column
	 * @param maxMessages the most messages kept, until {@link #setMaxMessages(int)}
	 */
	public MsgViewer(Composite parent, int style, boolean showTime, boolean showLength, int maxMessages) {
		super(parent, style);
		this.showTime = showTime;
		this.showLength = showLength;
		this.maxMessages = maxMessages;
		setLayout(new FillLayout());
		table = new Table(this, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		if (showTime) {
			addColumn("MsgViewer.Column.Time", 170);
		}
		if (showLength) {
			addColumn("MsgViewer.Column.Length", 70);
		}
		addColumn("MsgViewer.Column.Message", 800);
		addDisposeListener(e -> {
			if (font != null) {
				font.dispose();
			}
		});
	}

	/**
	 * Sets the most characters shown of a text message.
	 *
	 * @param max the number of characters
	 */
	public void setMaxBytesToShowOfStringMessage(int max) {
		maxStringChars = max;
	}

	/**
	 * Sets the most bytes shown of a binary message.
	 *
	 * @param max the number of bytes
	 */
	public void setMaxBytesToShowOfByteBufferMessage(int max) {
		maxBufferBytes = max;
	}

	/**
	 * Sets the most messages kept; the oldest beyond it go at once.
	 *
	 * @param max the number of messages, at least 1
	 */
	public void setMaxMessages(int max) {
		maxMessages = Math.max(1, max);
		trim();
	}

	/**
	 * Sets the font of the list.
	 *
	 * @param name the font name
	 * @param style SWT.NORMAL, SWT.BOLD, SWT.ITALIC or a combination
	 * @param size the height in points
	 */
	public void setFont(String name, int style, int size) {
		Font old = font;
		font = new Font(getDisplay(), name, Math.max(1, size), style);
		table.setFont(font);
		if (old != null) {
			old.dispose();
		}
	}

	/**
	 * Adds a text message.
	 *
	 * @param date the time of the message
	 * @param msg the text
	 * @param msgLen the length of the message
	 */
	public void showMessageItem(String date, String msg, int msgLen) {
		String shown = (msg.length() > maxStringChars) ? msg.substring(0, maxStringChars) + "..." : msg;
		addRow(date, msgLen, shown.replaceAll("[\\r\\n\\t]", " "));
	}

	/**
	 * Adds a binary message, shown as hexadecimal bytes from the buffer's position.
	 *
	 * @param date the time of the message
	 * @param data the message data
	 * @param msgLen the length of the message
	 */
	public void showMessageItem(String date, ByteBuffer data, int msgLen) {
		ByteBuffer bytes = data.duplicate();
		int count = Math.min(bytes.remaining(), maxBufferBytes);
		StringBuilder hex = new StringBuilder(count * 3 + 3);
		for (int i = 0; i < count; i++) {
			hex.append(String.format("%02X ", bytes.get() & 0xFF));
		}
		addRow(date, msgLen, hex.toString().trim() + (bytes.hasRemaining() ? " ..." : ""));
	}

	private void addColumn(String key, int width) {
		TableColumn column = new TableColumn(table, SWT.LEFT);
		column.setText(UiString.getMessage(key));
		column.setWidth(width);
	}

	// Adds a row at the top and drops the oldest beyond the maximum.
	private void addRow(String date, int msgLen, String contents) {
		ArrayList<String> cells = new ArrayList<String>(3);
		if (showTime) {
			cells.add(date);
		}
		if (showLength) {
			cells.add(String.valueOf(msgLen));
		}
		cells.add(contents);
		// A viewer showing the newest message keeps showing the newest.
		boolean atTop = (table.getTopIndex() == 0);
		new TableItem(table, SWT.NONE, 0).setText(cells.toArray(new String[0]));
		trim();
		if (atTop) {
			table.setTopIndex(0);
		}
	}

	private void trim() {
		if (table.getItemCount() > maxMessages) {
			table.remove(maxMessages, table.getItemCount() - 1);
		}
	}
}
