package com.melvomex.ui.controls.internal.common;

import com.melvomex.ui.controls.internal.base.UiString;
import com.melvomex.utils.internal.trace.GssTrace;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.IViewDescriptor;

/**
 * Builders of the menus of the dashboard windows that open inside IBM MQ Explorer.
 */
public class GssMenuUtilities {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/**
	 * Creates the trace submenu: one checked item that turns tracing on and off.
	 *
	 * @param window the window the menu belongs to; may be null
	 * @return the submenu
	 */
	public static MenuManager createGssTraceMenu(IWorkbenchWindow window) {
		MenuManager menu = new MenuManager(UiString.getMessage("Menu.Text.Trace"));
		final IAction traceAction = new Action(UiString.getMessage("Menu.Text.Trace.On"), IAction.AS_CHECK_BOX) {
			public void run() {
				GssTrace.getDefault().setTracing(isChecked());
				// Stays unchecked if the trace file could not be opened.
				setChecked(GssTrace.isTracing);
			}
		};
		menu.add(traceAction);
		// Tracing is shared by all windows, so each showing of the menu picks up the current state.
		menu.addMenuListener(m -> traceAction.setChecked(GssTrace.isTracing));
		return menu;
	}

	/**
	 * Creates the Window menu: a show-view item for every view whose id starts with a prefix,
	 * sorted by name.
	 *
	 * @param window the window
	 * @param viewIdPrefix the view id prefix
	 * @return the menu
	 */
	public static MenuManager createWindowMenu(IWorkbenchWindow window, String viewIdPrefix) {
		GssTrace t = GssTrace.getDefault();
		t.in(1, "GssMenuUtilities.createWindowMenu");
		MenuManager menu = new MenuManager(UiString.getMessage("Menu.Text.Window"), "window");
		IViewDescriptor[] views = window.getWorkbench().getViewRegistry().getViews();
		final Collator collator = Collator.getInstance();
		Arrays.sort(views, Comparator.comparing(IViewDescriptor::getLabel, collator::compare));
		for (IViewDescriptor view : views) {
			if (view.getId().startsWith(viewIdPrefix)) {
				menu.add(GssUiUtilities.getAction(t, window, view.getId()));
			}
		}
		menu.add(new Separator());
		t.out(1, "GssMenuUtilities.createWindowMenu");
		return menu;
	}

	/**
	 * Creates the Help menu: the workbench's About item, with a label of its own.
	 *
	 * @param window the window
	 * @param aboutText the label of the About item
	 * @return the menu
	 */
	public static MenuManager createHelpMenu(IWorkbenchWindow window, String aboutText) {
		MenuManager menu = new MenuManager(UiString.getMessage("Menu.Text.Help"), "help");
		IAction aboutAction = ActionFactory.ABOUT.create(window);
		aboutAction.setText(aboutText);
		menu.add(aboutAction);
		return menu;
	}
}
