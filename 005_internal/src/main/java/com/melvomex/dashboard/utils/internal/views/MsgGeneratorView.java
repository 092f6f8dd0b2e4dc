package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.dialogs.MsgGeneratorSettingsDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.GssPutMessages;

import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * This special view provides access to the {@link GssPutMessages} class to allow
 * the user to emit a stream of messages to the destination queue.
 */
public class MsgGeneratorView extends DashboardMsgView {
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2013";
	/** Identifier of this view. */
	public static final String ID = "com.melvomex.dashboard.utils.msggeneratorview";
	/**
	 * These generator settings persist between runs. Only the settings dialog changes them, and
	 * they reach gssPutMessages only when startAction runs. The defaults are a size of 100,
	 * non-persistent messages, and stopping when the queue is full.
	 */
	private int msgSize = MsgGeneratorSettingsDialog.DEFAULT_MSG_SIZE;
	private boolean persistence = false;
	private boolean stopOnQueueFull = true;
	/**
	 * Stays null until setQueue is called. Every use checks for null, so start, stop and the rate
	 * poll do nothing before a queue is chosen.
	 */
	private GssPutMessages gssPutMessages = null;


	/**
	 * This method provides the view with the current message rate for display
	 * @return The message rate
	 */
	protected int getCurrentMessageRate() {
		// Reports 0 until a queue has been set.
		int retcode = 0;
		if (gssPutMessages != null) {
			retcode = gssPutMessages.getCurrentMessageRate();
		}

		return retcode;
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the graph.
	 * @return The message text to be used.
	 */
	protected String getGraphLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.RateOfGenerating");
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the spinner which specifies the maximum number of messages
	 * which will be generated.
	 * @return The message text to be used.
	 */
	protected String getLimitMessagesLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsGenerated");
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the spinner which specifies the minimum times 
	 * between generating two successive messages.
	 * @return The message text to be used.
	 */
	protected String getMinimumIntervalLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.MinIntervalGenerated");
	}

	/**
	 * This method is valid only on views which access queue resources. Here, the
	 * user can define the queue to be populated with messages.
	 * @param gssTrace This is the trace object reference.
	 * @param gssQueueManager This object can be used by the view to access a queue manager.
	 * @param queueName This parameter defines the queue that the view is to access.
	 * @return If the accessing of <b>queueName</b> via <b>gssQueueManager</b> is
	 * successful then a value of <b>true</b> should be returned. Any other outcome
	 * should be indicated by a value of <b>false</b> being returned.
	 */
	protected boolean setQueue(GssTrace gssTrace, GssQueueManager gssQueueManager, String queueName) {
		gssTrace.in(1, "MsgGeneratorView.setQueue");

		// The old generator is stopped before it is replaced. Afterwards stopAction and closing
		// can only reach the new one, so a running old generator would otherwise keep putting
		// messages.
		if (gssPutMessages != null) {
			gssPutMessages.stop(gssTrace);
			gssPutMessages = null;
		}

		// Any error from construction propagates out. True is returned only when construction
		// completes.
		gssPutMessages = new GssPutMessages(gssTrace, gssQueueManager, queueName);

		hideViewError();
		gssTrace.out(1, "MsgGeneratorView.setQueue");
		return true;
	}

	/**
	 * This method is the equivalent of <b>setQueue</b> but for views which
	 * access topic resources.
	 * @param gssTrace This is the trace object reference.
	 * @param gssQueueManager This object can be used by the view to access a queue manager.
	 * @param topicString This parameter defines the topic that the view is to access.
	 * @return If the accessing of <b>topicString</b> via <b>gssQueueManager</b> is
	 * successful then a value of <b>true</b> should be returned. Any other outcome
	 * should be indicated by a value of <b>false</b> being returned.
	 */
	protected boolean setTopic(GssTrace gssTrace, GssQueueManager gssQueueManager, String topicString) {
		// This view works only on queues, so it always refuses a topic.
		return false;
	}

	/**
	 * This method determines whether the system is to permit the use of this
	 * views' settings.
	 * @return A value of <b>true</b> indicates that settings can be configured.
	 * Any other outcome should be indicated by a value of <b>false</b> being
	 * returned.
	 */
	protected boolean showSettingsButton() {
		return true;
	}

