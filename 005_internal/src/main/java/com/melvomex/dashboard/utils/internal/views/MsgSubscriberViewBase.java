package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.actions.CreateSubscriberViewAction;
import com.melvomex.dashboard.utils.internal.actions.ShowHideMessagesViewAction;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardTopicString;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.dialogs.MsgSubscriberSettingsDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.GssSubMessages;

import java.nio.ByteBuffer;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;

/**
 * Base for views that consume messages from a topic subscription. It adds an action for opening
 * another subscriber view, and subclasses choose whether received messages start visible.
 */
public abstract class MsgSubscriberViewBase extends DashboardPubSubMsgView
{
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Tools 2010, 2015";

	public static final String ID = "com.melvomex.dashboard.utils.msgsubscriberview";

	// Publish-subscribe info...
    private GssSubMessages gssSubMessages = null;
    /**
     * Stays null until createPartControl builds it, like the show/hide action.
     */
    private CreateSubscriberViewAction actionNewSub = null;

	/**
	 * The only setting this view has; it reaches the subscriber in startAction, so changes apply
	 * from the next start.
	 */
	private int messageDelay = DEFAULT_CONSUME_MSG_DELAY;

    private ShowHideMessagesViewAction actionShowHideMsgs = null;
	/**
	 * True only until createPartControl replaces it with isInitiallyShowMsgViewer.
	 */
	private boolean isShowingMessages = true;

    @Override
    public void createPartControl(Composite parent)
    {
    	// Reuse an existing action if the part is created again, instead of building a second one.
    	if (actionNewSub == null)
		{
            actionNewSub = new CreateSubscriberViewAction(
                	DashboardUtilsString.getMessage("View.Text.NewSubscriberView"), this);
            actionNewSub.setImageDescriptor(DashboardIcons.getImageDescriptor("com.melvomex.dashboard.icon.new.sub.view"));
		}

    	if (isSupportShowingMessages())
    	{
    		if (actionShowHideMsgs == null)
    		{
                actionShowHideMsgs = new ShowHideMessagesViewAction(
                    DashboardUtilsString.getMessage("View.Text.ShowHideMsgs"), this);
                actionShowHideMsgs.setImageDescriptor(DashboardIcons.getImageDescriptor("com.melvomex.dashboard.icon.show.hide.msgs"));
                // isShowingMessages is still its default here; the subclass value is read only
                // after super.createPartControl.
                actionShowHideMsgs.setChecked(isShowingMessages);
    		}
    	}

        // Unlike the other bases, the action bars are always filled, because the new-subscriber
        // action does not depend on show/hide support.
        IActionBars bars = getViewSite().getActionBars();
        IToolBarManager manager = bars.getToolBarManager();

        // Separators go before, between and after the actions, so the group stays apart from other
        // contributions.
        manager.add(new Separator());
        manager.add(actionNewSub);
    	if (isSupportShowingMessages())
    	{
            manager.add(new Separator());
            manager.add(actionShowHideMsgs);
    	}
        manager.add(new Separator());
        manager.update(true);

        IMenuManager menuManager = bars.getMenuManager();

        menuManager.add(new Separator());
        // The same actions go on both the toolbar and the view menu, so the two entries share one
        // checked state.
        menuManager.add(actionNewSub);
    	if (isSupportShowingMessages())
    	{
            menuManager.add(new Separator());
            menuManager.add(actionShowHideMsgs);
    	}
        menuManager.add(new Separator());
        menuManager.update(true);

    	// The parent builds the part before the initial visibility below is applied to it.
    	super.createPartControl(parent);

    	if (isSupportShowingMessages())
    	{
    		// The subclass choice is applied once, after the part exists.
    		isShowingMessages = isInitiallyShowMsgViewer();
    		if (isShowingMessages == true)
    			showMessages();
    		else
    			hideMessages();
    	}
    }

    /**
     * Let Super know how many messages we have been consuming...
     * @return The current message rate or zero if we don't have one.
     */
    protected int getCurrentMessageRate()
    {
    	int rate = 0;

    	// No topic has been selected yet, so the rate stays 0.
    	if (gssSubMessages != null)
    	{
    		rate = gssSubMessages.getCurrentMessageRate();
    	}

    	return rate;
    }

 	/**
     * Return the graph label text for this view.
     * @return The graph label text for this view.
     */
	@Override protected String getGraphLabelText()
	{
		return DashboardUtilsString.getMessage("Dialog.Text.RateOfConsuming");
	}

	 /**
     * Return the text label to be used for the limit messages entry problem.
     * @return The text label to be used for the limit messages entry or null
     *         if this view doesn't support that setting...
     */
	@Override protected String getLimitMessagesLabelText()
	{
		// Null means this view offers no message-limit entry; startAction always passes
		// Integer.MAX_VALUE instead.
		return null;
	}

