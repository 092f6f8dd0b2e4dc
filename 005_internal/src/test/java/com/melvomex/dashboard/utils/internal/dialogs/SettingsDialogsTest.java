/*
 * Drives the settings dialogs through their real SWT widgets with no user. button opens a dialog
 * without blocking, find and combo walk the widget tree depth first, and press fires a Selection
 * event at a labelled button as a click would. The tests then read the values each dialog hands
 * back after OK or Cancel. They also check the topic-string dialog's OK enabling, its default
 * button and how it treats a typed topic.
 */
package com.melvomex.dashboard.utils.internal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvomex.dashboard.utils.internal.base.DashboardTopicString;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * The settings dialogs hand back what was set once OK is pressed, and keep the old values on Cancel.
 */
public class SettingsDialogsTest {

	/**
	 * Parent shell for the dialogs; JUnit builds a new instance for each test method, so each test
	 * gets a fresh one.
	 */
	private Shell shell = new Shell(Display.getDefault());

	@After
	public void tearDown() {
		// Disposing the parent also disposes any dialog shell still open under it.
		shell.dispose();
	}

	/** Opens a dialog without blocking and returns its button with a label. */
	static Button button(Window dialog, String label) {
		// Without this, open() would run its own event loop and not return until the dialog
		// closed, which would block the test thread.
		dialog.setBlockOnOpen(false);
		// Opening only when no shell exists yet lets button be called several times on the same
		// dialog.
		if (dialog.getShell() == null) {
			dialog.open();
		}
		return find(dialog.getShell(), label);
	}

	/**
	 * Checks the control itself, then each child in order, so the first matching button in tree
	 * order wins. It returns null when none matches, and press would then fail with a
	 * NullPointerException.
	 */
	static Button find(Control control, String label) {
		if (control instanceof Button && label.equals(((Button) control).getText())) {
			return (Button) control;
		}
		// Only a Composite has children; any other control ends the descent.
		Control[] children = (control instanceof Composite) ? ((Composite) control).getChildren() : new Control[0];
		for (Control child : children) {
			Button found = find(child, label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The same depth-first walk as find, returning the first Combo met in tree order, or null.
	 */
	static Combo combo(Control control) {
		if (control instanceof Combo) {
			return (Combo) control;
		}
		Control[] children = (control instanceof Composite) ? ((Composite) control).getChildren() : new Control[0];
		for (Control child : children) {
			Combo found = combo(child);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Calls the button's Selection listeners directly; this is how the dialog learns of OK or
	 * Cancel here, since no mouse event is posted.
	 */
	static void press(Window dialog, String label) {
		button(dialog, label).notifyListeners(SWT.Selection, null);
	}

	@Test
	public void generatorValuesComeBackInRangeAfterOkAndUnchangedAfterCancel() {
		MsgGeneratorSettingsDialog dialog = new MsgGeneratorSettingsDialog(shell);
		// Out-of-range inputs are clamped on OK: size 5 comes back as MSG_SIZE_MIN, and delay
		// 20000 comes back as 10000.
		dialog.setMessageSize(5);
		dialog.setMessageDelay(20000);
		dialog.setPersistence(true);
		dialog.setMaxMessages(500);
		press(dialog, IDialogConstants.OK_LABEL);
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals(MsgGeneratorSettingsDialog.MSG_SIZE_MIN, dialog.getMessageSize());
		assertEquals(10000, dialog.getMessageDelay());
		assertTrue(dialog.getPersistence());
		assertEquals(500, dialog.getMaxMessages());

		// Cancel keeps the value set before opening (20000, unclamped), and a maximum never set
		// reads Integer.MAX_VALUE.
		MsgConsumerSettingsDialog consumer = new MsgConsumerSettingsDialog(shell);
		consumer.setMessageDelay(20000);
		press(consumer, IDialogConstants.CANCEL_LABEL);
		assertEquals(Window.CANCEL, consumer.getReturnCode());
		assertEquals(20000, consumer.getMessageDelay());
		assertEquals(Integer.MAX_VALUE, consumer.getMaxMessages());
	}

	@Test
	public void topicStringDialogEnablesOkOnlyForATopicAndReturnsTheListedEntry() {
		// Both entries have the same topic string but different wildcard usage (1 and 2). The
		// initial value matches the second on both, and getTopicString returns that very listed
		// object (assertSame), not the newly built one.
		DashboardTopicString topicLevel = new DashboardTopicString("A/B", 1);
		DashboardTopicString charLevel = new DashboardTopicString("A/B", 2);
		SetTopicStringDialog dialog = new SetTopicStringDialog(shell, Arrays.asList(topicLevel, charLevel),
				new DashboardTopicString("A/B", 2), true);
		press(dialog, IDialogConstants.OK_LABEL);
		assertSame(charLevel, dialog.getTopicString());

		// With no topics and the false flag, OK starts disabled and Cancel is the default button,
		// so Enter cancels rather than confirming an empty choice.
		SetTopicStringDialog empty = new SetTopicStringDialog(shell, Collections.<DashboardTopicString>emptyList(),
				new DashboardTopicString("", 0), false);
		assertFalse(button(empty, IDialogConstants.OK_LABEL).getEnabled());
		assertEquals(IDialogConstants.CANCEL_LABEL, empty.getShell().getDefaultButton().getText());
		// Closed by hand, since no button press ends this dialog.
		empty.close();
	}

	@Test
	public void topicStringDialogKeepsTheWildcardUsageOfATypedTopicOnEnter() {
		SetTopicStringDialog dialog = new SetTopicStringDialog(shell, Arrays.asList(new DashboardTopicString("A/B", 1)),
				new DashboardTopicString("A/B", 2), true);
		// The OK button's shell is the dialog shell, and its first Combo is the topic field that
		// gets typed into.
		Combo topic = combo(button(dialog, IDialogConstants.OK_LABEL).getShell());
		topic.setText("A/#");
		// DefaultSelection is the event SWT sends when Enter is pressed in a combo.
		topic.notifyListeners(SWT.DefaultSelection, new Event());
		press(dialog, IDialogConstants.OK_LABEL);
		// A typed topic that is not in the list keeps the wildcard usage of the initial value (2),
		// not that of the listed entry (1).
		assertEquals("A/#", dialog.getTopicString().getTopicString());
		assertEquals(2, dialog.getTopicString().getWildcardUsage());
	}
}
