package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.base.DashboardSystemMessage;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.GssGetMessages;

/**
 * This special view provides access to the {@link GssGetMessages} class to allow
 * the user to get messages incessantly from their chosen queue.
 */
public class MsgConsumerView extends DashboardMsgView {
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2013";
	/** Identifier of this view. */
	public static final String ID = "com.melvomex.dashboard.utils.msgconsumerview";
	/**
	 * Stays null until the first setQueue call and is replaced on each later one. Every method
	 * that uses it checks for null first, so start, stop and the rate poll do nothing before a
	 * queue is chosen.
	 */
	private GssGetMessages gssGetMessages = null;
	/**
	 * When true, promptToContinue asks the user to confirm before consuming begins. It is cleared
	 * once the user confirms, so after a yes the question is not asked again for this view.
	 */
	private boolean showPrompt = true;


	/**
	 * This method provides the view with the current message rate for display
	 * @return The message rate
	 */
	protected int getCurrentMessageRate() {
		// Reports 0 until a queue has been set, so the graph shows no activity instead of failing.
		int retcode = 0;
		if (gssGetMessages != null) {
			retcode = gssGetMessages.getCurrentMessageRate();
		}

		return retcode;
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the graph.
	 * @return The message text to be used.
	 */
	protected String getGraphLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.RateOfConsuming");
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the spinner which specifies the maximum number of messages
	 * which will be consumed.
	 * @return The message text to be used.
	 */
	protected String getLimitMessagesLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsConsumed");
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the spinner which specifies the minimum times 
	 * between consuming two successive messages.
	 * @return The message text to be used.
	 */
	protected String getMinimumIntervalLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.MinIntervalConsumed");
	}


	/**
	 * This method is valid only on views which access queue resources. Here, the
	 * user can define the queue to be consumed from.
	 * @param gssTrace This is the trace object reference.
	 * @param gssQueueManager This object can be used by the view to access a queue manager.
	 * @param queueName This parameter defines the queue that the view is to access.
	 * @return If the accessing of <b>queueName</b> via <b>gssQueueManager</b> is
	 * successful then a value of <b>true</b> should be returned. Any other outcome
	 * should be indicated by a value of <b>false</b> being returned.
	 */
	protected boolean setQueue(GssTrace gssTrace, GssQueueManager gssQueueManager, String queueName) {
		gssTrace.in(1, "MsgConsumerView.setQueue");

		// The old consumer is stopped before its reference is dropped. Once the field is replaced,
		// stopAction and closing can no longer reach the old object, so without this it would keep
		// consuming with no way to stop it.
		if (gssGetMessages != null) {
			gssGetMessages.stop(gssTrace);
			gssGetMessages = null;
		}

		// Any error from construction propagates out of this method. True is returned only when
		// construction completes, and the view error is hidden only then.
		gssGetMessages = new GssGetMessages(gssTrace, gssQueueManager, queueName);

		hideViewError();
		gssTrace.out(1, "MsgConsumerView.setQueue");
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
		return false;
	}

	/**
	 * This method is called by the superclass to allow the view to
	 * display its settings dialog.
	 */
	protected void showSettingsDialog() {
	}

	/**
	 * This method allows the superclass to initiate the defined
	 * method to start or resume the consuming of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void startAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgConsumerView.startAction");
		if (gssGetMessages != null) {
			// The delay and the limit are read from the controls on each start. Changes made while
			// stopped apply to the next run, not to one already running.
			gssGetMessages.setMessageDelay(scaleDelay.getSelection());

			if (checkLimitMsgs.getSelection()) {
				gssGetMessages.start(gssTrace, this, ID, scaleMaxMsgs.getSelection());
			} else {
				// With no limit selected, the count is the largest value an int can hold.
				gssGetMessages.start(gssTrace, this, ID, Integer.MAX_VALUE);
			}
		}
		gssTrace.out(1, "MsgConsumerView.startAction");
	}

	/**
	 * This method allows the superclass to initiate the defined
	 * method to cease or pause the consuming of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void stopAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgConsumerView.stopAction");
		if (gssGetMessages != null) {
			gssGetMessages.stop(gssTrace);
		}
		gssTrace.out(1, "MsgConsumerView.stopAction");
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
		gssTrace.in(1, "MsgConsumerView.closing");
		// Closing only stops the consumer. The object itself is kept and not discarded.
		stopAction(gssTrace);
		gssTrace.out(1, "MsgConsumerView.closing");
	}

	/**
	 * This method defines the WMQ authority that the user requires in order to
	 * access the WMQ objects to be used by the view.
	 * @return The WMQ authority requested by the view.
	 */
	@Override
	protected String getAuthority() {
		// Consuming removes messages from the queue, so this view asks for get authority.
		return "get";
	}

	/**
	 * This method allows the view to display any requested prompts. If such a prompt discovers
	 * an outcome which will terminate the action then a value of <b>false</b> must be returned.
	 * If conditions allow the action to continue then a value of <b>true</b> is returned.
	 * @param gssTrace This is the trace object reference.
	 * @return In case the response to the prompt(s) presented by the view allow the action to continue
	 * then a value of <b>true</b> is returned. Denied processing should be flagged as a <b>false</b> value.
	 */
	@Override
	protected boolean promptToContinue(GssTrace gssTrace) {
		boolean retcode;
		gssTrace.in(1, "MsgConsumerView.promptToContinue");
		if (showPrompt) {
			retcode = GssMessageDialog.openConfirm(DashboardUtilsActivator.getShell(),
					DashboardUtilsString.getMessage("Application.Name.QueueDashboard"),
					UiIcons.get("com.melvomex.chat.icon.grail.16"),
					DashboardSystemMessage.getMessage("GSS3511", getObjectName()),
					1, "com.melvomex.dashboard.utils.View_MsgConsumer_Prompt");
			// A declined prompt leaves showPrompt set, so the next start asks again.
			if (retcode) {
				showPrompt = false;
			}
		} else {
			retcode = true;
		}

		// The trace text is built only while tracing is on, which avoids the string work
		// otherwise.
		if (GssTrace.isTracing) {
			gssTrace.info(1, "MsgConsumerView.promptToContinue", 300, new StringBuilder("Allow to continue : ").append(retcode).toString());
		}

		gssTrace.out(1, "MsgConsumerView.promptToContinue");
		return retcode;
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
		return "com.melvomex.dashboard.utils.View_MsgConsumer";
	}

}
