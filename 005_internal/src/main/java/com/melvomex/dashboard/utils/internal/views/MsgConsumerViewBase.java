package com.melvomex.dashboard.utils.internal.views;

import com.melvomex.dashboard.utils.internal.actions.ShowHideMessagesViewAction;
import com.melvomex.dashboard.utils.internal.base.DashboardIcons;
import com.melvomex.dashboard.utils.internal.base.DashboardSystemMessage;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsActivator;
import com.melvomex.dashboard.utils.internal.base.DashboardUtilsString;
import com.melvomex.dashboard.utils.internal.dialogs.MsgConsumerSettingsDialog;
import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.wmq.test.msgs.GssGetMessages;

import java.nio.ByteBuffer;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;

/**
 * Provides functionality to create a view that consumes messages from the specified queue.
 */
public abstract class MsgConsumerViewBase extends DashboardMsgView
{
	public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015";

	/** Unique identifier for the view in the workbench. */
	public static final String ID = "com.melvomex.dashboard.utils.msgconsumerview";
	
	
	/*
	 * Internal variables
	 */
	
	/* GssGetMessages instance */
	private GssGetMessages gssGetMessages = null;

	/* Flag to track if the "No more messages could be got" prompt should be enabled */
	private boolean showPrompt = true;
	
	/* Delay between messages being read */
	private int msgDelay = DEFAULT_CONSUME_MSG_DELAY;
	
	/* Maximum number of messages to read */
	private int maxMsgs = Integer.MAX_VALUE;
	
	/* Action to show or hide the messages table viewer */
	private ShowHideMessagesViewAction actionShowHideMsgs = null;
	
	/* Flag to track if the message viewer is visible */
	private boolean isShowingMessages = true;
	

	/**
	 * This is a callback that will allow us to create the viewer and initialize it.
	 */
	@Override
	public void createPartControl(Composite parent)
	{
		//Define the action for the 'Show Messages' button
		if (this.isSupportShowingMessages() && this.actionShowHideMsgs == null)
		{
			this.actionShowHideMsgs = new ShowHideMessagesViewAction(DashboardUtilsString.getMessage("View.Text.ShowHideMsgs"), this);
			this.actionShowHideMsgs.setImageDescriptor(DashboardIcons.getImageDescriptor("com.melvomex.dashboard.icon.show.hide.msgs"));
			
			this.actionShowHideMsgs.setChecked(this.isShowingMessages);
		}

		// These items are added before super.createPartControl runs. The managers append, so the
		// show/hide action comes ahead of the mode actions.
		IActionBars bars = this.getViewSite().getActionBars();
		IToolBarManager manager = bars.getToolBarManager();
		// When showing messages is unsupported, actionShowHideMsgs stays null and is never added.
		if (this.isSupportShowingMessages())
		{
			manager.add(new Separator());
			manager.add(this.actionShowHideMsgs);
		}
		manager.add(new Separator());
		manager.update(true);
		
		IMenuManager menuManager = bars.getMenuManager();
		if (this.isSupportShowingMessages())
		{
			menuManager.add(new Separator());
			menuManager.add(this.actionShowHideMsgs);
		}
		menuManager.add(new Separator());
		menuManager.update(true);
		
		super.createPartControl(parent);
		
		// The initial visibility is applied only after super.createPartControl has built the view
		// content. It replaces the field's initial true.
		if (this.isSupportShowingMessages())
		{
			this.isShowingMessages = isInitiallyShowMsgViewer();
			
			if (this.isShowingMessages)
			{
				showMessages();
			}
			else
			{
				hideMessages();
			}
		}
	}
	

	@Override
	protected int getCurrentMessageRate()
	{
		int rate = 0;
		
		// Before any queue is set this returns 0.
		if (this.gssGetMessages != null)
		{
			rate = this.gssGetMessages.getCurrentMessageRate();
		}
		
		return rate;
	}
	
	
	@Override
	protected String getGraphLabelText()
	{
		return DashboardUtilsString.getMessage("Dialog.Text.RateOfConsuming");
	}

	
	@Override
	protected String getLimitMessagesLabelText()
	{
		return DashboardUtilsString.getMessage("Dialog.Text.LimitMsgsConsumed");
	}
	

