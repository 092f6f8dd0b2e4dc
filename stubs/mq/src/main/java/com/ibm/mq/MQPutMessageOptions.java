// Stand-in for the IBM MQ classes for Java: the put-message options (MQPMO).
package com.ibm.mq;

/**
 * Options of a put.
 */
public class MQPutMessageOptions {

	public int options;
}
