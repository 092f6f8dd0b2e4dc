package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.actions.ShowHideMessagesViewAction;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardTopicString;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.dialogs.MsgPublisherSettingsDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.GssPubMessages;

import java.nio.ByteBuffer;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;

/**
 * Base for views that publish generated messages on a topic. Subclasses choose whether the message
 * list starts visible and do their own cleanup when the view closes.
 */
public abstract class MsgPublisherViewBase extends DashboardPubSubMsgView
{
	public static final String COPYRIGHT_NOTICE = "(c) Northwind Tools 2010, 2015";

	public static final String ID = "com.melvomex.dashboard.utils.msgpublisherview";

	// Publish-subscribe info...
    private GssPubMessages gssPubMessages = null;

    // Members for knowing what is set in the various Settings...
    private int msgSize = MsgPublisherSettingsDialog.DEFAULT_MSG_SIZE;

    /**
     * Unlike the generator view, there is no queue-full setting here.
     */
    private boolean persistence = false;
    
    /**
     * These settings only reach the publisher in startAction, so dialog changes made while running
     * apply from the next start.
     */
    private int msgDelay = DEFAULT_GENERATE_MSG_DELAY;
    /**
     * The default limit is Integer.MAX_VALUE, so publishing runs until stopped unless a lower
     * limit is set in the dialog.
     */
    private int maxMsgs = Integer.MAX_VALUE;

    /**
     * Stays null until createPartControl builds it.
     */
    private ShowHideMessagesViewAction actionShowHideMsgs;
	/**
	 * True only until createPartControl replaces it with isInitiallyShowMsgViewer.
	 */
	private boolean isShowingMessages = true;