	@Override
	protected String getMinimumIntervalLabelText()
	{
		return DashboardUtilsString.getMessage("Dialog.Text.MinIntervalConsumed");
	}
	

	@Override
	protected boolean setQueue(GssTrace t, GssQueueManager gssQueueManager, String queueName)
	{
		t.in(1, "MsgConsumerViewBase.setQueue");
		
		// The previous consumer is stopped before a new one is created, so a view never has two
		// consumers reading at once.
		if (this.gssGetMessages != null)
		{
			this.gssGetMessages.stop(t);
			this.gssGetMessages = null;
		}
		
		// This always reports success. Any view error left from an earlier attempt is cleared.
		this.gssGetMessages = new GssGetMessages(t, gssQueueManager, queueName);
		
		hideViewError();
		
		t.out(1, "MsgConsumerViewBase.setQueue");
		
		return true;
	}
	
	
	@Override
	protected boolean setTopic(GssTrace t, GssQueueManager gssQueueManager, String topicName)
	{
		// This view consumes only from queues. Topics are always refused.
		return false;
	}
	
	
	@Override
	protected boolean showSettingsButton()
	{
		return true;
	}
	
	
	@Override
	protected void showSettingsDialog()
	{
		MsgConsumerSettingsDialog dlg = new MsgConsumerSettingsDialog(this.shell);
		dlg.setMessageDelay(this.msgDelay);
		dlg.setMaxMessages(this.maxMsgs);
		
		// Changes are kept only on OK. They reach the consumer at the next startAction, not while
		// one is running.
		if (dlg.open() == Window.OK)
		{
			this.msgDelay = dlg.getMessageDelay();
			this.maxMsgs = dlg.getMaxMessages();
		}
	}
	
	
	@Override
	protected void startAction(GssTrace t)
	{
		t.in(1, "MsgConsumerViewBase.startAction");

		// Without a queue, start is a no-op.
		if (this.gssGetMessages != null)
		{
			this.gssGetMessages.setMessageDelay(this.msgDelay);
			// The delay must be set before start so the new run uses it. maxMsgs defaults to the
			// largest int value.
			this.gssGetMessages.start(t, this, ID, this.maxMsgs);
		}
		
		t.out(1, "MsgConsumerViewBase.startAction");
	}
	
	
	@Override
	protected void stopAction(GssTrace t)
	{
		t.in(1, "MsgConsumerViewBase.stopAction");
		
		// The consumer is stopped but kept, so it can be started again on the same queue.
		if (this.gssGetMessages != null)
		{
			this.gssGetMessages.stop(t);
		}
		
		t.out(1, "MsgConsumerViewBase.stopAction");
	}
	
	
	@Override
	protected int[] getAdditionalButtonIds()
	{
		return null;
	}
	
	
	@Override
	protected String getAdditionalButtonText(int id)
	{
		return null;
	}
	
	
	@Override
	protected void additionalButtonSelected(int id)
	{
		
	}
	
	
	@Override
	public void closing(GssTrace t)
	{
		t.in(1, "MsgConsumerViewBase.closing");
		
		// The subclass hook runs before the consumer is stopped.
		viewClosing();
		
		stopAction(t);
		
		t.out(1, "MsgConsumerViewBase.closing");
	}
	

