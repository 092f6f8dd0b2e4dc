/*
 * Builds an SWT dashboard view that shows a live message rate for one queue or topic, with an
 * optional message viewer beneath it. Concrete subclasses do the actual work through the abstract
 * hooks. createContent builds every control in a disabled state. setObjectDetails binds a queue
 * (type 1) or topic (type 8) and enables the controls if the subclass accepts it. Start runs
 * startAction and then polls getCurrentMessageRate into the meter every 250 ms until stop clears
 * isRunning. Listener callbacks, which may arrive on other threads, are posted to the display
 * thread with asyncExec before they touch widgets.
 */
package com.melvomex.dashboard.utils.internal.views;

import com.ibm.mq.constants.CMQC;
import com.melvomex.dashboard.utils.internal.base.DashboardInput;
import com.melvomex.dashboard.utils.internal.base.DashboardSystemMessage;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.ui.controls.internal.meters.MultiMeter;
import com.melvomex.ui.controls.internal.msgviewer.MsgViewer;
import com.melvomex.utils.internal.base.GssCommon;
import com.melvomex.utils.internal.base.GssException;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.IGssTestMessagesListener;

import java.nio.ByteBuffer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Base view and test-message listener. The listener callbacks started(t, id), finish and
 * addMessage marshal their work onto the UI thread. The protected start and stop methods change
 * isRunning, which the rate timer reads to decide whether to keep looping.
 */
