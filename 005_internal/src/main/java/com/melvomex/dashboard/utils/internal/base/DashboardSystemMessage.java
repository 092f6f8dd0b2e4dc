package com.melvomex.dashboard.utils.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/*********************************************************************************/
/** System messages used in the application                                     **/
/**    class with static definitions                                            **/
/**                                                                             **/
/*********************************************************************************/
public class DashboardSystemMessage                                         
{
	//********************************************
	//**  Members
	//********************************************

	// Copyright Notice 
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	// File containing messages
	private final static String     MESSAGE_FILE        = "com.melvomex.dashboard.utils.internal.base.DashboardSystemMessages";
	/**
	 * This is null until loading succeeds. The getMessage methods use it without a null check, so
	 * after a failed load they throw NullPointerException.
	 */
	public               static GssExternalMessage messages            = null;           

	// Constant Message Identifiers
	public final static String ERROR_QUEUE_NOT_EXIST                      = "GSS3500";
	/**
	 * The _1, _2 and _3 variants are chosen by how many authorities are missing (see
	 * DashboardUtils). Every id must exist as a key in MESSAGE_FILE.
	 */
	public final static String ERROR_MISSING_QUEUE_AUTHS_1                = "GSS3501";
	public final static String ERROR_MISSING_QUEUE_AUTHS_2                = "GSS3502";
	public final static String ERROR_MISSING_QUEUE_AUTHS_3                = "GSS3503";
	public final static String ERROR_MISSING_QUEUE_AUTHS                  = "GSS3504";
	public final static String ERROR_UNKNOWN                              = "GSS3505";
	public final static String ERROR_MISSING_AUTH                         = "GSS3506";
	public final static String ERROR_TOPIC_NOT_EXIST                      = "GSS3507";
	public final static String ERROR_MISSING_TOPIC_AUTHS_1                = "GSS3508";
	public final static String ERROR_MISSING_TOPIC_AUTHS_2                = "GSS3509";
	public final static String ERROR_MISSING_TOPIC_AUTHS                  = "GSS3510";
	public final static String PROMPT_TO_CONSUME_MESSAGES                 = "GSS3511";
	public final static String PROMPT_TO_USE_DEFAULT_CONNECTION           = "GSS3512";
	public final static String NO_LOCAL_QUEUES_FOUND                      = "GSS3513";

	/*
	 * Load messages when the class is initialised
	 */
	static{ loadMessages(GssTrace.getDefault());}

	/*
	 * Load messages
	 * 
	 * PARAMETERS:
	 *   t   - Trace
	 */
	public static void loadMessages(GssTrace t)
	{
		String msg = "";
		// This runs from the static initializer. Catching here means a missing or broken message
		// file does not make class initialization fail with ExceptionInInitializerError.
		try
		{
			// Load messages from file
			messages = new GssExternalMessage(t,
					MESSAGE_FILE,
					DashboardSystemMessage.class.getClassLoader());
		}
		catch (Exception e)
		{
			msg = "Error loading GSS system messages file "+MESSAGE_FILE;
			// The failure is reported only when tracing is on. Otherwise it passes silently and
			// messages stays null.
			if (GssTrace.isTracing) GssTraceException.format(t,"DashboardSystemMessage.loadMessages",msg,e);
		}

		return;
	}

	/*
	 * Return a message
	 * 
	 * PARAMETERS:
	 *   key   - Message key
	 *   
	 * RETURN:
	 *  Return the message 
	 */
	public static String getMessage(String key)
	{
		return messages.getMessage(key);
	}


	/*
	 * Return a message
	 * 
	 * PARAMETERS:
	 *   key      - Message key
	 *   argument - Message argument (inserted into message text) 
	 *   
	 * RETURN:
	 *  Return the message with arguments inserted
	 */
	public static String getMessage(String key, String argument )
	{
		return messages.getMessage(key,argument);
	}

	/*
	 * Return a message including args
	 * 
	 * PARAMETERS:
	 *   key      - Message key
	 *   arguments - Message arguments (inserted into message text) 
	 *   
	 * RETURN:
	 *  Return the message with arguments inserted
	 */
	public static String getMessage(String key, String[] arguments )
	{
		// The array elements fill the message's inserts in order.
		return messages.getMessage(key,arguments);
	}
}