    @Override
    public void createPartControl(Composite parent)
    {
    	if (isSupportShowingMessages())
    	{
    		// Reuse an existing action if the part is created again, instead of building a second
    		// one.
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
    	
    	if (isSupportShowingMessages())
    	{
            IActionBars bars = getViewSite().getActionBars();
            IToolBarManager manager = bars.getToolBarManager();

            // The same action goes on both the toolbar and the view menu, so the two entries share
            // one checked state.
            manager.add(actionShowHideMsgs);
            manager.add(new Separator());
            manager.update(true);

            IMenuManager menuManager = bars.getMenuManager();

            menuManager.add(actionShowHideMsgs);
            menuManager.add(new Separator());
            menuManager.update(true);
    	}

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
     * Let Super know how many messages we have been publishing...
     * @return The current message rate or zero if we don't have one.
     */
    protected int getCurrentMessageRate()
    {
    	int rate = 0;

      	// No topic has been selected yet, so the rate stays 0.
      	if (gssPubMessages != null)
    	{
    		rate = gssPubMessages.getCurrentMessageRate();
    	}

    	return rate;
    }

    /**
     * Return the graph label text for this view.
     * @return The graph label text for this view.
     */
	@Override protected String getGraphLabelText()
	{
		return DashboardUtilsString.getMessage("Dialog.Text.RateOfPublishing");
	}

	/**
     * Return the text label to be used for the limit messages entry problem.
     * @return The text label to be used for the limit messages entry or null
     *         if this view doesn't support that setting...
     */
	@Override protected String getLimitMessagesLabelText()
	{
		return DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsPublished");
	}

	/**
     * Return the text label to be used for the minimum interval entry problem.
     * @return The text label to be used for the minimum interval entry or null
     *         if this view doesn't support that setting...
     */
	@Override protected String getMinimumIntervalLabelText()
	{
		return DashboardUtilsString.getMessage("Dialog.Text.MinIntervalPublished");
	}

	/**
     * This view doesn't support setting the queue, it publishes on a topic
     * instead...
     * @param t                 Current GSS Trace object to trace method entry/exit.
     * @param queueName         Queue name currently selected for this view.
     * @param gssQueueManager   Current GSS Queue Manager object for this view.
     * @return true if successfully set otherwise false.
     */
	@Override protected boolean setQueue(GssTrace t, GssQueueManager gssQueueManager, String queueName)
	{
		// This view only publishes on topics, so a queue selection is always refused.
		return false;
	}

    /**
     * Set/hook up the current topic for this view.
     * @param t                 Current GSS Trace object to trace method entry/exit.
     * @param topicName         Topic name currently selected for this view.
     * @param gssQueueManager   Current GSS Queue Manager object for this view.
     * @return true if successfully set otherwise false.
     */
	@Override protected boolean setTopic(GssTrace t, GssQueueManager gssQueueManager, String topicName)
	{
		t.in(1,"MsgPublisherViewBase.setTopic");

		// Stop the previous publisher before replacing it, so it is not left running on the old
		// topic.
		if (gssPubMessages != null)
		{
    		gssPubMessages.stop(t);
    		gssPubMessages = null;
    	}

		// The new publisher is only built here; startAction starts it with the current settings.
		gssPubMessages = new GssPubMessages(t,gssQueueManager,"",topicName);

		// A valid topic is now set, so any error shown earlier is cleared.
		hideViewError();

		t.out(1,"MsgPublisherViewBase.setTopic");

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
		// The dialog opens with the current values so that pressing OK without edits changes
		// nothing.
		MsgPublisherSettingsDialog dlg = new MsgPublisherSettingsDialog(shell);

		dlg.setMessageSize(msgSize);
		dlg.setPersistence(persistence);
		dlg.setMessageDelay(msgDelay);
		dlg.setMaxMessages(maxMsgs);

		// Actually open the dialog...
		if (dlg.open() == Dialog.OK)
		{
			// Only OK copies the values back; Cancel keeps the previous settings.
			msgSize = dlg.getMessageSize();
			persistence = dlg.getPersistence();
			msgDelay = dlg.getMessageDelay();
			maxMsgs = dlg.getMaxMessages();
		}
    }

    /**
     * Start the messages going - publishing them...
     * @param t The current GSS Trace Object to trace method entry/exit.
     */
	@Override
    protected void startAction(GssTrace t)
    {
		t.in(1,"MsgPublisherViewBase.startAction");

		// With no topic set, start does nothing.
		if (gssPubMessages != null)
		{
			gssPubMessages.setMessagePersistence(persistence);
			gssPubMessages.setMessageSize(msgSize);
			gssPubMessages.setMessageDelay(msgDelay);
			// maxMsgs caps how many messages this run publishes.
			gssPubMessages.start(t,this,ID,maxMsgs);
		}

		t.out(1,"MsgPublisherViewBase.startAction");
    }

	/**
     * Stop the messages going - stop publishing them...
     * @param t The current GSS Trace Object to trace method entry/exit.
     */
	@Override
    protected void stopAction(GssTrace t)
    {
		t.in(1,"MsgPublisherViewBase.stopAction");
		if (gssPubMessages != null)
			gssPubMessages.stop(t);
		t.out(1,"MsgPublisherViewBase.stopAction");
    }

	/**
     * Return the topic label text relevant to this view.
     * @return The topic label text relevant to this view.
     */
	@Override
	protected String getTopicLabelText()
	{
		return DashboardUtilsString.getMessage("View.Text.PublishingOn");
	}

	/**
	 * Get if we display the 'Use Wildcards' checkbox or not!.
	 * @return true if we do otherwise false.
	 */
	@Override
    protected boolean isSupportWildcardUsage()
	{
		// Publishing names one topic, so the wildcard checkbox is not shown.
		return false;
	}
	/**
	 * Get the default value for Use Wildcards (on or off).
	 * @return The default value for Use Wildcards (on or off).
	 */
	@Override
    protected int getDefaultWildcardUsage()
	{
		// Kept off to match the hidden checkbox.
		return DashboardTopicString.WILDCARD_USAGE_NA;
	}

	/**
     * Return an int array of any additional button IDs we want displaying.
     * If we don't want any, return null!.
     * @return An int array of any additional button IDs which we want
     *         displaying or null if we don't want any.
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
    	t.in(1,"MsgPublisherViewBase.closing");
    	// The subclass cleanup runs before publishing is stopped.
    	viewClosing();
    	stopAction(t);
    	t.out(1,"MsgPublisherViewBase.closing");
    }

    /**
     * Return "pub" authority.
     * @return "pub" authority.
     */
	@Override
	protected String getAuthority()
	{
		return "pub";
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
		return "com.melvomex.dashboard.utils.wmq.View_MsgPublisher";
	}

	/**
	 * Get if we support this view having the ability to show and hide the
	 * messages we generate. By default we DO! If we do support showing the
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
	@Override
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
	 * Message has been sent from this view - if we are showing messages from
	 * this view, show it!
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param msg The message put to buffer in string format.
	 * @param msgSize The size of the message.
	 */
	public void messageSent(GssTrace t, String date, String msg, int msgSize)
	{
		if (isSupportShowingMessages())
		{
			// While hidden, published messages are never passed to addMessage.
			if (isShowingMessages)
			{
				addMessage(t,date,msg,msgSize);
			}
		}
	}

	/**
	 * Message has been sent from this view - if we are showing messages from
	 * this view, show it!
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param byteData The message put to buffer in byte buffer format.
	 * @param msgSize The size of the message.
	 */
	public void messageSent(GssTrace t, String date, ByteBuffer byteData, int msgSize)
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
	 * Message has been received - for this view we don't care about received
	 * messages, we're only interested in new messages we send...
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param msg The message put to buffer in string format.
	 * @param msgSize The size of the message.
	 */
	public void messageReceived(GssTrace t, String date, String msg, int msgSize)
	{
		// Don't care we're not receiving messages in this view...
	}

	/**
	 * Message has been received - for this view we don't care about received
	 * messages, we're only interested in new messages we send...
	 * @param t GSS Trace Object to trace method entry/exit.
	 * @param date The date and timestamp of the message put to buffer in string format.
	 * @param byteData The message get from buffer in byte buffer format.
	 * @param msgSize The size of the message.
	 */
	public void messageReceived(GssTrace t, String date, ByteBuffer byteData, int msgSize)
	{
		// Don't care we're not receiving messages in this view...
	}

	/**
	 * Return if you want the View showing sent messages when first initially
	 * opened.
	 * @return true if you want to show sent messages or false to hide them.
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
