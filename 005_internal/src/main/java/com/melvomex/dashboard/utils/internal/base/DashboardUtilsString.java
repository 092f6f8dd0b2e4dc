package com.melvomex.dashboard.utils.internal.base;

import com.melvomex.utils.internal.base.GssExternalMessage;
import com.melvomex.utils.internal.trace.GssTrace;
import com.melvomex.utils.internal.trace.GssTraceException;

/**
 * String constants used by several Dashboard Views
 *
 */
public class DashboardUtilsString {
	
	public static final String COPYRIGHT_NOTICE = "(c) Example Corp 2010, 2015"; //$NON-NLS-1$

	
	/**
	 * Public and replaced on every successful loadMessages call; stays null if the first load
	 * fails.
	 */
	public static GssExternalMessage messages = null;
	static {
	    // Runs once when the class is first used, loading with the default trace before any
	    // getMessage call can run.
	    loadMessages(GssTrace.getDefault());
	}
	
	public static void loadMessages(GssTrace t) {
		try {
			// The message file is looked up under this class's own qualified name with this
			// class's loader, so moving or renaming the class means moving the message file with
			// it.
			messages = new GssExternalMessage(t, "com.melvomex.dashboard.utils.internal.base.DashboardUtilsString", DashboardUtilsString.class.getClassLoader()); //$NON-NLS-1$
		} catch (Exception e) {
			// A load failure is reported only while tracing is on; otherwise it is dropped, and
			// messages keeps whatever value it had before.
			if (GssTrace.isTracing) {
				GssTraceException.format(t, "DashboardUtilsString.loadMessages", "Error loading Dashboard Utilities strings", e); //$NON-NLS-1$
			}
		}
	}

    /**
     * Gets a messages and does not substitue any parms.
     * @param s This is the key, e.g., <code>DashboardUtilsString.APP_NAME_QUEUEDASHBOARD</code>
     * @return message from the ResourceBundle
     */
    public static String getMessage(String s) {
        // If loading failed, messages is null and this and the other getMessage overloads throw
        // NullPointerException.
        return messages.getMessage(s);
    }
    
	/**
	 * Gets a messages and substitutes a single parm
	 * 
	 * @param s This is the key, e.g., <code>DashboardUtilsString.APP_NAME_QUEUEDASHBOARD</code>
	 * @param in This is the String that is substituted into the message. 
	 * 
	 * @return message from the ResourceBundle
	 */
	public static String getMessage(String s, String in) {
		return messages.getMessage(s, in);
	}

	/**
	 * Gets a messages and substitutes a series of parms in the order in the array
	 * 
	 * @param s This is the key, e.g., <code>DashboardUtilsString.APP_NAME_QUEUEDASHBOARD</code>
	 * @param in This is the String array that is substitued into the message.
	 * 
	 * @return message from the ResourceBundle
	 */
	public static String getMessage(String s, String[] in) {
		// The array items fill the message's substitution places in array order.
		return messages.getMessage(s, in);
	}
	
	// The application dialog/window name for the Queue Dashboard. 
	public static final String APP_NAME_QUEUEDASHBOARD = "Application.Name.QueueDashboard"; //$NON-NLS-1$
	// The application dialog/window name for the Topic Dashboard. 
	public static final String APP_NAME_TOPICDASHBOARD = "Application.Name.TopicDashboard";	 //$NON-NLS-1$
	
	// Dashboard preference dialogs - Utilities labels

	/** The dialog text for the message Size label. */
	public static final String DLG_TEXT_MSGSIZE = "Dialog.Text.MsgSize"; //$NON-NLS-1$

	// Dashboard preference dialogs (Generator/Consumer/Publisher/Subscriber) - Data tab labels
	
	/** The dialog text for the generate persistent messages label. */
	public static final String DLG_TEXT_GENPERSISTMSGS = "Dialog.Text.GeneratePersistentMsgs"; //$NON-NLS-1$
	/** The dialog text for the auto stop checkbox label. */
	public static final String DLG_TEXT_AUTOSTOP = "Dialog.Text.AutoStop"; //$NON-NLS-1$
	
	// Dashboard preference dialogs title texts - Utilities labels

	/** The dialog text for the Generator settings title label. */
	public static final String DLG_TITLE_GEN_SETTINGS = "Dialog.Title.GeneratorSettings";	 //$NON-NLS-1$
	/** The dialog text for the Consumer settings title label. */
	public static final String DLG_TITLE_CON_SETTINGS = "Dialog.Title.ConsumerSettings";	 //$NON-NLS-1$
	/** The dialog text for the PUblisher settings title label. */
	public static final String DLG_TITLE_PUB_SETTINGS = "Dialog.Title.PublisherSettings";	 //$NON-NLS-1$
	/** The dialog text for the Subscriber settings title label. */
	public static final String DLG_TITLE_SUB_SETTINGS = "Dialog.Title.SubscriberSettings";	 //$NON-NLS-1$
	

	// Dashboard preference dialogs (Consumer/Subscriber) labels

