/*
 * Shows the current depth of one queue as a live meter inside a dashboard view. createContent
 * builds the meter, configures its four modes, opens a queue if the page input names one,
 * registers the view as a part listener and starts a polling timer. The timer rereads the queue's
 * message count every 500 ms on the UI thread and either updates the meter or shows the queue's
 * error. setObjectDetails swaps in the queue being watched, and part open and close events reapply
 * the saved meter mode or unregister the listener.
 */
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

public class QueueDepthView extends DashboardView implements IPartListener2 {
	public static final String ID = "com.melvomex.dashboard.utils.qdepthview";
	private MultiMeter multimeter = null;
	private GssQueue gssQueue = null;
	private Display display = null;
	private Composite compControls = null;
	/**
	 * Meter mode reapplied when this view's part opens; it starts at 2, the same mode
	 * createContent leaves selected, and initMultiMeterMode replaces it.
	 */
	private int openMeterPrefence = 2;

	/** {@inheritDoc} */
	@Override
	public void createContent(GssTrace t, Composite parent) {
		t.in(1, "QueueDepthView.createContent");

		// Kept for the polling timer and for the system colours; it must be set before
		// setupMultiMeterMode runs.
		display = parent.getDisplay();

		// Create the controls
		GridLayout gridLayoutParent = new GridLayout();
		parent.setLayout(gridLayoutParent);

		compControls = new Composite(parent, SWT.NONE);
		GridData gridDataControls = new GridData(
				GridData.VERTICAL_ALIGN_FILL |
				GridData.HORIZONTAL_ALIGN_FILL |
				GridData.GRAB_HORIZONTAL |
				GridData.GRAB_VERTICAL);
		compControls.setLayoutData(gridDataControls);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		compControls.setLayout(gridLayout);

		multimeter = new MultiMeter(compControls, SWT.NONE, 2);
		multimeter.initialise(6, 0, 100);
		multimeter.initialise(4, 0, 100);
		multimeter.initialise(1, 0, 100);
		multimeter.initialise(8, 0, 100);
		// Configure each meter mode in turn
		multimeter.setMultiMeterMode(0);
		setupMultiMeterMode();
		multimeter.setMultiMeterMode(1);
		setupMultiMeterMode();
		multimeter.setMultiMeterMode(2);
		setupMultiMeterMode();
		multimeter.setMultiMeterMode(3);
		setupMultiMeterMode();
		multimeter.setMultiMeterMode(2);
		actionMeter.setChecked(true);
		// Stays disabled until setObjectDetails opens a queue on a connected manager.
		multimeter.setEnabled(false);
		multimeter.setColourMode(1);

		// Get the input if we've set one
		IAdaptable input = getSite().getPage().getInput();
		// Only an input whose object type is 1 opens a queue when the view is created.
		if (input != null && input instanceof DashboardInput) {
			DashboardInput di = (DashboardInput)input;
			if (di.getObjectType() == 1 ) {
				setObjectDetails(t, di.getGssQueueManager(), di.getObjectName(), di.getObjectType());
			}
		}
		IWorkbenchPage page = getSite().getPage();
		if (page != null) {
			// Registering here lets partOpened and partClosed run for this view.
			page.addPartListener(this);
		}
		startTimer();
		t.out(1, "QueueDepthView.createContent");
	}
	private void setupMultiMeterMode() {
		multimeter.setRange(0, 100);
		multimeter.setValue(0);

		multimeter.setShowMaxMinMarkers(true);
		multimeter.setAutoRangeMode(true);
		multimeter.setShowValueBox(true);

		multimeter.resetMaxMinMarkers();
		multimeter.setDefaultColor(display.getSystemColor(SWT.COLOR_DARK_GREEN));
		multimeter.setGridlinesColor(display.getSystemColor(SWT.COLOR_GREEN));
	}
	/** {@inheritDoc} */
	public void setFocus() {
		compControls.setFocus();
	}
	/**
	 * Runs on the UI thread every 500 ms and reschedules itself, so polling stops only once the
	 * display is disposed or closing is set.
	 */
	private void startTimer() {
		if( (!display.isDisposed()) && (!closing) ){
			display.timerExec(500, new Runnable () {
	            public void run () {
	            	if( gssQueue != null && !closing) {
	            		int count = gssQueue.getMessageCount(GssTrace.getDefault());
	            		// A count of -99 marks a failed read, so the queue's exception message is
	            		// shown in the view instead of a depth.
	            		if (count != -99) {
	            			hideViewError();
	                		multimeter.setValue(gssQueue.getMessageCount(GssTrace.getDefault()));
	            		} else {
	            			showViewError(gssQueue.getGssException().getMessage());
	            		}
	            	}
	            	// re-call the timer
	            	startTimer();
	            }
		  });
		}
	}

