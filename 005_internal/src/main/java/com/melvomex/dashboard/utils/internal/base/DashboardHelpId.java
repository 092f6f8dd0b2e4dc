package com.melvomex.dashboard.utils.internal.base;

/*********************************************************************************/
/** Help ids used within the bundle                                             **/
/**                                                                             **/
/*********************************************************************************/
public class DashboardHelpId 
{
	//********************************************
	//**  Members
	//********************************************

	// Copyright Notice
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";
	
	/**
	 * Every help id is BASE plus a suffix. For example, DIALOG_SELECT_QUEUE becomes
	 * "com.melvomex.dashboard.utils.wmq.Dialog_Select_Queue". The full strings must match the context
	 * ids the help system looks up, so changing BASE or a suffix changes what each screen links
	 * to.
	 */
	private final static String BASE = "com.melvomex.dashboard.utils.wmq.";

	// Dialogs
	public final static String DIALOG_MSG_GENERATOR_SETTINGS   = BASE+"Dialog_Msg_Generator_Settings";
	/**
	 * Each dialog id must stay unique, because two screens sharing a suffix would get the same
	 * help entry.
	 */
	public final static String DIALOG_MSG_CONSUMER_SETTINGS    = BASE+"Dialog_Msg_Consumer_Settings";
	public final static String DIALOG_MSG_PUBLISHER_SETTINGS   = BASE+"Dialog_Msg_Publisher_Settings";
	public final static String DIALOG_MSG_SUBSCRIBER_SETTINGS  = BASE+"Dialog_Msg_Subscriber_Settings";
	public final static String DIALOG_SELECT_QUEUE             = BASE+"Dialog_Select_Queue";
	public final static String DIALOG_SELECT_TOPIC             = BASE+"Dialog_Select_Topic";
	public final static String DIALOG_SET_TOPIC_STRING         = BASE+"Dialog_Set_Topic_String";

	// Views
	public final static String VIEW_MSG_CONSUMER_PROMPT        = BASE+"View_MsgConsumer_Prompt";
	public final static String VIEW_MSG_CONSUMER               = BASE+"View_MsgConsumer";
	public final static String VIEW_MSG_GENERATOR              = BASE+"View_MsgGenerator";
	public final static String VIEW_MSG_PUBLISHER              = BASE+"View_MsgPublisher";
	public final static String VIEW_MSG_SUBSCRIBER             = BASE+"View_MsgSubscriber";
	public final static String VIEW_QUEUE_DEPTH                = BASE+"View_QueueDepth";

	// Preference pages
	public final static String PREFERENCE_PAGE_QUEUE_DASHBOARD   = BASE+"Preference_QueueDashboard";
	/**
	 * The queue and topic preference pages differ only in suffix. Keep the suffixes distinct.
	 */
	public final static String PREFERENCE_PAGE_TOPIC_DASHBOARD   = BASE+"Preference_TopicDashboard";
	public final static String PREFERENCE_PAGE_QUEUE_DEFCONN     = BASE+"Preference_Queue_DefaultConnection";
	public final static String PREFERENCE_PAGE_TOPIC_DEFCONN     = BASE+"Preference_Topic_DefaultConnection";

	// Other
	public final static String DIALOG_MSG_ASK_DEFCONN          = BASE+"Dialog_Msg_Ask_DefConn";

	/*
	 * Constructor
	 */
	public DashboardHelpId() 
	{
	}

}
