package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.base.DashboardInput;
import com.melvomex.ui.controls.internal.meters.MultiMeter;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueue;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;

/**
 * Base for views that show one queue's depth on a MultiMeter. Subclasses supply the view ID, the
 * initial meter mode and the close handling. The class listens to part events only so that it can
 * unregister itself when its own part closes.
 */
public abstract class QueueDepthViewBase extends DashboardView implements IPartListener2
	{
    public static final String COPYRIGHT_NOTICE = "(c) Sample Vendor "
            + "2010, 2015";

    protected MultiMeter multimeter = null;
    private GssQueue gssQueue = null;
    private Display display = null;
    private Composite compControls = null;

	// This is a callback that will allow us to create the viewer and initialise it.
	public void createContent(GssTrace t, Composite parent)
		{
		t.in(1, "QueueDepthViewBase.createContent");
		display = parent.getDisplay();
		GridLayout gridLayoutParent = new GridLayout(); 
		parent.setLayout(gridLayoutParent);
		compControls = new Composite(parent, SWT.NONE);
		GridData gridDataControls = new GridData(GridData.FILL_BOTH);
		compControls.setLayoutData(gridDataControls);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		compControls.setLayout(gridLayout);

		
		//	create the multimeter mux2 meter and set almost all params before 
		//	switching everything off so initial switching on is good...
		multimeter = new MultiMeter(compControls, SWT.NONE, 2);
		// All four meter slots start with a 0 to 100 range.
		multimeter.initialise(6, 0, 100);
		multimeter.initialise(4, 0, 100);
		multimeter.initialise(1, 0, 100);
		multimeter.initialise(8, 0, 100);

		// Each mode from 0 to 3 is selected in turn and setupMultiMeterMode runs after each
		// switch. This gives every mode the same defaults before any of them is shown.
		multimeter.setMultiMeterMode(0);
		setupMultiMeterMode();

		multimeter.setMultiMeterMode(1);
        setupMultiMeterMode();

        multimeter.setMultiMeterMode(2);
        setupMultiMeterMode();

        multimeter.setMultiMeterMode(3);
        setupMultiMeterMode();
        
        //  switch everything on before again setting the graph however users 
        //  request...
        int mode = getInitialMeterMode();
        // The mode must be set after the per-mode setup above; otherwise mode 3, the last one
        // configured, stays selected. The switch ticks the matching action. A value outside 0 to 3
        // leaves every action unticked.
        multimeter.setMultiMeterMode(mode);
        switch (mode)
        	{
        	case VIEW_MODE_GRAPH:
                actionGraph.setChecked(true);
        		break;
        	case VIEW_MODE_DIAL:
        		actionDial.setChecked(true);
        		break;
        	case VIEW_MODE_METER:
                actionMeter.setChecked(true);
        		break;
        	case VIEW_MODE_FIGURES:
                actionFigures.setChecked(true);
        		break;
            default:
                break;
        	}
        
		// The meter stays disabled until setObjectDetails accepts a queue.
		multimeter.setEnabled(false);
		multimeter.setColourMode(1);

		// check whether the input already exists, if it does, then use it. 
		IAdaptable input = this.getSite().getPage().getInput();
		// When the page input is a DashboardInput of object type 1, that queue is shown straight
		// away. Any other input leaves the meter disabled and the queue unset.
		if (input != null && input instanceof DashboardInput)
		    {
		    DashboardInput di = (DashboardInput)input;
		    if (di.getObjectType() == 1)
		        {
		        setObjectDetails(t, 
		                         di.getGssQueueManager(),
		                         di.getObjectName(), 
		                         di.getObjectType());
		        }
		    }

		IWorkbenchPage page = getSite().getPage();
		if (page != null)
		    {
		    // Registered so that partClosed can remove this listener when this view's part closes.
		    page.addPartListener(this);
		    }

		// The timer starts last, so its first tick sees the meter and any queue set above.
		startTimer();

		t.out(1, "QueueDepthViewBase.createContent");
		}
	
    /**
     * Applies the defaults to whichever meter mode is currently selected. display must already be
     * set, as createContent does first.
     */
    private void setupMultiMeterMode()
    	{
		multimeter.setRange(0, 100);
		multimeter.setValue(0);
		multimeter.setShowMaxMinMarkers(true);
		multimeter.setAutoRangeMode(true);
        multimeter.setShowValueBox(true);
        multimeter.resetMaxMinMarkers();

    	multimeter.setDefaultColor(display.getSystemColor(SWT.COLOR_DARK_GREEN));
    	multimeter.setGridlinesColor(display.getSystemColor(SWT.COLOR_GREEN));
    	}
    
	public void setFocus()
		{
		compControls.setFocus();
		}
		
	// polls the queue depth every 500ms until the view is closing
	private void startTimer()
		{
		if (display.isDisposed() == false && closing == false)
			{
			display.timerExec(500, new Runnable()
				{
				public void run()
					{
					if (gssQueue != null && closing == false)
						{
						int count = gssQueue.getMessageCount(GssTrace.getDefault());
						// A count of -99 is treated as a failed read. The queue's exception
						// message is shown and the meter keeps its last value.
						if (count != -99)
							{
							hideViewError();
							multimeter.setValue(gssQueue.getMessageCount(GssTrace.getDefault()));
							}
						else
							{
							showViewError(gssQueue.getGssException().getMessage());
							}
						}
					// The timer is rescheduled even when there is no queue yet. A queue set later
					// is therefore picked up without restarting the timer. Rescheduling stops only
					// once the display is disposed or closing is set.
					startTimer();
					}
				}
			);
			}
		}
		
	///
	//	called by the parent class to update our gssQueue object
	///
	public void setObjectDetails(GssTrace t,
	                             GssQueueManager gssQueueManager,
	                             String objectName,
	                             int objectType)
		{
		t.in(1, "QueueDepthViewBase.setObjectDetails");
		// Nothing changes unless the object type is 1 and the manager is connected; otherwise the
		// previous queue and meter state remain. gssQueueManager must not be null.
		if (objectType == 1 && gssQueueManager.isConnected())
			{
			if (gssQueue != null)
				{
				gssQueue = null;
				}

			// The meter is cleared before the new queue is attached, so readings from the previous
			// queue do not carry over.
			multimeter.clear();
			gssQueue = new GssQueue(t, gssQueueManager, objectName);
			hideViewError();
			multimeter.setEnabled(true);
			}
		t.out(1, "QueueDepthViewBase.setObjectDetails");
		}
	
    ///
    //  called by the parent class to update our meter mode
    //  so that the user can have changed it for a different layout.
    ///
	public void setMultiMeterMode(int mmMode)
		{
	    multimeter.setMultiMeterMode(mmMode);
		}
	
    ///
    //  called to update our meter mode from a user preference when the view
    //  was initially opened..
    ///
	public void initMultiMeterMode(int mmMode)
		{
        setViewMode(mmMode);
		}
	
	public void closing(GssTrace t)
		{
		viewClosing();
		}
	
    ///
    //  Our way of passing on the onClose and onCloseAll events to the top level
    //  dashboard view which owns our contribution.
    ///
	public abstract void viewClosing();

	public abstract int getInitialMeterMode();

	public abstract String getViewID();

    public String getHelpId()
        {
        return "com.melvomex.dashboard.utils.wmq.View_QueueDepth";
        }

    public boolean isActionRunning()
        {
        return false;
        }

    public void toggleShowHideMessages(GssTrace t)
        {
        // do nothing here...
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partActivated(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partActivated(IWorkbenchPartReference partRef)
        {
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partBroughtToTop(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partBroughtToTop(IWorkbenchPartReference partRef)
        {
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partClosed(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partClosed(IWorkbenchPartReference partRef)
        {
        // is it us that is closing.... ?
        if (partRef.getId().startsWith(getViewID()))
            {
            // The match uses startsWith, so any part whose ID begins with getViewID() counts as
            // this view.
            IWorkbenchPage page = getSite().getPage();
            if (page != null)
                {
                page.removePartListener(this);
                }
            }
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partDeactivated(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partDeactivated(IWorkbenchPartReference partRef)
        {
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partHidden(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partHidden(IWorkbenchPartReference partRef)
        {
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partInputChanged(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partInputChanged(IWorkbenchPartReference partRef)
        {
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partOpened(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partOpened(IWorkbenchPartReference partRef)
        {
        }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IPartListener2#partVisible(org.eclipse.ui.IWorkbenchPartReference)
     */
    public void partVisible(IWorkbenchPartReference partRef)
        {
        }
	}
