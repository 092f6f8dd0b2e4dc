/*
 * Pairs a topic string with an integer wildcard-usage code. The topic is fixed at construction,
 * and only the usage can be changed afterwards. toString returns just the topic, so printing or
 * concatenating the object shows the topic alone.
 */
package com.melvomex.dashboard.utils.internal.base;

/*********************************************************************************/
/** Topic string                                                                **/
/**                                                                             **/
/*********************************************************************************/
public class DashboardTopicString 
{
	//********************************************
	//**  Global Variables
	//********************************************
	private String          topicString = "";
	/**
	 * The default 0 matches WILDCARD_USAGE_NA, but the constructor always overwrites it.
	 */
	private int             wildcardUsage = 0;

	// Wild card usage
	public static final int WILDCARD_USAGE_NA                    = 0;
	public static final int WILDCARD_USAGE_TOPIC_LEVEL           = 1;
	public static final int WILDCARD_USAGE_CHARACTER_LEVEL       = 2;

	// Copyright Notice
	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	/*
	 * Constructor
	 */
	public DashboardTopicString(String topic, int wilduse) 
	{
		topicString = topic;
		wildcardUsage = wilduse;
	}
	
	/*
	 * Get topic string 
	 */
	public String getTopicString() 
	{
		return topicString;
	}
	
	/*
	 * Get wildcardUsage
	 */
	public int getWildcardUsage() 
	{
		return wildcardUsage;
	}
	
	/*
	 * Set wildcardUsage
	 */
	public void setWildcardUsage(int usage) 
	{
		// Any int is accepted here, not just the three WILDCARD_USAGE constants.
		wildcardUsage = usage;
		return;
	}
	
	/*
	 * Convert to string
	 */
	public String toString()
	{
		// The wildcard usage is left out, so two instances with the same topic but different usage
		// print the same text.
		return topicString;
	}
}
