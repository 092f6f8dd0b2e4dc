package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.actions.SetViewModeAction;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/** 
 * Base class for all dashboard views.
 */
public abstract class DashboardView extends ViewPart
{
	public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015"; //$NON-NLS-1$

	
	/* ID prefix for dashboard views */
	public static final String DASHBOARD_VIEW_ID_PREFIX = "com.melvomex.dashboard.utils."; //$NON-NLS-1$
	
	/* Modes in which to display the view */
	public static final int VIEW_MODE_GRAPH   = 0;
	/**
	 * Each mode value is passed unchanged to setMultiMeterMode, so these constants and the
	 * multi-meter mode numbers must stay equal.
	 */
	public static final int VIEW_MODE_DIAL    = 1;
	public static final int VIEW_MODE_METER   = 2;
	public static final int VIEW_MODE_FIGURES = 3;
	
	/*
	 * Internal variables
	 */
	
	/* Stack Layout for parent composite */
	private StackLayout stackLayout = null;

	/* Parent composite */
	private Composite compParent = null;

	/* Composite to hold main controls */
	private Composite compControls = null;

	/* Composite to hold error controls */
	private Composite compError = null;

	/* Controls within error composite */
	private Label labelErrorIcon = null;
	private Label labelErrorMsg  = null;
	
	/* Action for Graph mode */
	protected SetViewModeAction actionGraph = null;
	
	/* Action for Dial mode */
	protected SetViewModeAction actionDial  = null;
	
	/* Action for Meter mode */
	protected SetViewModeAction actionMeter = null;
	
	/* Action for Figures mode */
	protected SetViewModeAction actionFigures = null;

	/* Flag to track if the view is being closed */
	protected boolean closing = false;
	