	/** The dialog text for the Minimum interval consumed label. */
	public static final String DLG_TEXT_MININTERVALCONSUMED = "Dialog.Text.MinIntervalConsumed"; //$NON-NLS-1$
	/** The dialog text for the Limit messages consumed label. */
	public static final String DLG_TEXT_LIMITMSGSCONSUMED = "Dialog.Text.LimitMsgsConsumed"; //$NON-NLS-1$
	
	// Dashboard preference dialogs (Generator/Consumer/Publisher/Subscriber) labels

	/** The dialog text for the Setting label. */
	public static final String DLG_TEXT_SETTINGS = "Dialog.Text.Settings"; //$NON-NLS-1$
	/** The dialog text for the Start label. */
	public static final String DLG_TEXT_START = "Dialog.Text.Start"; //$NON-NLS-1$
	/** The dialog text for the Stop label. */
	public static final String DLG_TEXT_STOP = "Dialog.Text.Stop"; //$NON-NLS-1$

	
	// Performance monitor view labels - Utilities labels

	/** The View text for the Rate of consuming messages label. */
	public static final String DLG_TEXT_RATEOFCONSUMING = "Dialog.Text.RateOfConsuming"; //$NON-NLS-1$


	// Performance monitor view labels

	/** The View text for the Minimum interval generated label. */
	public static final String DLG_TEXT_MININTERVALGENERATED = "Dialog.Text.MinIntervalGenerated"; //$NON-NLS-1$
	/** The View text for the Minimum interval published label. */
	public static final String DLG_TEXT_MININTERVALPUBLISHED = "Dialog.Text.MinIntervalPublished"; //$NON-NLS-1$
	/** The View text for the Limit messages generated label. */
	public static final String DLG_TEXT_LIMITMSGSGENERATED = "Dialog.Text.LimitMsgsGenerated"; //$NON-NLS-1$
	/** The View text for the Limit messages published label. */
	public static final String DLG_TEXT_LIMITMSGSPUBLISHED = "Dialog.Text.LimitMsgsPublished"; //$NON-NLS-1$
	/** The View text for the Rate of generating messages label. */
	public static final String DLG_TEXT_RATEOFGENERATING = "Dialog.Text.RateOfGenerating"; //$NON-NLS-1$
	/** The View text for the Rate of publishing message label. */
	public static final String DLG_TEXT_RATEOFPUBLISHING = "Dialog.Text.RateOfPublishing"; //$NON-NLS-1$
	
	// SelectQueueDialog labels
	
	/** The dialog title for selecting a queue. */
	public static final String DLG_TITLE_SELECTQUEUE = "Dialog.Title.SelectQueue"; //$NON-NLS-1$

	/** The dialog text for the Queue name. */
	public static final String DLG_TEXT_QUEUENAME = "Dialog.Text.QueueName"; //$NON-NLS-1$
	
	// SelectTopicDialog - Utilities labels
	
	/** The dialog title for selecting a topic */
	public static final String DLG_TITLE_SELECTTOPIC = "Dialog.Title.SelectTopic"; //$NON-NLS-1$
	
	/** The dialog text for the Topic name */
	public static final String DLG_TEXT_TOPICNAME = "Dialog.Text.TopicName"; //$NON-NLS-1$
	
	/** The dialog text for the Browse button */
	public static final String DLG_TEXT_BROWSE = "Dialog.Text.Browse"; //$NON-NLS-1$

	// Performance monitor view labels - Utilities labels

	/** The View text for the Graph label. */
	public static final String VIEW_TEXT_GRAPH = "View.Text.Graph"; //$NON-NLS-1$
	/** The View text for the Dial / Gauge label. */
	public static final String VIEW_TEXT_DIAL = "View.Text.Dial"; //$NON-NLS-1$
	/** The View text for the Meter label. */
	public static final String VIEW_TEXT_METER = "View.Text.Meter"; //$NON-NLS-1$
	/** The View text for the Figures label. */
	public static final String VIEW_TEXT_FIGURES = "View.Text.Figures"; //$NON-NLS-1$
	/** The View text for the Set label. */
	public static final String VIEW_TEXT_SET = "View.Text.Set"; //$NON-NLS-1$


	// Dashboard topic monitor view labels

	/** The View text for the Publishing on topic label. */
	public static final String VIEW_TEXT_PUBLISHINGON = "View.Text.PublishingOn"; //$NON-NLS-1$
	/** The View text for the Subscribing to label. */
	public static final String VIEW_TEXT_SUBSCRIBINGTO = "View.Text.SubscribingTo"; //$NON-NLS-1$
	
	// Dashboard subscriber view title label
	
	/** The View text for the New subscriber View Title label */
	public static final String VIEW_TEXT_NEWSUBSCRIBERVIEW = "View.Text.NewSubscriberView"; //$NON-NLS-1$
	
	// Set Topic String dialog - Utilities label
	