	/**
     * Return the text label to be used for the minimum interval entry problem.
     * @return The text label to be used for the minimum interval entry or null
     *         if this view doesn't support that setting...
     */
	@Override protected String getMinimumIntervalLabelText()
	{
		// Null means this view offers no minimum-interval entry.
		return null;
	}

	/**
     * Set/hook up the current queue for this view. In this case, N/A!
     * @param t                 Current GSS Trace object to trace method entry/exit.
     * @param queueName         Queue name currently selected for this view.
     * @param gssQueueManager   Current GSS Queue Manager object for this view.
     * @return true if queue set/hooked up otherwise false.
     */
	@Override protected boolean setQueue(GssTrace t, GssQueueManager gssQueueManager, String queueName)
	{
		// This view only subscribes to topics, so a queue selection is always refused.
		return false;
	}

    /**
     * Set/hook up the current topic for this view.
     * @param t                 Current GSS Trace object to trace method entry/exit.
     * @param topicName         Topic name currently selected for this view.
     * @param gssQueueManager   Current GSS Queue Manager object for this view.
     * @return true if topic set/hooked up otherwise false.
     */
	@Override protected boolean setTopic(GssTrace t, GssQueueManager gssQueueManager, String topicName)
	{
		t.in(1,"MsgSubscriberViewBase.setTopic");

		// Stop the previous subscriber before replacing it, so it does not keep consuming from the
		// old topic.
		if (gssSubMessages != null)
		{
    		gssSubMessages.stop(t);
    		gssSubMessages = null;
    	}

		// The new subscriber is only built here; startAction starts it with the current delay.
		gssSubMessages = new GssSubMessages(t,gssQueueManager,"",topicName);

		// A valid topic is now set, so any error shown earlier is cleared.
		hideViewError();

		t.out(1,"MsgSubscriberViewBase.setTopic");

		return true;
	}

    /**
     * Return true if we are to display a Settings button. Some views will do
     * and some won't as layout is different...
     * @return true if we are to display a Settings button otherwise false.
     */
    @Override
    protected boolean showSettingsButton()
    {
    	return true;
    }

	/**
     * Show the settings dialog relevant to this view's settings.
     */
	@Override
    protected void showSettingsDialog()
    {
		MsgSubscriberSettingsDialog dlg = new MsgSubscriberSettingsDialog(shell);

		// The dialog opens with the current delay so that pressing OK without edits changes
		// nothing.
		dlg.setMessageDelay(messageDelay);

		// Actually open the dialog...
		if (dlg.open() == Dialog.OK)
		{
			// Only OK copies the value back; Cancel keeps the previous delay.
			messageDelay = dlg.getMessageDelay();
		}
    }

    /**
     * Start the messages going - consuming them...
     * @param t The current GSS Trace Object to trace method entry/exit.
     */
	@Override
    protected void startAction(GssTrace t)
    {
		t.in(1,"MsgSubscriberViewBase.startAction");

		// With no topic set, start does nothing.
		if (gssSubMessages != null)
		{
			gssSubMessages.setMessageDelay(messageDelay);
			// There is no limit setting, so consumption runs until stopped.
			gssSubMessages.start(t,this,ID,Integer.MAX_VALUE);
		}

		t.out(1,"MsgSubscriberViewBase.startAction");
    }

	/**
     * Stop the messages going - stop consuming them...
     * @param t The current GSS Trace Object to trace method entry/exit.
     */
	@Override
    protected void stopAction(GssTrace t)
    {
		t.in(1,"MsgSubscriberViewBase.stopAction");
		if (gssSubMessages != null)
			gssSubMessages.stop(t);
		t.out(1,"MsgSubscriberViewBase.stopAction");
    }

	/**
     * Return the topic label text relevant to this view.
     * @return The topic label text relevant to this view.
     */
	@Override
	protected String getTopicLabelText()
	{
		return DashboardUtilsString.getMessage("View.Text.SubscribingTo");
	}

	/**
	 * Get if we display the 'Use Wildcards' checkbox or not!.
	 * @return true if we do otherwise false.
	 */
	@Override
    protected boolean isSupportWildcardUsage()
	{
		// Subscriptions may use topic wildcards, so the checkbox is shown.
		return true;
	}
	/**
	 * Get the default value for Use Wildcards (on or off).
	 * @return The default value for Use Wildcards (on or off).
	 */
	@Override
    protected int getDefaultWildcardUsage()
	{
		// Wildcards start switched on for a new subscriber view.
		return DashboardTopicString.WILDCARD_USAGE_TOPIC_LEVEL;
	}

	/**
     * Return an int array of any additional button IDs we want displaying.
     * If we don't want any, return null!.
     * @return An int array of any additional button IDs which we want displaying or null if we don't want any.
     */
    @Override
    protected int[] getAdditionalButtonIds()
    {
    	return null;
    }

