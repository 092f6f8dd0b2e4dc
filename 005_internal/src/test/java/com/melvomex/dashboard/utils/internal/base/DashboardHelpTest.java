/*
 * Checks the Eclipse help setup of the dashboard bundle and the F1 handling of its dialogs. The
 * first test reads the manifest, help/contexts.xml and help/toc.xml through paths relative to the
 * working directory, so it must run from the bundle root. It then checks that each help id in its
 * list has a context with a non-blank description and at least one page, and that every href names
 * an existing file. The second test opens a settings dialog without blocking and sends key events
 * to see which of them reach the dialog shell's help listener.
 */
package com.melvomex.dashboard.utils.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melvomex.dashboard.utils.internal.dialogs.MsgGeneratorSettingsDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The help ids that the views, dialogs and preference pages set lead to a context of this bundle with
 * a text and existing pages, and F1 in a dashboard dialog raises its help event.
 */
public class DashboardHelpTest {

	/**
	 * Parses the whole file on each call and returns every element of the tag, at any depth.
	 */
	private static NodeList elements(String file, String tag) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
				.getElementsByTagName(tag);
	}

	@Test
	public void everyUsedHelpIdHasAContextWithTextAndExistingPages() throws Exception {
		// The symbolic name may carry directives after a ';', so "x.y;singleton:=true" gives
		// "x.y".
		String bundle = new Manifest(Files.newInputStream(new File("META-INF/MANIFEST.MF").toPath()))
				.getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0];
		Map<String, Element> contexts = new HashMap<String, Element>();
		NodeList list = elements("help/contexts.xml", "context");
		for (int i = 0; i < list.getLength(); i++) {
			Element context = (Element) list.item(i);
			// Contexts are keyed by the bundle name plus their id, the same form the help ids use.
			contexts.put(bundle + "." + context.getAttribute("id"), context);
		}
		// A help id added to a view, dialog or preference page is only checked once it is listed
		// here.
		String[] used = { DashboardHelpId.VIEW_MSG_GENERATOR, DashboardHelpId.VIEW_MSG_CONSUMER,
				DashboardHelpId.VIEW_MSG_CONSUMER_PROMPT, DashboardHelpId.VIEW_MSG_PUBLISHER,
				DashboardHelpId.VIEW_MSG_SUBSCRIBER, DashboardHelpId.VIEW_QUEUE_DEPTH,
				DashboardHelpId.DIALOG_MSG_GENERATOR_SETTINGS, DashboardHelpId.DIALOG_MSG_CONSUMER_SETTINGS,
				DashboardHelpId.DIALOG_MSG_PUBLISHER_SETTINGS, DashboardHelpId.DIALOG_MSG_SUBSCRIBER_SETTINGS,
				DashboardHelpId.DIALOG_SELECT_QUEUE, DashboardHelpId.DIALOG_SELECT_TOPIC,
				DashboardHelpId.DIALOG_SET_TOPIC_STRING, DashboardHelpId.PREFERENCE_PAGE_QUEUE_DASHBOARD,
				DashboardHelpId.PREFERENCE_PAGE_TOPIC_DASHBOARD };
		for (String id : used) {
			Element context = contexts.get(id);
			assertNotNull(id, context);
			// A context without a description element makes item(0) null and ends the test with an
			// exception, not a failed assertion.
			assertFalse(id, context.getElementsByTagName("description").item(0).getTextContent().trim().isEmpty());
			NodeList topics = context.getElementsByTagName("topic");
			assertTrue(id, topics.getLength() > 0);
			for (int i = 0; i < topics.getLength(); i++) {
				// Each href is resolved against the working directory.
				assertTrue(id, new File(((Element) topics.item(i)).getAttribute("href")).isFile());
			}
		}
		NodeList toc = elements("help/toc.xml", "topic");
		for (int i = 0; i < toc.getLength(); i++) {
			assertTrue(new File(((Element) toc.item(i)).getAttribute("href")).isFile());
		}
	}

	@Test
	public void f1InADialogRaisesTheHelpEventOfItsShell() {
		// This test needs a display, so it cannot run headless.
		Shell parent = new Shell(Display.getDefault());
		try {
			MsgGeneratorSettingsDialog dialog = new MsgGeneratorSettingsDialog(parent);
			// Without this, open would block until the dialog closed and the test could not go on.
			dialog.setBlockOnOpen(false);
			dialog.open();
			final int[] helpEvents = { 0 };
			// The counter is an array because the lambda can only capture an effectively final
			// variable.
			dialog.getShell().addListener(SWT.Help, event -> helpEvents[0]++);
			Control button = dialog.getShell().getDefaultButton();
			// A key event without an event object has keyCode 0, so no help event may follow.
			button.notifyListeners(SWT.KeyDown, null);
			assertEquals(0, helpEvents[0]);
			Event f1 = new Event();
			f1.keyCode = SWT.F1;
			button.notifyListeners(SWT.KeyDown, f1);
			assertEquals(1, helpEvents[0]);
			// F1 on the parent shell must not reach the dialog shell's listener, so the count
			// stays at 1.
			parent.notifyListeners(SWT.KeyDown, f1);
			assertEquals(1, helpEvents[0]);
			dialog.close();
		} finally {
			// Disposing the parent also disposes the dialog's child shell if an assertion failed
			// before close.
			parent.dispose();
		}
	}
}