	/** The dialog text for the dialog title */	
	public static final String DLG_TITLE_SETTOPICSTRING = "Dialog.Title.SetTopicString"; //$NON-NLS-1$

	/** The dialog text for the Topic string */	
	public static final String DLG_TEXT_TOPICSTRING = "Dialog.Text.TopicString"; //$NON-NLS-1$

	/** The dialog text for the wildcard string usage */	
	public static final String DLG_TEXT_WILDCARDUSAGE = "Dialog.Text.WildcardUsage"; //$NON-NLS-1$

	/** The dialog text for the topic string levels usage */	
	public static final String DLG_TEXT_TOPICLEVEL = "Dialog.Text.TopicLevel"; //$NON-NLS-1$

	/** The dialog text for the string characters usage */	
	public static final String DLG_TEXT_CHARLEVEL = "Dialog.Text.CharLevel"; //$NON-NLS-1$
	
	/**
	 * Key for the About menu text of the queue dashboard.
	 */
	public static final String MENU_ABOUT_QUEUE_TEXT = "Menu.About.Queue.Text";  //$NON-NLS-1$

	/**
	 * Key for the About menu text of the topic dashboard.
	 */
	public static final String MENU_ABOUT_TOPIC_TEXT = "Menu.About.Topic.Text";  //$NON-NLS-1$
	
	/**
	 * Keys for texts used by the queue and topic selection dialogs.
	 */
	public static final String DIALOG_SELECT_GET_QUEUE_NAMES = "Dialog.Select.Get.Queue.Names";  //$NON-NLS-1$

	public static final String DIALOG_SELECT_GET_TOPIC_STRINGS = "Dialog.Select.Get.Topic.Strings";  //$NON-NLS-1$
	
	/** The View text for the Show/Hide messages label. */
	public static final String VIEW_TEXT_SHOW_HIDE_MSGS = "View.Text.ShowHideMsgs"; //$NON-NLS-1$

	/**
	 * Keys for the names of the dashboard views.
	 */
	public static final String VIEW_NAME_GENERATOR = "View.Name.Generator";  //$NON-NLS-1$
	
	public static final String VIEW_NAME_CONSUMER = "View.Name.Consumer";  //$NON-NLS-1$
	
	public static final String VIEW_NAME_PUBLISHER = "View.Name.Publisher";  //$NON-NLS-1$

	public static final String VIEW_NAME_SUBSCRIBER = "View.Name.Subscriber";  //$NON-NLS-1$
	
	public static final String VIEW_NAME_QUEUEDEPTH = "View.Name.QueueDepth";  //$NON-NLS-1$
	
	/**
	 * "Prefence" is part of the key text and has to match the message file entry exactly, so the
	 * spelling here cannot change on its own.
	 */
	public static final String PREFERENCE_TEXT_VIEW_SHOW = "Prefence.Text.View.Show"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_GRAPH = "Prefence.Text.Graph"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_DIAL = "Prefence.Text.Dial"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_METER = "Prefence.Text.Meter"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_FIGURES = "Prefence.Text.Figures"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_VIEW_MSGVIEWER = "Prefence.Text.View.MsgViewer"; //$NON-NLS-1$
	/**
	 * Keys for the default connection preference choices; the matching explanation texts follow
	 * below.
	 */
	public static final String PREFERENCE_TEXT_NO_DEFCONN = "Prefence.Text.No.DefConn"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_DEF_CONN = "Prefence.Text.Def.Conn"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_AT_STARTUP = "Prefence.Text.At.Startup"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_ALWAYS_DEFCONN = "Prefence.Text.Always.DefConn"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_ASK_DEFCONN = "Prefence.Text.Ask.DefConn"; //$NON-NLS-1$
	public static final String PREFERENCE_TEXT_IGNORE_DEFCONN = "Prefence.Text.Ignore.DefConn"; //$NON-NLS-1$
	public static final String PREFERENCE_EXPLAIN_ALWAYS_DEFCONN = "Prefence.Explain.Always.DefConn"; //$NON-NLS-1$
	public static final String PREFERENCE_EXPLAIN_ASK_DEFCONN = "Prefence.Explain.Ask.DefConn"; //$NON-NLS-1$
	public static final String PREFERENCE_EXPLAIN_IGNORE_DEFCONN = "Prefence.Explain.Ignore.DefConn"; //$NON-NLS-1$
	/**
	 * Key for the button that deletes the default connection, followed by the key for the
	 * confirmation message of that deletion.
	 */
	public static final String PREFERENCE_BUTTON_DELETE_DEFCONN = "Prefence.Button.Delete.DefConn"; //$NON-NLS-1$
	public static final String MESSAGE_CONFIRM_DELETE_DEFCONN = "Message.Confirm.Delete.DefConn"; //$NON-NLS-1$
	/**
	 * This key begins with "Preference." unlike the keys above it; each key must match its message
	 * file entry character for character.
	 */
	public static final String PREFERENCE_EXPLAIN_DEFCONN = "Preference.Explain.DefConn"; //$NON-NLS-1$

	
}
