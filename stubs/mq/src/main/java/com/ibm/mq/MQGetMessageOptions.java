// Stand-in for the IBM MQ classes for Java: the get-message options (MQGMO).
package com.ibm.mq;

/**
 * Options of a get: with MQGMO_WAIT the get waits up to waitInterval milliseconds (-1 = without limit).
 */
public class MQGetMessageOptions {

	public int options;
	public int waitInterval;
}
