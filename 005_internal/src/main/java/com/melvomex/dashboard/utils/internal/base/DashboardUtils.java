package com.melvomex.dashboard.utils.internal.base;

import com.melvomex.ui.controls.internal.base.UiIcons;
import com.melvomex.ui.controls.internal.extensions.GssMessageDialog;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.wmq.object.GssQueue;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.melvomex.utils.internal.wmq.object.GssTopic;

import org.eclipse.swt.widgets.Shell;

/*********************************************************************************/
/** Utility functions used in the bundle                                        **/
/**                                                                             **/
/*********************************************************************************/
public class DashboardUtils 
{
	//********************************************
	//**  Members
	//********************************************
	// Copyright Notice
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/*
	 * Validate queue name
	 * Checks that 
	 *  - Queue exists
	 *  - can put messages to queue
	 *  - can consume message from queue
	 *  - can inquire about queue
	 *
	 * PARAMETERS:
	 *  t             - Trace
	 *  shell         - Shell 
	 *  gssQueueManager     - Queue manager message is from
	 *  queueName     - Queue name
	 *  
	 * RETURNS:
	 *   True or False 
	 */
	public static boolean validateQueueName(GssTrace          t,
			Shell                shell,
			GssQueueManager gssQueueManager,
			String               queueName)
	{
		// General tracing setup
		t.in(1,"DashboardUtils.validateQueueName");

		// Check the name and validate it
		boolean result      = false;
		GssQueue gssQueue = new GssQueue(t,gssQueueManager,queueName);
		boolean isOutput = false;
		boolean isInput  = false;
		boolean isInquire = false;
		boolean exists    = false;
		int     count     = 0;
		String  errorMsg  = "";
		String  question  = "";
		// At most three authorities can be missing (put, get, inq), so three slots always suffice.
		// They fill in check order, and count is the number used.
		String auths[] = new String[3];

		// Authority checks run only for an existing queue. Otherwise count stays 0.
		exists = gssQueue.exists(t);
		if (exists)
		{
			isOutput = gssQueue.canPut(t);
			if (!isOutput)
			{
				auths[count++] = "put";
			}
			isInput = gssQueue.canGet(t);
			if (!isInput)
			{
				auths[count++] = "get";
			}
			isInquire = gssQueue.canInquire(t);
			if (!isInquire)
			{
				auths[count++] = "inq";
			}         
		}

		// Do we have the correct authority for this queue
		if (!exists)
		{
			// A queue that does not exist always yields false after the error dialog, with no
			// chance to proceed.
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_QUEUE_NOT_EXIST,queueName);
			GssMessageDialog.openError(shell, 
					DashboardUtilsString.getMessage("Application.Name.QueueDashboard"),
					errorMsg);
			result = false;
		}
		else
		{
			// With no missing authority, validation passes without any dialog.
			if (count==0)
			{
				result = true;
			}
			else
			{
				question = getQueueErrorMessage(queueName,auths, count);
				// Missing authorities do not reject outright. The user's answer to the confirm
				// dialog becomes the result.
				result = GssMessageDialog.openConfirm(shell, 
						DashboardUtilsString.getMessage("Application.Name.QueueDashboard"),
						UiIcons.get("com.melvomex.chat.icon.grail.16"),
						question,
						1);
			}
		}

		// Finished
		t.out(1,"DashboardUtils.validateQueueName");
		return result;
	}

	/*
	 * Validate topic name
	 * Checks that 
	 *  - can publish messages to topic
	 *  - can subscribe from topic
	 *
	 * PARAMETERS:
	 *  t             - Trace
	 *  shell         - Shell 
	 *  gssQueueManager     - Queue manager message is from
	 *  topicName     - Topic name
	 *  
	 * RETURNS:
	 *   True or False 
	 */
	public static boolean validateTopicName(GssTrace          t,
			Shell                shell,
			GssQueueManager gssQueueManager,
			String               topicName)
	{
		// General tracing setup
		t.in(1,"DashboardUtils.validateTopicName");

		// Check the name and validate it
		boolean result      = false;
		GssTopic gssTopic = new GssTopic(t,gssQueueManager,topicName,topicName);
		boolean isPublish   = false;
		boolean isSubscribe = false;
		boolean exists      = false;
		int     count       = 0;
		String  question    = "";
		String auths[] = new String[2];

		// A topic that does not exist skips the authority checks and leaves count at 0. It then
		// passes below without a dialog, unlike the queue check.
		exists = gssTopic.exists(t);
		if (exists)
		{
			isPublish = gssTopic.canPublish(t);
			if (!isPublish)
			{
				// At most two entries (pub, sub) go into the two-slot array.
				auths[count++] = "pub";
			}
			isSubscribe = gssTopic.canSubscribe(t);
			if (!isSubscribe)
			{
				auths[count++] = "sub";
			}
		}

		// Do we have the correct authority for this topic
		if (count==0)
		{
			result = true;
		}
		else
		{
			question = getTopicErrorMessage(topicName,auths, count);
			// With missing authorities, the result is the user's confirm answer.
			result = GssMessageDialog.openConfirm(shell, 
					DashboardUtilsString.getMessage("Application.Name.TopicDashboard"),
					UiIcons.get("com.melvomex.chat.icon.grail.16"),
					question,
					1);
		}

		// Finished
		t.out(1,"DashboardUtils.validateTopicName");
		return result;
	}

	/*
	 * Get error message when the user does not have the correct authorities
	 * to the queue
	 *
	 * PARAMETERS:
	 *  queueName     - Queue name
	 *  missingAuths  - Authorities which are missing 
	 *  count         - Count of missing authorities
	 *  
	 * RETURNS:
	 *   Error message string 
	 */
	private static String getQueueErrorMessage(String queueName,
			String  missingAuths[],
			int     count)
	{
		// The arguments are the missing authorities in check order, followed by the queue name.
		// For example, count 2 with put and inq gives {"put","inq",queueName} for GSS3502.
		String auths[] = new String[count+1];
		for (int j=0;j<count;j++)
		{
			auths[j] = missingAuths[j];
		}
		auths[count] = queueName;
		String errorMsg;

		// get the error message 
		switch (count)
		{
		case 1:
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_QUEUE_AUTHS_1,auths);
			break;
		case 2:
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_QUEUE_AUTHS_2,auths);
			break;
		case 3:
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_QUEUE_AUTHS_3,auths);
			break;
		// This is reached for any count outside 1 to 3. Only the queue name is passed as the
		// insert.
		default:
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_QUEUE_AUTHS,queueName);
			break;
		}
		return errorMsg;
	}

	/*
	 * Get error message when the user does not have the correct authorities
	 * to the topic
	 *
	 * PARAMETERS:
	 *  top           - Topic name
	 *  missingAuths  - Authorities which are missing 
	 *  count         - Count of missing authorities
	 *  
	 * RETURNS:
	 *   Error message string 
	 */
	private static String getTopicErrorMessage(String top, String missingAuths[], int count)
	{
		// The argument layout is the same as for queues, with the topic name last. For example,
		// {"sub",top} for GSS3508.
		String auths[] = new String[count+1];
		for (int j=0;j<count;j++)
		{
			auths[j] = missingAuths[j];
		}
		auths[count] = top;
		String errorMsg;

		// get the error message 
		switch (count)
		{
		case 1:
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_TOPIC_AUTHS_1,auths);
			break;
		case 2:
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_TOPIC_AUTHS_2,auths);
			break;
		// This is reached for any count outside 1 and 2, using only the topic name.
		default:
			errorMsg = DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_TOPIC_AUTHS,top);
			break;
		}
		return errorMsg;
	}
}