	/**
	 * Creates the actions, tool bar and menu items and the stacked main and error
	 * composites, then calls createContent to fill the main composite.
	 * <p>
	 * {@inheritDoc}
	 */
	public void createPartControl(Composite parent)
	{
		GssTrace t = GssTrace.getDefault();

		t.in(1, "DashboardView.createPartControl");
		
		// This is kept so the error/normal switch and the help context can act on the top-level
		// composite later.
		this.compParent = parent;
		
		//========================================================================
		// Create action items
		//========================================================================
		makeActions(t);
		
		// makeActions must run first, because the same four action instances are added to both the
		// tool bar and the menu.
		IActionBars bars = this.getViewSite().getActionBars();

		//========================================================================
		// Add tool bars
		//========================================================================
		IToolBarManager manager = bars.getToolBarManager();

		// Separator
		manager.add(new Separator());

		// Graph mode
		manager.add(this.actionGraph);
		
		// Dial mode
		manager.add(this.actionDial);
		
		// Meter mode
		manager.add(this.actionMeter);
		
		// Figures mode
		manager.add(this.actionFigures);
		
		// Separator
		manager.add(new Separator());
		
		// Subclasses that add their own items before calling this method see them placed ahead of
		// the mode actions, because the managers append.
		manager.update(true);

		//========================================================================
		// Add menu items
		//========================================================================
		IMenuManager menuManager = bars.getMenuManager();

		// Separator
		menuManager.add(new Separator());

		// Graph mode
		menuManager.add(this.actionGraph);
		
		// Dial mode
		menuManager.add(this.actionDial);
		
		// Meter mode
		menuManager.add(this.actionMeter);
		
		// Figures mode
		menuManager.add(this.actionFigures);
		
		// Separator
		menuManager.add(new Separator());
		
		menuManager.update(true);
		
        this.stackLayout = new StackLayout();
		
		// Both child composites share this parent. Only the stack layout's topControl is shown,
		// and the other stays hidden but alive.
		parent.setLayout(this.stackLayout);
		
		// Create and add a composite to hold the main controls
		this.compControls = new Composite(parent, SWT.NONE);

		// Create and add a composite to hold error controls
		this.compError = new Composite(parent, SWT.NONE);
		// The error controls are built up front, so showViewError only has to swap the top control
		// and set the text.
		createErrorContent(this.compError);

		// The normal controls are the default. This must be set before any layout pass, or neither
		// composite is shown.
		this.stackLayout.topControl = this.compControls;
		
		// Subclass content is created after the error composite exists, so a subclass may call
		// showViewError during createContent.
		createContent(t, this.compControls);
		
		// Create help context for the dashboard view
		if (GssTrace.isTracing)
		{
			t.info(1, "DashboardView.createPartControl", 300, "Using help id " + getHelpId());
		}
		// The help id comes from the subclass. getHelpId must not depend on state created later
		// than this point.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this.compParent, getHelpId());

		// Flag that a Dashboard view has been created 
		DashboardUtilsActivator.dashboardViewCreated(this);

		t.out(1, "DashboardView.createPartControl");
	}
	
	
	/**
	 * Creates the composite containing error controls
	 * @param comp - Composite instance
	 */
	private void createErrorContent(Composite comp)
	{
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		
		comp.setLayout(gridLayout);
		
		this.labelErrorIcon = new Label(comp, SWT.NONE);
		this.labelErrorIcon.setImage(comp.getDisplay().getSystemImage(SWT.ICON_ERROR));
		// This keeps the icon at the top when a long message wraps over several lines.
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		this.labelErrorIcon.setLayoutData(gridData);
		
		this.labelErrorMsg = new Label(comp, SWT.WRAP);

		gridData = new GridData(GridData.FILL_BOTH);
		this.labelErrorMsg.setLayoutData(gridData);
	}

	
	/**
	 * Shows the error composite with the supplied message text
	 * @param errorMsg - Message text
	 */
	public void showViewError(String errorMsg)
	{
		// Changing topControl has no visible effect until layout() runs on the parent. That is why
		// both methods end by calling it.
		this.stackLayout.topControl = this.compError;
		
		if (!this.labelErrorMsg.isDisposed())
		{
			this.labelErrorMsg.setText(errorMsg);
		}
		
		// layout() is skipped once the part is disposed, so these calls are harmless during
		// shutdown.
		if (!this.compParent.isDisposed()) this.compParent.layout();
	}
	
	
	/**
	 * Hides the error composite and shows the normal controls
	 */
	public void hideViewError()
	{
		this.stackLayout.topControl = this.compControls;

		if (!this.compParent.isDisposed()) this.compParent.layout();
	}