	@Override
	protected String getAuthority()
	{
		// This is the access the view requires on the queue.
		return "get";
	}
	
	
	/**
	 * Asks the user whether we should continue to try to get the requested number of messages, 
	 * despite having not got enough previously - once they have answered this, don't ask again
	 * @param t - Trace instance
	 * @return true or false
	 */
	@Override
	protected boolean promptToContinue(GssTrace t)
	{
		boolean allow = false;
		
		t.in(1, "MsgConsumerViewBase.promptToContinue");

		// With the prompt off, this returns true without asking.
		if (this.showPrompt)
		{
			allow = GssMessageDialog.openConfirm(DashboardUtilsActivator.getShell(), 
				                             DashboardUtilsString.getMessage("Application.Name.QueueDashboard"),
					                         UiIcons.get("com.melvomex.chat.icon.grail.16"), 
					                         DashboardSystemMessage.getMessage("GSS3511", this.getObjectName()),
					                         1,
					                         "com.melvomex.dashboard.utils.wmq.View_MsgConsumer_Prompt");

			// Only a confirmation turns the prompt off. If the user declines, they are asked again
			// next time.
			if (allow)
			{
				this.showPrompt = false;
			}
		}
		else
		{
			allow = true;
		}
		
		if (GssTrace.isTracing)
		{
			t.info(1, "MsgConsumerViewBase.promptToContinue", 300, "Allow to continue : " + allow); //$NON-NLS-1$
		}
		
		t.out(1, "MsgConsumerViewBase.promptToContinue");

		return allow;
	}
	

	@Override
	public String getHelpId()
	{
		return "com.melvomex.dashboard.utils.wmq.View_MsgConsumer";
	}
	
	
	@Override
	public boolean isSupportShowingMessages()
	{
		return true;
	}
	
	
	@Override
	public void toggleShowHideMessages(GssTrace t)
	{
		if (this.isSupportShowingMessages())
		{
			if (this.isShowingMessages)
			{
				hideMessages();
				this.isShowingMessages = false;
			}
			else
			{
				showMessages();
				this.isShowingMessages = true;
			}
		}
	}
	
	
	/**
	 * Called when a message has been sent
	 * @param t   - Trace instance
	 * @param date - Date of the message
	 * @param msg - Message text
	 * @param msgLength - Message length
	 */
	public void messageSent(GssTrace t, String date, String msg, int msgLength)
	{
		// Nothing to do as this view only consumes messages
	}
	
	
	/**
	 * Called when a message has been sent
	 * @param t   - Trace instance
	 * @param date - Date of the message
	 * @param byteData - Byte data of message
	 * @param msgLength - Message length
	 */
	public void messageSent(GssTrace t, String date, ByteBuffer byteData, int msgLength)
	{
		// Nothing to do as this view only consumes messages
	}
	
	
	/**
	 * Called when a message has been received; adds it to the message viewer if shown
	 * @param t   - Trace instance
	 * @param date - Date of the message
	 * @param msg - Message text
	 * @param msgLength - Message length
	 */
	public void messageReceived(GssTrace t, String date, String msg, int msgLength)
	{
		// Messages that arrive while the viewer is hidden are dropped, not buffered.
		if (this.isSupportShowingMessages() && this.isShowingMessages)
		{
			this.addMessage(t, date, msg, msgLength);
		}
	}
	
	
	/**
	 * Called when a message has been received; adds it to the message viewer if shown
	 * @param t   - Trace instance
	 * @param date - Date of the message
	 * @param byteData - Byte data of message
	 * @param msgLength - Message length
	 */
	public void messageReceived(GssTrace t, String date, ByteBuffer byteData, int msgLength)
	{
		if (this.isSupportShowingMessages() && this.isShowingMessages)
		{
			this.addMessage(t, date, byteData, msgLength);
		}
	}
	
	
	@Override
	public void msgViewerVisibilityChanged(boolean isVisible)
	{
		// This only syncs the check state with the viewer. isShowingMessages is not changed here.
		this.actionShowHideMsgs.setChecked(isVisible);
	}
	
	
	/**
	 * Overridden by subclasses
	 * @return true or false
	 */
	public abstract boolean isInitiallyShowMsgViewer();
	
	
	/**
	 * Called when the view is closing
	 */
	public abstract void viewClosing();
}
