package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.GssPubMessages;

/**
 * This special view provides access to the {@link GssPubMessages} class to allow
 * the user to emit a stream of messages to the nominated topic.
 */
public class MsgPublisherView extends DashboardPubSubMsgView {
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2013";
	/** Identifier of this view. */
	public static final String ID = "com.melvomex.dashboard.utils.msgpublisherview";
	/**
	 * Stays null until setTopic is called. Every use checks for null, so start, stop and the rate
	 * poll do nothing before a topic is chosen.
	 */
	private GssPubMessages gssPubMessages = null;


	/**
	 * This method provides the view with the current message rate for display
	 * @return The message rate
	 */
	protected int getCurrentMessageRate() {
		// Reports 0 until a topic has been set.
		int retcode = 0;
		if (gssPubMessages != null) {
			retcode = gssPubMessages.getCurrentMessageRate();
		}

		return retcode;
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the graph.
	 * @return The message text to be used.
	 */
	protected String getGraphLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.RateOfPublishing");
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the spinner which specifies the maximum number of messages
	 * which will be published.
	 * @return The message text to be used.
	 */
	protected String getLimitMessagesLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsPublished");
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the spinner which specifies the minimum times 
	 * between publishing two successive messages.
	 * @return The message text to be used.
	 */
	protected String getMinimumIntervalLabelText() {
		return DashboardUtilsString.getMessage("Dialog.Text.MinIntervalPublished");
	}

	/**
	 * This method is valid only on views which access queue resources, so this
	 * topic based view does not accept a queue.
	 * @param gssTrace This is the trace object reference.
	 * @param gssQueueManager This object can be used by the view to access a queue manager.
	 * @param queueName This parameter defines the queue that the view is to access.
	 * @return If the accessing of <b>queueName</b> via <b>gssQueueManager</b> is
	 * successful then a value of <b>true</b> should be returned. Any other outcome
	 * should be indicated by a value of <b>false</b> being returned.
	 */
	protected boolean setQueue(GssTrace gssTrace, GssQueueManager gssQueueManager, String queueName) {
		// This view works only on topics, so it always refuses a queue.
		return false;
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
		gssTrace.in(1, "MsgPublisherView.setTopic");

		// The old publisher is stopped before it is replaced. Once the field changes, stopAction
		// and closing cannot reach it, so it would otherwise keep publishing.
		if (gssPubMessages != null) {
			gssPubMessages.stop(gssTrace);
			gssPubMessages = null;
		}

		// Only the topic string comes from the view. Any error from construction propagates out,
		// and true is returned only when construction completes.
		gssPubMessages = new GssPubMessages(gssTrace, gssQueueManager, "", topicString);

		hideViewError();
		gssTrace.out(1, "MsgPublisherView.setTopic");
		return true;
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
	 * method to start or resume the publishing of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void startAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgPublisherView.startAction");
		if (gssPubMessages != null) {
			// The delay and limit are read from the controls on each start, so changes apply to
			// the next run.
			gssPubMessages.setMessageDelay(scaleDelay.getSelection());

			if (checkLimitMsgs.getSelection()) {
				gssPubMessages.start(gssTrace, this, ID, scaleMaxMsgs.getSelection());
			} else {
				// With no limit selected, the count is the largest value an int can hold.
				gssPubMessages.start(gssTrace, this, ID, Integer.MAX_VALUE);
			}
		}
		gssTrace.out(1, "MsgPublisherView.startAction");
	}

	/**
	 * This method allows the superclass to initiate the defined
	 * method to cease or pause the publishing of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void stopAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgPublisherView.stopAction");
		if (gssPubMessages != null) {
			gssPubMessages.stop(gssTrace);
		}
		gssTrace.out(1, "MsgPublisherView.stopAction");
	}

	/**
	 * This method retrieves from the view the text to be used as the
	 * label above the view's topic identity control.
	 * @return The text to be used in the view's topic identity control label.
	 */
	@Override
	protected String getTopicLabelText() {
		return DashboardUtilsString.getMessage("View.Text.PublishingOn");
	}

	/**
	 * This method is used by the superclass to determine whether the
	 * view is to supply the facility to specify the use of wildcard
	 * characters in the topic text content.
	 * @return A value of <b>true</b> indicates that a wildcard usage
	 * facility is to be provided. Returning a value of <b>false</b>
	 * indicates that the facility should be omitted from the view.
	 */
	@Override
	protected boolean isSupportWildcardUsage() {
		// No wildcard selection is offered here, so the value from getDefaultWildcardUsage is not
		// used for this view.
		return false;
	}

	/**
	 * This method retrieves from the view the value to be initially
	 * shown as the selected wildcard usage value.
	 * @return The value to be used as the default in the wildcard usage
	 * selection control in the view.
	 */
	@Override
	protected int getDefaultWildcardUsage() {
		return 0;
	}

	/**
	 * The three additional-button methods together declare no buttons: null ids, null text, and no
	 * action on selection.
	 */
	@Override
	protected int[] getAdditionalButtonIds() {
		return null;
	}

	@Override
	protected String getAdditionalButtonText(int id) {
		return null;
	}

	@Override
	protected void additionalButtonSelected(int id) {

	}

	/**
	 * This method is called as the view is being closed. It will stop any active tasks.
	 * @param gssTrace This is the trace object reference.
	 */
	@Override
	public void closing(GssTrace gssTrace) {
		gssTrace.in(1, "MsgPublisherView.closing");
		// Closing only stops the publisher. The object is kept.
		stopAction(gssTrace);
		gssTrace.out(1, "MsgPublisherView.closing");
	}

	/**
	 * This method defines the WMQ authority that the user requires in order to
	 * access the WMQ objects to be used by the view.
	 * @return The WMQ authority requested by the view.
	 */
	@Override
	protected String getAuthority() {
		// Publishing to a topic needs pub authority, not the queue authorities used by the queue
		// views.
		return "pub";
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
		return "com.melvomex.dashboard.utils.View_MsgPublisher";
	}

}