	/**
	 * Returns the help id for the view
	 * @return String
	 */
	public abstract String getHelpId();
	
	
	/**
	 * Creates the content for the view. The composite to add the content to is supplied as a parameter.
	 * 
	 * @param t  - Trace instance to use
	 * @param parent  - Parent composite for the view
	 */
	public abstract void createContent(GssTrace t, Composite parent);

	
	/**
	 * Sets the view mode
	 * @param mode - Mode to set multi-meter to
	 */
	public void setViewMode(int mode)
	{
		// Uncheck all the mode actions
		this.actionGraph.setChecked(false);
		// Every action is unchecked first, so exactly one stays checked afterwards. An unknown
		// mode leaves all four unchecked and the multi-meter untouched.
		this.actionDial.setChecked(false);
		this.actionMeter.setChecked(false);
		this.actionFigures.setChecked(false);
		
		switch(mode)
		{
			case VIEW_MODE_GRAPH:
				setMultiMeterMode(VIEW_MODE_GRAPH);
				this.actionGraph.setChecked(true);
				break;
				
			case VIEW_MODE_DIAL:
				setMultiMeterMode(VIEW_MODE_DIAL);
				this.actionDial.setChecked(true);
				break;
				
			case VIEW_MODE_METER:
				setMultiMeterMode(VIEW_MODE_METER);
				this.actionMeter.setChecked(true);
				break;
				
			case VIEW_MODE_FIGURES:
				setMultiMeterMode(VIEW_MODE_FIGURES);
				this.actionFigures.setChecked(true);
				break;
		}
	}
	
	
	/**
	 * Overridden by subclasses to set the mode of the multi-meter(s)
	 * @param mode - Mode to set multi-meter to
	 */
	public abstract void setMultiMeterMode(int mode);

	
	/**
	 * Called to set the object for which details should be displayed. Override and extend as necessary.
	 * @param t - trace instance
	 * @param gssQueueManager - GssQueueManager instance
	 * @param objectName - Object name
	 * @param objectType - Object type
	 */
	public abstract void setObjectDetails(GssTrace t, GssQueueManager gssQueueManager, String objectName, int objectType);

	
	/**
	 * Called during creation of the view part's control to create actions that will be used
	 * 
	 * @param t - Trace instance to use
	 */
	private void makeActions(GssTrace t)
	{
		t.in(1, "DashboardView.makeActions");
		
		// Action for graph mode
		if (this.actionGraph == null)
		{
			// Each action is created only if still null, so a subclass that assigned one
			// beforehand keeps its own instance.
			this.actionGraph = new SetViewModeAction(DashboardUtilsString.getMessage("View.Text.Graph"), this, VIEW_MODE_GRAPH);
			this.actionGraph.setImageDescriptor(DashboardIcons.getImageDescriptor("com.melvomex.dashboard.icon.graph"));

			if (GssTrace.isTracing)
			{
				t.info(1, "DashboardView.makeActions", 300, "Action for graph mode created");
			}
		}
		
		// Action for dial mode
		if (this.actionDial == null)
		{
			this.actionDial = new SetViewModeAction(DashboardUtilsString.getMessage("View.Text.Dial"), this, VIEW_MODE_DIAL);
			this.actionDial.setImageDescriptor(DashboardIcons.getImageDescriptor("com.melvomex.dashboard.icon.dial"));
			
			if (GssTrace.isTracing)
			{
				t.info(1, "DashboardView.makeActions", 300, "Action for dial mode created");
			}
		}
		
		// Action for meter mode
		if (this.actionMeter == null)
		{
			this.actionMeter = new SetViewModeAction(DashboardUtilsString.getMessage("View.Text.Meter"), this, VIEW_MODE_METER);
			this.actionMeter.setImageDescriptor(DashboardIcons.getImageDescriptor("com.melvomex.dashboard.icon.meter"));
			
			if (GssTrace.isTracing)
			{
				t.info(1, "DashboardView.makeActions", 300, "Action for meter mode created");
			}
		}
		
		// Action for figures mode
		if (this.actionFigures == null)
		{
			this.actionFigures = new SetViewModeAction(DashboardUtilsString.getMessage("View.Text.Figures"), this, VIEW_MODE_FIGURES);
			this.actionFigures.setImageDescriptor(DashboardIcons.getImageDescriptor("com.melvomex.dashboard.icon.figures"));
		
			if (GssTrace.isTracing)
			{
				t.info(1, "DashboardView.makeActions", 300, "Action for figures mode created");
			}
		}
	
		t.out(1, "DashboardView.makeActions");
	}
	
	
	/**
	 * Overridden by all subclasses
	 * @return boolean
	 */
	public abstract boolean isActionRunning();

	
	/**
	 * Provides supports for enabling or disabling "Show Message Viewer" 
	 * action and performing the action
	 */
	public abstract void toggleShowHideMessages(GssTrace t);

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose()
	{
		GssTrace t = GssTrace.getDefault();
		
		t.in(1, "DashboardView.dispose");
		
		// The flag is set before closing(t), so subclass shutdown code can tell the view is going
		// away. super.dispose runs last, after the subclass has stopped its work.
		this.closing = true;
		
		closing(t);
		
		super.dispose();
		
		t.out(1, "DashboardView.dispose");
	}


	/**
	 * Indicates that the view is being closed.
 	 * @param t - Trace instance to use
	 */
	public abstract void closing(GssTrace t);
}