	/**
	 * This method is called by the superclass to allow the view to
	 * display its settings dialog.
	 */
	protected void showSettingsDialog() {
		// The dialog opens with the current values. If it is closed any way other than OK, they
		// stay unchanged. Accepted values apply from the next start, not to a run in progress.
		MsgGeneratorSettingsDialog msgGeneratorSettingsDialog = new MsgGeneratorSettingsDialog(shell);
		msgGeneratorSettingsDialog.setMessageSize(msgSize);
		msgGeneratorSettingsDialog.setPersistence(persistence);
		msgGeneratorSettingsDialog.setStopOnQueueFull(stopOnQueueFull);
		if (msgGeneratorSettingsDialog.open() == IDialogConstants.OK_ID) {
			msgSize = msgGeneratorSettingsDialog.getMessageSize();
			persistence = msgGeneratorSettingsDialog.getPersistence();
			stopOnQueueFull = msgGeneratorSettingsDialog.getStopOnQueueFull();
		}
	}

	/**
	 * This method allows the superclass to initiate the defined
	 * method to start or resume the generating of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void startAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgGeneratorView.startAction");
		if (gssPutMessages != null) {
			// Every setting is pushed before start, so each run begins with the values current at
			// that moment.
			gssPutMessages.setMessageDelay(scaleDelay.getSelection());
			gssPutMessages.setMessagePersistence(persistence);
			// The generator takes the opposite flag: stopOnQueueFull true becomes
			// ignore-queue-full false.
			gssPutMessages.setIgnoreQueueFull(!stopOnQueueFull);
			gssPutMessages.setMessageSize(msgSize);

			if (checkLimitMsgs.getSelection()) {
				gssPutMessages.start(gssTrace, this, ID, scaleMaxMsgs.getSelection());
			} else {
				// With no limit selected, the count is the largest value an int can hold.
				gssPutMessages.start(gssTrace, this, ID, Integer.MAX_VALUE);
			}
		}
		gssTrace.out(1, "MsgGeneratorView.startAction");
	}

	/**
	 * This method allows the superclass to initiate the defined
	 * method to cease or pause the generating of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void stopAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgGeneratorView.stopAction");
		if (gssPutMessages != null) {
			gssPutMessages.stop(gssTrace);
		}
		gssTrace.out(1, "MsgGeneratorView.stopAction");
	}

	/**
	 * This method returns a list of integer values that the 
	 * view defines to the superclass. The values, defined by
	 * the view, are to be used by the superclass to create
	 * additional buttons on the view.
	 * @return The ID values defined by the view for any buttons
	 * that it wants to have on its viewpart. A <b>null</b> value
	 * is returned as this view has no additional buttons.
	 */
	@Override
	protected int[] getAdditionalButtonIds() {
		return null;
	}

	/**
	 * This method returns, to the superclass, the text string to be
	 * displayed on the additional button identified by <b>buttonId</b>.
	 * @param buttonId This parameter is the ID of the button
	 * whose display text is to be returned.
	 * @return The text that the view wants to display on the button
	 * identified by <b>buttonId</b>. A <b>null</b> value indicates that
	 * no such button exists.
	 */
	@Override
	protected String getAdditionalButtonText(int buttonId) {
		return null;
	}

	/**
	 * This method must be used by the view to take any action which
	 * appears appropriate in response to an additional button being
	 * pressed on viewpart.
	 * @param buttonId This value defines which additional button has been pressed.
	 */
	@Override
	protected void additionalButtonSelected(int buttonId) {
	}

	/**
	 * This method is called as the view is being closed. It will stop any active tasks.
	 * @param gssTrace This is the trace object reference.
	 */
	@Override
	public void closing(GssTrace gssTrace) {
		gssTrace.in(1, "MsgGeneratorView.closing");
		// Closing only stops the generator. The object is kept.
		stopAction(gssTrace);
		gssTrace.out(1, "MsgGeneratorView.closing");
	}

	/**
	 * This method defines the WMQ authority that the user requires in order to
	 * access the WMQ objects to be used by the view.
	 * @return The WMQ authority requested by the view.
	 */
	@Override
	protected String getAuthority() {
		// Generating adds messages to the queue, so this view asks for put authority.
		return "put";
	}

	/**
	 * This method allows the view to display any requested prompts. This view
	 * displays no prompts, so the action is always allowed to continue.
	 * @param gssTrace This is the trace object reference.
	 * @return Always <b>true</b>.
	 */
	@Override
	protected boolean promptToContinue(GssTrace gssTrace) {
		return true;
	}

	/**
	 * This method returns a string which defines the whole or part of
	 * a help Id. The string it returns is
	 * to correspond to a page that the user should initially see from
	 * the help system when they request help for this view.
	 * @return A string value which defines the whole or part of a help
	 * Id.
	 */
	public String getHelpId() {
		return "com.melvomex.dashboard.utils.View_MsgGenerator";
	}

}