public abstract class DashboardMsgView extends DashboardView
                           implements IGssTestMessagesListener {

  public final  static String                 COPYRIGHT_NOTICE = "(c) Acme Widgets 2010, 2015";
  public final  static int                    DEFAULT_GENERATE_MSG_DELAY = 100;
  public final  static int                    DEFAULT_CONSUME_MSG_DELAY = 100;

  // The view's controls.
  private Composite                           compControls = null;
  private Composite                           compGraph = null;
  private MultiMeter                          multimeter = null;
  private Button                              buttonStart = null;
  private Button                              buttonStop = null;
  // The settings button is optional.
  private Button                              buttonSettings = null;
  private Label                               labelMinInterval = null;
  private Label                               labelRate = null;

  /**
   * Queue manager from the last setObjectDetails call with type 1 or 8; it may be null, which
   * leaves the controls disabled.
   */
  private GssQueueManager                     gssQueueManager = null;
  protected Shell                             shell = null;
  protected Display                           display = null;
  /**
   * Raised by start after startAction and cleared first thing in stop; the rate timer stops
   * rescheduling itself once it reads false.
   */
  private boolean                             isRunning = false;

  /**
   * The parent layout and the two GridData objects are kept so viewResized can switch between
   * one-column and three-column arrangements without rebuilding controls.
   */
  private GridLayout                          gridLayoutParent = null;
  private GridData                            gridDataControls = null;
  private GridData                            gridDataMultiMeter = null;
  protected Composite                         compParent = null;

  private String                              objectName;
  /**
   * Allocated only when getAdditionalButtonIds returns non-null; slot i holds the button for the
   * i-th id.
   */
  private Button[]                            additionalButtons = null;

  private SashForm                            sashForm = null;
  /**
   * Equal split between the graph pane and the viewer pane. The array must have one entry per sash
   * child, which is two here.
   */
  private int[]                               sashFormWeights = new int[] {50, 50};
  /**
   * Stays null when isSupportShowingMessages returns false, so every user checks it first.
   */
  protected MsgViewer                    msgViewer = null;


  /**
   * Constructs this view.
   */
  public DashboardMsgView() {
    super();
  }


  /**
   * This is a callback that will allow us to create the viewer and initialise it.
   */
  public void createContent(GssTrace t, Composite parent) {
    // The in/out trace pair brackets the whole build; t.out at the end is reached only if no step
    // throws.
    t.in(1, "DashboardMsgView.createContent");

    shell = parent.getShell();
    display = parent.getDisplay();
    compParent = parent;

    // Starts with two columns, but the first resize event makes viewResized set it to 1 or 3.
    gridLayoutParent = new GridLayout();
    gridLayoutParent.numColumns = 2;
    parent.setLayout(gridLayoutParent);

    // Each resize of the parent re-runs the orientation choice, so the layout tracks the view's
    // shape.
    parent.addControlListener(new ControlAdapter() {

      public void controlResized(ControlEvent e) {
     	viewResized();
      }

    });

    compControls = new Composite(parent, SWT.NONE);
    gridDataControls = new GridData(GridData.FILL_BOTH);
    compControls.setLayoutData(gridDataControls);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    gridLayout.marginHeight = 0;
    gridLayout.marginWidth = 0;
    compControls.setLayout(gridLayout);

    // isSupportShowingMessages is asked three times in this method, so it must give the same
    // answer each time or sashForm and msgViewer will not match.
    if (isSupportShowingMessages()) {
      /*
       * Create a "fill" layout parented on this view's parent Composite, that
       * will fill the Composite completely. This allows the parent Composite
       * to occupy the full height and width, even through the viewer's Controls
       * are not spread over the full height and width of the viewer.
       */
      Composite compSash = new Composite(parent, SWT.NONE);
      FillLayout fillLayout = new FillLayout();
      compSash.setLayout(fillLayout);
      GridData gridData = new GridData(GridData.FILL_BOTH);
      compSash.setLayoutData(gridData);

      sashForm = new SashForm(compSash, SWT.VERTICAL | SWT.SMOOTH);
      sashForm.setLayout(new FillLayout());
    }

    // When messages are shown, the graph becomes the first child of the vertical sash, which puts
    // it in the top pane; otherwise it sits directly in the parent grid.
    compGraph = new Composite(isSupportShowingMessages() ? sashForm : parent, SWT.NONE);
    gridDataMultiMeter = new GridData(GridData.FILL_BOTH);
    compGraph.setLayoutData(gridDataMultiMeter);
    gridLayout = new GridLayout();
    gridLayout.numColumns = 1;
    compGraph.setLayout(gridLayout);

    if (isSupportShowingMessages()) {
      // Created after compGraph so it becomes the second (bottom) sash child. setWeights is only
      // called once both children exist, because SWT rejects a weights array whose length differs
      // from the child count.
      msgViewer = new MsgViewer(sashForm, SWT.NONE, true, true, 4096);
      // Limit how much of each message is shown.
      msgViewer.setMaxBytesToShowOfStringMessage(1024);
      msgViewer.setMaxBytesToShowOfByteBufferMessage(4096);
      sashForm.setWeights(sashFormWeights);
    }

    // Configure the buttons - the position of the settings button is hard-coded
    // to the left.
    int extraButtons = 0;
    // Counts the buttons besides Start and Stop. For example, a settings button plus two
    // additional ids gives 3, which selects the two-row layout below.
    if (showSettingsButton()) {
      extraButtons++;
    }
    int[] additionalButtonIds = getAdditionalButtonIds();
    if (additionalButtonIds != null) {
      extraButtons += additionalButtonIds.length;
      additionalButtons = new Button[additionalButtonIds.length];
    }

    // Don't crunch view up if more than two extra buttons.
    if (extraButtons > 2) {
      Composite compButtons = new Composite(compControls, SWT.NONE);
      GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.horizontalSpan = 2;
      compButtons.setLayoutData(gridData);
      gridLayout = new GridLayout();
      // Each extra button is preceded by a pad label that grabs horizontal space, so two columns
      // are needed per button; 3 extras need 6 columns.
      gridLayout.numColumns = 2 * extraButtons;
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
      compButtons.setLayout(gridLayout);

      if (showSettingsButton()) {
        Label pad = new Label(compButtons, SWT.NONE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        pad.setLayoutData(gridData);
        buttonSettings = new Button(compButtons, SWT.PUSH);
        gridData = new GridData();
        buttonSettings.setLayoutData(gridData);
        buttonSettings.setText(DashboardUtilsString.getMessage("Dialog.Text.Settings"));
        buttonSettings.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
            settings();
          }
        });
      }

      if (additionalButtonIds != null) {
        for (int i = 0; i < additionalButtonIds.length; i++) {
          Label pad = new Label(compButtons, SWT.NONE);
          gridData = new GridData(GridData.FILL_HORIZONTAL);
          pad.setLayoutData(gridData);
          Button button = new Button(compButtons, SWT.PUSH);
          // Stored so that enableAdditionalButtons can switch the buttons together with the rest
          // of the controls.
          additionalButtons[i] = button;
          gridData = new GridData();
          button.setLayoutData(gridData);
          button.setText(getAdditionalButtonText(additionalButtonIds[i]));
          // The id travels on the widget so one listener shape serves every button; data that is
          // not an Integer is ignored.
          button.setData(new Integer(additionalButtonIds[i]));
          button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
              Object obj = e.widget.getData();
              if (obj instanceof Integer) {
                additionalButtonSelected(((Integer)obj).intValue());
              }
            }
          });
        }
      }

      // The second row is pad, Start, pad, Stop, pad, which is five columns. The three grabbing
      // pads spread the two buttons across the width.
      compButtons = new Composite(compControls, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.horizontalSpan = 2;
      compButtons.setLayoutData(gridData);
      gridLayout = new GridLayout();
      gridLayout.numColumns = 5;
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
      compButtons.setLayout(gridLayout);

      Label pad = new Label(compButtons, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      pad.setLayoutData(gridData);

      buttonStart = new Button(compButtons, SWT.PUSH);
      gridData = new GridData();
      buttonStart.setLayoutData(gridData);
      buttonStart.setText(DashboardUtilsString.getMessage("Dialog.Text.Start"));
      buttonStart.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          start(GssTrace.getDefault());
        }
      });

      pad = new Label(compButtons, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      pad.setLayoutData(gridData);

      buttonStop = new Button(compButtons, SWT.PUSH);
      gridData = new GridData();
      buttonStop.setLayoutData(gridData);
      buttonStop.setText(DashboardUtilsString.getMessage("Dialog.Text.Stop"));
      buttonStop.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          stop(GssTrace.getDefault());
        }
      });

      pad = new Label(compButtons, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      pad.setLayoutData(gridData);
    }
    else {
      // Lay out the buttons in one row.
      Composite compButtons = new Composite(compControls, SWT.NONE);
      GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.horizontalSpan = 2;
      compButtons.setLayoutData(gridData);
      gridLayout = new GridLayout();
      // Single row: the five Start/Stop cells plus two cells per extra button. Settings plus one
      // additional id gives 5 + 2 * 2 = 9 columns.
      gridLayout.numColumns = 5 + 2 * extraButtons;
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
      compButtons.setLayout(gridLayout);

      if (showSettingsButton()) {
        Label pad = new Label(compButtons, SWT.NONE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        pad.setLayoutData(gridData);
        buttonSettings = new Button(compButtons, SWT.PUSH);
        gridData = new GridData();
        buttonSettings.setLayoutData(gridData);
        buttonSettings.setText(DashboardUtilsString.getMessage("Dialog.Text.Settings"));
        buttonSettings.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
            settings();
          }
        });
      }

      if (additionalButtonIds != null) {
        for (int i = 0; i < additionalButtonIds.length; i++) {
          Label pad = new Label(compButtons, SWT.NONE);
          gridData = new GridData(GridData.FILL_HORIZONTAL);
          pad.setLayoutData(gridData);
          Button button = new Button(compButtons, SWT.PUSH);
          additionalButtons[i] = button;
          gridData = new GridData();
          button.setLayoutData(gridData);
          button.setText(getAdditionalButtonText(additionalButtonIds[i]));
          button.setData(new Integer(additionalButtonIds[i]));
          button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
              Object obj = e.widget.getData();
              if (obj instanceof Integer) {
                additionalButtonSelected(((Integer)obj).intValue());
              }
            }
          });
        }
      }

      Label pad = new Label(compButtons, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      pad.setLayoutData(gridData);

      buttonStart = new Button(compButtons, SWT.PUSH);
      gridData = new GridData();
      buttonStart.setLayoutData(gridData);
      buttonStart.setText(DashboardUtilsString.getMessage("Dialog.Text.Start"));
      buttonStart.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          start(GssTrace.getDefault());
        }
      });

      pad = new Label(compButtons, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      pad.setLayoutData(gridData);

      buttonStop = new Button(compButtons, SWT.PUSH);
      gridData = new GridData();
      buttonStop.setLayoutData(gridData);
      buttonStop.setText(DashboardUtilsString.getMessage("Dialog.Text.Stop"));
      buttonStop.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          stop(GssTrace.getDefault());
        }
      });

      pad = new Label(compButtons, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      pad.setLayoutData(gridData);
    }

    // Caption above the meter; the subclass supplies its text through getGraphLabelText.
    labelRate = new Label(compGraph, SWT.NONE);
    GridData gridData = new GridData();
    gridData.horizontalSpan = 3;
    labelRate.setLayoutData(gridData);
    labelRate.setText(getGraphLabelText());

    // Starts enabled so it can be configured here, and is disabled at the end of this method.
    multimeter = new MultiMeter(compGraph, SWT.NONE, 0);
    gridData = new GridData(GridData.FILL_BOTH);
    multimeter.setLayoutData(gridData);
    // Initialise the meter's value ranges.
    multimeter.initialise(6, 0, 100);
    multimeter.initialise(4, 0, 100);
    multimeter.initialise(1, 0, 100);
    multimeter.initialise(8, 0, 100);

    multimeter.setAutoRangeMode(true);
    multimeter.setShowMaxMinMarkers(true);
    multimeter.setShowValueBox(true);
    multimeter.setValue(0);
    multimeter.resetMaxMinMarkers();

    // Configure each display mode: graph, dial, meter and figures.
    multimeter.setMultiMeterMode(0);
    setupMultiMeterMode();
    multimeter.setMultiMeterMode(1);
    setupMultiMeterMode();
    multimeter.setMultiMeterMode(2);
    setupMultiMeterMode();
    multimeter.setMultiMeterMode(3);
    setupMultiMeterMode();
    // The subclass picks the starting mode, and the matching superclass action is checked so the
    // menu agrees with the meter. A value outside the four cases leaves no action checked.
    int mode = getInitialMeterMode();
    multimeter.setMultiMeterMode(mode);
    switch (mode) {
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
    }

    multimeter.setColourMode(1);

    // The meter stays inert until setObjectDetails binds an object.
    multimeter.setEnabled(false);

    // Runs whether or not msgViewer was created.
    setCurrentPreferencesIntoMsgViewer();

    // Every control starts disabled. Only a successful setQueue or setTopic inside
    // setObjectDetails enables them.
    disableControls();

    // Check whether the view should show details for an object.
    IAdaptable input = this.getSite().getPage().getInput();
    if (input != null && input instanceof DashboardInput) {
      DashboardInput di = (DashboardInput)input;
      if (di.getObjectType() == 1
          ||
          di.getObjectType() == 8) {
        setObjectDetails(t, di.getGssQueueManager(), di.getObjectName(), di.getObjectType());
      }
    }

    t.out(1, "DashboardMsgView.createContent");
  }


  /**
   * Applies the common settings and idle colours to the current meter mode.
   */
  private void setupMultiMeterMode() {
    // Acts on the meter's current mode only, so callers must select the mode first, as
    // createContent does.
    multimeter.setAutoRangeMode(true);
    multimeter.setShowMaxMinMarkers(true);
    multimeter.setShowValueBox(true);
    multimeter.setValue(0);
    multimeter.resetMaxMinMarkers();
    // Idle colours: dark red values on red gridlines.
    multimeter.setDefaultColor(display.getSystemColor(SWT.COLOR_DARK_RED));
    multimeter.setGridlinesColor(display.getSystemColor(SWT.COLOR_RED));
  }

  
  /**
   * Passing the focus request to one of the view's controls.
   */
  public void setFocus() {
    // Focus goes to the first enabled action, Start before Stop. The container gets focus when
    // neither is enabled, for example before any object is bound.
    if (buttonStart.getEnabled()) {
      buttonStart.setFocus();
    }
    else if (buttonStop.getEnabled()) {
      buttonStop.setFocus();
    }
    else {
      compControls.setFocus();
    }
  }


  protected void start(GssTrace t) {
    t.in(1, "DashboardMsgView.start");

    // A false answer from promptToContinue cancels the run, and no state changes. The buttons are
    // not switched here; that happens in started(t) once the listener reports the start.
    if (promptToContinue(t)) {
      startAction(t);
      // Raised before the timer is armed; the first tick runs 250 ms later on this thread and ends
      // the loop if the flag is false by then.
      isRunning = true;
      startRateTimer();
    }

    t.out(1, "DashboardMsgView.start");
  }

  
  protected void started(GssTrace t) {
    t.in(1, "DashboardMsgView.started");

    // Runs on the UI thread, either posted from started(t, id) or called directly. It switches the
    // view to its running state: only Stop is enabled, and the meter turns green.
    buttonStart.setEnabled(false);
    buttonStop.setEnabled(true);
    if (buttonSettings != null) {
      buttonSettings.setEnabled(false);
    }

    // Running colours: dark green values on green gridlines.
    multimeter.setDefaultColor(buttonStart.getDisplay().getSystemColor(SWT.COLOR_DARK_GREEN));
    multimeter.setGridlinesColor(buttonStart.getDisplay().getSystemColor(SWT.COLOR_GREEN));

    t.out(1, "DashboardMsgView.started");
  }


  protected void stop(GssTrace t) {
    t.in(1, "DashboardMsgView.stop");

    // Cleared before stopAction so a pending timer tick stops rescheduling and no longer
    // overwrites the zero written below.
    isRunning = false;

    stopAction(t);

    // Each widget is checked for disposal because stop can run from a posted finish runnable after
    // the view has been closed.
    if (!buttonStart.isDisposed()) {
      buttonStart.setEnabled(true);
    }
    if (!buttonStop.isDisposed()) {
      buttonStop.setEnabled(false);
    }
    if (buttonSettings != null && !buttonSettings.isDisposed()) {
      buttonSettings.setEnabled(true);
    }
    if (!multimeter.isDisposed()
        &&
        !buttonStart.isDisposed()) {
      multimeter.setValue(0);
      // Idle colours: dark red values on red gridlines.
      multimeter.setDefaultColor(buttonStart.getDisplay().getSystemColor(SWT.COLOR_DARK_RED));
      multimeter.setGridlinesColor(buttonStart.getDisplay().getSystemColor(SWT.COLOR_RED));
    }

    t.out(1, "DashboardMsgView.stop");
  }

  
  private void startRateTimer() {
    // Arms a one-shot 250 ms callback. Each run reads the rate and arms the next one, which gives
    // about four meter updates a second for as long as isRunning holds and the meter exists.
    if (!display.isDisposed()) {
      display.timerExec(250
                       ,
                       new Runnable() {
                           public void run() {
                             if (isRunning && !multimeter.isDisposed()) {
                               multimeter.setValue(getCurrentMessageRate());
                               // We want the timer to loop as long as we are running.
                               startRateTimer();
                             }
                           }
                         }
                       );
    }
  }


  private void settings() {
    // Invoked only by the settings button, which exists only when showSettingsButton returns true.
    showSettingsDialog();
  }


  /**
   * The id argument is not used. The UI work is posted to the display thread, so this listener
   * method returns at once whatever thread it is called on.
   */
  public void started(GssTrace t, Object id) {
    t.in(1, "DashboardMsgView.started");

    if (!display.isDisposed()) {
      display.asyncExec(new Runnable() {
          public void run() {
            started(GssTrace.getDefault());
          }
        }
       );
    }

    t.out(1, "DashboardMsgView.started");
  }


  /**
   * Listener callback for the end of a run; rc and ex describe the outcome and num is not read
   * here.
   */
  public void finish(GssTrace t, final GssException ex, Object id, int num, final int rc) {
    t.in(1, "DashboardMsgView.finish");

    try {
      if (!display.isDisposed()) {
        display.asyncExec(new Runnable() {
            public void run() {
              try {
                // Display an error for any non-zero return code.
                if (rc != 0) {
                  String errMsg = null;
                  if (ex != null) {
                    errMsg = ex.getMessage();
                  }
                  if (errMsg == null) {
                    // Fall back to a message built from the return code.
                    errMsg = getErrorMessage(errMsg, rc);
                  }
                  // The dialog title joins the shell text and the view title with " - ", e.g.
                  // "Dashboard" and "Rate" give "Dashboard - Rate".
                  GssMessageDialog.openError(shell
                                            ,
                                           new StringBuilder(shell.getText()).append(" - ").append(getTitle()).toString()
                                            ,
                                            errMsg);
                }
              }
              finally {
                // In a finally block so the buttons and meter are reset even if building or
                // showing the dialog throws.
                stop(GssTrace.getDefault());
              }
            }
          }
         );
      }
    }
    catch (Exception e) {
      // Failures in posting the runnable, such as a display disposed between the check and
      // asyncExec, are only written to trace when tracing is on; otherwise they are dropped.
      if (GssTrace.isTracing) {
        t.info(1, "DashboardMsgView.finish", 300, "Error : " + GssCommon.LINE_SEPARATOR + e.getMessage());
      }
    }

    t.out(1, "DashboardMsgView.finish", rc);
  }


  /**
   * Stores the name of the queue or topic that will be monitored during any
   * subsequent run.
   *
   * @param t the trace object.
   * @param gssQMgr the mq queue manager to which the object belongs.
   * @param oName the name of the queue or topic.
   * @param type the type of the object we are setting details for.
   *             Valid values are either 1 (queue) or 8 (topic).
   */
  public void setObjectDetails(GssTrace t, GssQueueManager gssQMgr, String oName, int type) {
    t.in(1, "DashboardMsgView.setObjectDetails");

    if (GssTrace.isTracing) {
      t.info(1, "DashboardMsgView.setObjectDetails", 300, "Queue manager: " + (gssQMgr != null ? gssQMgr.getDisplayName() : null) + ", object: " + oName + ", type: " + type);
    }

    // Types other than 1 and 8 leave the stored object and the controls unchanged; only the meter
    // is cleared below.
    if (type == 1) {
      // The manager and name are stored before setQueue is tried, so getObjectName reports the new
      // name even when binding fails.
      this.gssQueueManager = gssQMgr;
      this.objectName = oName;

      if (gssQueueManager != null) {
        if (setQueue(t, gssQueueManager, objectName)) {
          if (buttonSettings != null) {
            buttonSettings.setEnabled(true);
          }
          // On success every control is enabled, and then stop resets the view to idle. That ends
          // any run against the previously bound object and calls stopAction even if nothing was
          // running.
          buttonStart.setEnabled(true);
          buttonStop.setEnabled(false);
          multimeter.setEnabled(true);
          if (labelMinInterval != null) {
            labelMinInterval.setEnabled(true);
          }
          if (labelRate != null) {
            labelRate.setEnabled(true);
          }
          enableAdditionalButtons(true);
     
          // Stop any currently running processes.
          stop(t);
        }
        else {
          // Could not set the queue, so disable the dashboard controls.
          disableControls();
        }
      }
      else {
        disableControls();
      }
    }
    else if (type == 8) {
      this.gssQueueManager = gssQMgr;
      this.objectName = oName;

      if (gssQueueManager != null) {
        // The topic branch mirrors the queue branch, except that setTopic does the binding.
        if (setTopic(t, gssQueueManager, objectName)) {
          if (buttonSettings != null) {
            buttonSettings.setEnabled(true);
          }
          buttonStart.setEnabled(true);
          buttonStop.setEnabled(false);
          multimeter.setEnabled(true);
          if (labelMinInterval != null) {
            labelMinInterval.setEnabled(true);
          }
          if (labelRate != null) {
            labelRate.setEnabled(true);
          }
          enableAdditionalButtons(true);
     
          // Stop any currently running processes.
          stop(t);
        }
        else {
          // Could not set the topic, so disable the dashboard controls.
          disableControls();
        }
      }
      else {
        disableControls();
      }
    }

    // Historic values are cleared on every call, so old readings never mix with the new object's.
    if (multimeter != null) {
      multimeter.clear();
    }

    t.out(1, "DashboardMsgView.setObjectDetails");
  }


  private void viewResized() {
    // Also a guard in case the layout has not been built yet.
    if (gridLayoutParent != null) {

      // Switch off updates to parent while we perform this operation
      compParent.setRedraw(false);

      // Both orientations are laid out in turn and the graph's size is measured each time. The
      // graph area is the measure of the better fit.
      setLandscapeOrientation();
      compParent.layout();
      Point sizeLandscape = compGraph.getSize();

      setPortraitOrientation();
      compParent.layout();
      Point sizePortrait = compGraph.getSize();

      // Compare the areas of the two views and settle on the layout with the biggest area.
      if (sizeLandscape.x * sizeLandscape.y > sizePortrait.x * sizePortrait.y) {
        setLandscapeOrientation();
      }

      // Enable updates to parent.
      compParent.setRedraw(true);
    }
  }


  private void setPortraitOrientation() {
    // One column stacks the controls above the graph. The controls take width but no extra height,
    // and the graph takes the rest.
    gridLayoutParent.numColumns = 1;
    gridDataControls.grabExcessHorizontalSpace = true;
    gridDataControls.grabExcessVerticalSpace = false;
    gridDataMultiMeter.grabExcessHorizontalSpace = true;
    gridDataMultiMeter.grabExcessVerticalSpace = true;
  }


  private void setLandscapeOrientation() {
    // Three columns put the controls beside the graph, and the controls column takes the extra
    // height.
    gridLayoutParent.numColumns = 3;
    gridDataControls.grabExcessHorizontalSpace = false;
    gridDataControls.grabExcessVerticalSpace = true;
    // The control has to grab horizontal space too else no point in switching to a landscape view.
    gridDataMultiMeter.grabExcessHorizontalSpace = true;
    gridDataMultiMeter.grabExcessVerticalSpace = true;
  }
  

  /**
   * Subclass hooks. The label-text and settings hooks shape the controls; the rest carry out the
   * run and answer the view's questions.
   */
  protected abstract String getMinimumIntervalLabelText();
  protected abstract String getLimitMessagesLabelText();
  protected abstract boolean showSettingsButton();
  protected abstract String getGraphLabelText();
  protected abstract void showSettingsDialog();
  /**
   * startAction is reached only after promptToContinue returns true. stopAction is called on every
   * stop, including after finish and after each successful setObjectDetails.
   */
  protected abstract void startAction(GssTrace t);
  protected abstract void stopAction(GssTrace t);
  /**
   * Polled on the UI thread every 250 ms while running; the result is written straight into the
   * meter.
   */
  protected abstract int getCurrentMessageRate();
  /**
   * Return true to accept the object and enable the controls, false to leave the view disabled.
   */
  protected abstract boolean setQueue(GssTrace t, GssQueueManager gssQMgr, String oName);
  protected abstract boolean setTopic(GssTrace t, GssQueueManager gssQMgr, String oName);
  /**
   * Return null for no additional buttons. Each id is passed back to getAdditionalButtonText for
   * its label and to additionalButtonSelected when clicked.
   */
  protected abstract int[] getAdditionalButtonIds();
  protected abstract String getAdditionalButtonText(int id);
  protected abstract void additionalButtonSelected(int id);
  /**
   * Used only to fill the not-authorised error message.
   */
  protected abstract String getAuthority();
  protected abstract boolean promptToContinue(GssTrace t);


  /**
   * Set the mode for the multimeter.
   * @param mmMode either
   * 0 (graph), 1 (dial), 2 (meter) or 3 (figures).
   */
  public void setMultiMeterMode(int mmMode) {
    // Passes the mode straight to the meter. It does not change which superclass action is
    // checked.
    multimeter.setMultiMeterMode(mmMode);
  }


  /**
   * Should return one of the four VIEW_MODE values so createContent can check the matching action.
   */
  public abstract int getInitialMeterMode();
  

  private String getErrorMessage(String name, int rc) {
    String errorMsg;
    // Not-authorised gets message GSS3506 with the authority and the bound object name. Any other
    // code gets GSS3505 with the code as text, e.g. rc 2085 passes "2085".
    switch (rc) {
      // Not authorised.
      case CMQC.MQRC_NOT_AUTHORIZED:
        errorMsg = DashboardSystemMessage.getMessage("GSS3506", new String[] {getAuthority(), objectName});
      break;
      default:
        errorMsg = DashboardSystemMessage.getMessage("GSS3505", String.valueOf(rc));
    }
    return errorMsg;
  }


  /**
   * Disable all dashboard controls.
   */
  protected void disableControls() {
    // Returns the view to its unbound state. Start, Stop and the meter are always switched off,
    // and the optional controls only when they exist.
    buttonStart.setEnabled(false);
    buttonStop.setEnabled(false);
    multimeter.setEnabled(false);
    if (buttonSettings != null && !buttonSettings.isDisposed()) {
      buttonSettings.setEnabled(false);
    }
    if (labelMinInterval != null && !labelMinInterval.isDisposed()) {
      labelMinInterval.setEnabled(false);
    }
    if (labelRate != null && !labelRate.isDisposed()) {
      labelRate.setEnabled(false);
    }
    enableAdditionalButtons(false);
  }


  /**
   * Enables or disables the additional buttons, if there are any.
   */
  private void enableAdditionalButtons(boolean b) {
    // Does nothing when the subclass returned no additional ids.
    if (additionalButtons != null) {
      for (int j = 0; j < additionalButtons.length; j++) {
        additionalButtons[j].setEnabled(b);
      }
    }
  }


  public String getObjectName() {
    // The name from the last setObjectDetails call with type 1 or 8, whether or not binding
    // succeeded.
    return objectName;
  }


  public boolean isActionRunning() {
    // True from a confirmed start until the next stop.
    return isRunning;
  }


  /**
   * Decides at build time whether the sash and message viewer exist; later show/hide calls do
   * nothing when it returned false.
   */
  public abstract boolean isSupportShowingMessages();


  public void showMessages() {
    // Clearing the maximized control restores both sash panes; the subclass is then told the
    // viewer is visible.
    if (sashForm != null) {
      sashForm.setMaximizedControl(null);
      msgViewerVisibilityChanged(true);
    }
  }


  public void hideMessages() {
    if (sashForm != null) {
      // Maximizing the graph hides the viewer pane without disposing of it.
      sashForm.setMaximizedControl(compGraph);
      msgViewerVisibilityChanged(false);
    }
  }


  public void addMessage(GssTrace t, final String date, final String msg, final int msgLen) {
    // Safe to call from any thread: the item is posted to the viewer's display. The disposal check
    // is repeated inside the runnable because the view may close before it runs.
    if (msgViewer != null && !msgViewer.isDisposed()) {
      msgViewer.getDisplay().asyncExec(
        new Runnable() {
          public void run() {
            if (!msgViewer.isDisposed()) {
              msgViewer.showMessageItem(date, msg, msgLen);
            }
          }
        }
      );
    }
  }


  public void addMessage(GssTrace t, final String date, final ByteBuffer byteData, final int msgLen) {
    // The ByteBuffer form follows the same path. The viewer's byte cap, set in createContent,
    // governs how much of it is shown.
    if (msgViewer != null && !msgViewer.isDisposed()) {
      msgViewer.getDisplay().asyncExec(
        new Runnable() {
          public void run() {
            if (!msgViewer.isDisposed()) {
              msgViewer.showMessageItem(date, byteData, msgLen);
            }
          }
        }
      );
    }
  }


  /**
   * Called once from createContent even when msgViewer is null, so implementations must allow for
   * a null viewer.
   */
  public abstract void setCurrentPreferencesIntoMsgViewer();


  /**
   * Called after showMessages or hideMessages has changed the sash, and never when there is no
   * sash.
   */
  public abstract void msgViewerVisibilityChanged(boolean visible);

}
