package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.actions.CreateSubscriberViewAction;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.dialogs.MsgSubscriberSettingsDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.GssSubMessages;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;

/**
 * This special view provides access to the {@link GssSubMessages} class to allow
 * the user to receive a stream of published messages.
 */
public class MsgSubscriberView extends DashboardPubSubMsgView {
	public static final String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2013";
	/** Identifier of this view. */
	public static final String ID = "com.melvomex.dashboard.utils.msgsubscriberview";
	/**
	 * Stays null until setTopic is called. Every use checks for null, so start, stop and the rate
	 * poll do nothing before a topic is chosen.
	 */
	private GssSubMessages gssSubMessages = null;
	/**
	 * Created on the first createPartControl call and reused after that.
	 */
	private CreateSubscriberViewAction actionNewSub = null;
	/**
	 * The gap between messages comes from this field, which is set through the settings dialog.
	 * Unlike the other views, the delay spinner is not used. The value starts at 100.
	 */
	private int messageDelay = DEFAULT_CONSUME_MSG_DELAY;


	/**
	 * This method adds the new subscriber view action to the view's toolbar
	 * and menu, then creates the view's controls.
	 * @param parent This is the parent control
	 */
	@Override
	public void createPartControl(Composite parent) {
		if (actionNewSub == null) {
			actionNewSub = new CreateSubscriberViewAction(
					DashboardUtilsString.getMessage("View.Text.NewSubscriberView"), this);
			actionNewSub.setImageDescriptor(DashboardIcons.getImageDescriptor(
					"com.melvomex.dashboard.icon.new.sub.view"));
		}

		// The action is added to both the toolbar and the view menu, each between separators.
		// update(true) makes both show the new items at once.
		IActionBars bars = getViewSite().getActionBars();
		IToolBarManager manager = bars.getToolBarManager();
		manager.add(new Separator());
		manager.add(actionNewSub);
		manager.add(new Separator());
		manager.update(true);

		IMenuManager menuManager = bars.getMenuManager();
		menuManager.add(new Separator());
		menuManager.add(actionNewSub);
		menuManager.add(new Separator());
		menuManager.update(true);

		// The bars are filled before the superclass builds the controls.
		super.createPartControl(parent);
	}

	/**
	 * This method provides the view with the current message rate for display
	 * @return The message rate
	 */
	protected int getCurrentMessageRate() {
		// Reports 0 until a topic has been set.
		int retcode = 0;
		if (gssSubMessages != null) {
			retcode = gssSubMessages.getCurrentMessageRate();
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
	 * which will be consumed. This view supplies no such text.
	 * @return Always <b>null</b>.
	 */
	protected String getLimitMessagesLabelText() {
		// No limit label is supplied because this view always runs without a message limit;
		// startAction passes the largest int value.
		return null;
	}

	/**
	 * This method supplies to the superclass the text of the label which
	 * is to be displayed above the spinner which specifies the minimum times 
	 * between consuming two successive messages. This view supplies no such text.
	 * @return Always <b>null</b>.
	 */
	protected String getMinimumIntervalLabelText() {
		// No interval label is supplied either, because the delay comes from the settings dialog.
		return null;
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
		gssTrace.in(1, "MsgSubscriberView.setTopic");

		// The old subscriber is stopped before it is replaced. Once the field changes, stopAction
		// and closing cannot reach it, so it would otherwise keep receiving.
		if (gssSubMessages != null) {
			gssSubMessages.stop(gssTrace);
			gssSubMessages = null;
		}

		// Any error from construction propagates out. True is returned only when construction
		// completes.
		gssSubMessages = new GssSubMessages(gssTrace, gssQueueManager, "", topicString);

		hideViewError();
		gssTrace.out(1, "MsgSubscriberView.setTopic");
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
		return true;
	}

	/**
	 * This method is called by the superclass to allow the view to
	 * display its settings dialog.
	 */
	protected void showSettingsDialog() {
		// The dialog opens with the current delay. Closing it other than with OK keeps that value,
		// and an accepted delay applies from the next start.
		MsgSubscriberSettingsDialog msgSubscriberSettingsDialog = new MsgSubscriberSettingsDialog(shell);
		msgSubscriberSettingsDialog.setMessageDelay(messageDelay);
		if (msgSubscriberSettingsDialog.open() == IDialogConstants.OK_ID) {
			messageDelay = msgSubscriberSettingsDialog.getMessageDelay();
		}
	}

	/**
	 * This method allows the superclass to initiate the defined
	 * method to start or resume the subscribing of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void startAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgSubscriberView.startAction");
		if (gssSubMessages != null) {
			// The delay comes from the field set by the dialog, so it does not change while a run
			// is in progress.
			gssSubMessages.setMessageDelay(messageDelay);

			// No limit control applies here, so the count is always the largest value an int can
			// hold.
			gssSubMessages.start(gssTrace, this, ID, Integer.MAX_VALUE);
		}
		gssTrace.out(1, "MsgSubscriberView.startAction");
	}

	/**
	 * This method allows the superclass to initiate the defined
	 * method to cease or pause the subscribing of messages.
	 * @param gssTrace This is the trace object reference.
	 */
	protected void stopAction(GssTrace gssTrace) {
		gssTrace.in(1, "MsgSubscriberView.stopAction");
		if (gssSubMessages != null) {
			gssSubMessages.stop(gssTrace);
		}
		gssTrace.out(1, "MsgSubscriberView.stopAction");
	}

	/**
	 * This method retrieves from the view the text to be used as the
	 * label above the view's topic identity control.
	 * @return The text to be used in the view's topic identity control label.
	 */
	@Override
	protected String getTopicLabelText() {
		return DashboardUtilsString.getMessage("View.Text.SubscribingTo");
	}

	/**
	 * This method retrieves the initial meter mode which is to be applied to this viewpart.
	 * The mode it passes back defines how this viewpart is to respond with regard to its
	 * meters in response to the view being exposed and concealed.
	 * @return The initial meter mode.
	 */
	@Override
	public int getInitialMeterMode() {
		return 3;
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
		// Unlike the publisher view, this view offers a wildcard selection, and
		// getDefaultWildcardUsage supplies its initial value.
		return true;
	}

	/**
	 * This method retrieves from the view the value to be initially
	 * shown as the selected wildcard usage value. This value is only
	 * used when the view returns a value of <b>true</b> from its
	 * <b>isSupportWildcardUsage</b> method.
	 * @return The value to be used as the default in the wildcard usage
	 * selection control in the view.
	 */
	@Override
	protected int getDefaultWildcardUsage() {
		return 1;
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
		gssTrace.in(1, "MsgSubscriberView.closing");
		// Closing only stops the subscriber. The object is kept.
		stopAction(gssTrace);
		gssTrace.out(1, "MsgSubscriberView.closing");
	}

	/**
	 * This method defines the WMQ authority that the user requires in order to
	 * access the WMQ objects to be used by the view.
	 * @return The WMQ authority requested by the view.
	 */
	@Override
	protected String getAuthority() {
		// Receiving published messages needs sub authority.
		return "sub";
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
		return "com.melvomex.dashboard.utils.View_MsgSubscriber";
	}

}
