// Stand-in for the IBM MQ classes for Java: the PCF constants that the dashboards use, with IBM MQ's values.
package com.ibm.mq.constants;

/**
 * PCF constants.
 */
public interface CMQCFC {

	int MQCMD_INQUIRE_Q = 13;
	int MQCMD_INQUIRE_TOPIC = 174;
	int MQIACF_Q_ATTRS = 1002;
	int MQIACF_TOPIC_ATTRS = 1269;
	int MQRCCF_COMMAND_FAILED = 3008;
	int MQRCCF_CFST_PARM_ID_ERROR = 3015;
}