    /**
     * Return the text for the given additional button.
     * @return The text for this button or null if we don't have any.
     */
    @Override
    protected String getAdditionalButtonText(int id)
    {
    	return null;
    }

    /**
     * Do an action if an additional button has been selected...
     * @param id Id of button selected to do an action.
     */
    @Override
    protected void additionalButtonSelected(int id)
    {
    }

    /**
     * View is closing - allow it to clean up...
     * @param t The current GSS Trace Object to trace method entry/exit.
     */
    @Override
    public void closing(GssTrace t)
    {
    	t.in(1,"MsgSubscriberViewBase.closing");
    	// The subclass cleanup runs before consumption is stopped.
    	viewClosing();
    	stopAction(t);
    	t.out(1,"MsgSubscriberViewBase.closing");
    }

    /**
     * Return "sub" authority.
     * @return "sub" authority.
     */
	@Override
	protected String getAuthority()
	{
		return "sub";
	}

	/**
	 * Get if we should prompt to continue if the number of messages on a queue
	 * is greater than zero? In this case, should we prompt/ask the user to
	 * continue if that number of messages is greater than zero?
	 * @return true if we should otherwise false.
	 */
	@Override protected boolean promptToContinue(GssTrace t)
	{
		// Always asks the user before going on.
		return true;
	}

	/**
	 * Get the Help/context help Id.
	 * @return The Help/context help Id.
	 */
	@Override
	public String getHelpId()
	{
		return "com.melvomex.dashboard.utils.wmq.View_MsgSubscriber";
	}

	/**
	 * Get if we support this view having the ability to show and hide the
	 * messages we receive. By default we DO! If we do support showing the
	 * toggle button or menu item the user can click to show or hide the
	 * messages displayed in this view.
	 * @return true if we support showing and hiding the messages in this view
	 *         or false if not...
	 */
    @Override
	public boolean isSupportShowingMessages()
	{
		return true;
	}

    /**
     * Override this if you want to get an action performed (ie persist your
     * show hide state) when toggling of showing and hiding messages occurs.
     * @param t GSS Trace Object to trace method entry/exit.
     */
	public void toggleShowHideMessages(GssTrace t)
	{
		if (isSupportShowingMessages())
		{
			// The view is changed first, then the flag is updated to match.
			if (isShowingMessages)
			{
				hideMessages();
				isShowingMessages = false;
			}
			else
			{
				showMessages();
				isShowingMessages = true;
			}
		}
	}

	/**
	 * Message has been sent from this view - for this view we don't care about
	 * messages that we've sent, we're only interested in messages that we
	 * receive...
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param msg The message put to buffer in string format.
	 * @param msgSize The size of the message.
	 */
	public void messageSent(GssTrace t, String date, String msg, int msgSize)
	{
		// Don't care we're not sending messages in this view...
	}

	/**
	 * Message has been sent from this view - for this view we don't care about
	 * messages that we've sent, we're only interested in messages that we
	 * receive...
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param byteData The message put to buffer in byte buffer format.
	 * @param msgSize The size of the message.
	 */
	public void messageSent(GssTrace t, String date, ByteBuffer byteData, int msgSize)
	{
		// Don't care we're not sending messages in this view...
	}

	/**
	 * Message has been received - if we are showing messages from this view,
	 * show it!
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param msg The message put to buffer in string format.
	 * @param msgSize The size of the message.
	 */
	public void messageReceived(GssTrace t, String date, String msg, int msgSize)
	{
		if (isSupportShowingMessages())
		{
			// While hidden, received messages are never passed to addMessage.
			if (isShowingMessages)
			{
				addMessage(t,date,msg,msgSize);
			}
		}
	}

	/**
	 * Message has been received - if we are showing messages from this view,
	 * show it!
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param byteData The message get from buffer in byte buffer format.
	 * @param msgSize The size of the message.
	 */
	public void messageReceived(GssTrace t, String date, ByteBuffer byteData, int msgSize)
	{
		if (isSupportShowingMessages())
		{
			if (isShowingMessages)
			{
				addMessage(t,date,byteData,msgSize);
			}
		}
	}

	/**
	 * Return if you want the View showing received messages when first
	 * initially opened.
	 * @return true if you want to show received messages or false to hide
	 *         them.
	 */
	public abstract boolean isInitiallyShowMsgViewer();

	/**
	 * View is closing - allow it to clean up...
	 */
	public abstract void viewClosing();

	/**
	 * Message viewer visibility has been changed - update our Message viewer
	 * action as appropriate.
	 */
	@Override
	public void msgViewerVisibilityChanged(boolean isVisible)
	{
		// Keeps the toolbar and menu check mark in step with the real viewer visibility.
		actionShowHideMsgs.setChecked(isVisible);
	}
}