    /** {@inheritDoc} */
	@Override
	public void setObjectDetails(GssTrace t, GssQueueManager gssQueueManager, String objectName, int type) {
		t.in(1, "QueueDepthView.setObjectDetails");
		// Any other type, or a manager that is not connected, leaves the current queue and meter
		// unchanged.
		if( type == 1){
		    if( gssQueueManager.isConnected() ) {
		    	// Drop the previous queue if we are opening another one.
		    	if (gssQueue != null) {
		    		gssQueue = null;
		    	}
		    	// Clears the previous queue's readings before the new queue's depths are shown.
		    	multimeter.clear();
		    	gssQueue = new GssQueue(t, gssQueueManager, objectName);

		        hideViewError();
		        multimeter.setEnabled(true);
		    }
	    }
		t.out(1, "QueueDepthView.setObjectDetails");
    }

	/** {@inheritDoc} */
	@Override
	public void setMultiMeterMode(int mmMode) {
		multimeter.setMultiMeterMode(mmMode);
		
	}
	/**
	 * Saving the mode lets partOpened restore it when the part is opened again.
	 */
	public void initMultiMeterMode(int mmMode) {
		this.openMeterPrefence = mmMode;
		setViewMode(mmMode);
	}
	/** {@inheritDoc} */
	@Override
	public void closing(GssTrace t) {}
	@Override
	public String getHelpId() {
		return "com.melvomex.dashboard.utils.View_QueueDepth";
	}
	@Override
	public boolean isActionRunning() {
		// Always false.
		return false;
	}
	/**
	 * {@inheritDoc}
	 */
	public void partOpened(IWorkbenchPartReference partRef) {
		// Matches any part whose id starts with this view's ID.
		if (partRef.getId().startsWith(ID)) {
			// Re-init the Queue view
			initMultiMeterMode(openMeterPrefence);
		}
	}
	/** {@inheritDoc} */
	public void partClosed(IWorkbenchPartReference partRef) {
		// The listener is removed only when a matching part closes.
		if (partRef.getId().startsWith(ID)) {
			// need to remove ourselves as we are no longer interested in the events
			IWorkbenchPage page = getSite().getPage();
			if (page != null) {
				page.removePartListener(this);
			}
		}
	}
	/** {@inheritDoc} */
	public void partActivated(IWorkbenchPartReference partRef) {}
	/** {@inheritDoc} */
	public void partBroughtToTop(IWorkbenchPartReference partRef) {}
	/** {@inheritDoc} */
	public void partDeactivated(IWorkbenchPartReference partRef) {}
	/** {@inheritDoc} */
	public void partHidden(IWorkbenchPartReference partRef) {}
	/** {@inheritDoc} */
	public void partInputChanged(IWorkbenchPartReference partRef) {}
	/** {@inheritDoc} */
	public void partVisible(IWorkbenchPartReference partRef) {}
	/** The depth view shows no messages. */
	public void toggleShowHideMessages(GssTrace t) {}
}
