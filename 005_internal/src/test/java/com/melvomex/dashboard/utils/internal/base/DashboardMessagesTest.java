package com.melvomex.dashboard.utils.internal.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The message bundles load by the base names the code names, and fill their inserts in order.
 */
public class DashboardMessagesTest {

	@Test
	public void systemMessageFillsInsertsInOrder() {
		assertEquals("GSS3502E: You are not authorised to put or get messages on queue Q1.",
				DashboardSystemMessage.getMessage(DashboardSystemMessage.ERROR_MISSING_QUEUE_AUTHS_2,
						new String[] { "put", "get", "Q1" }));
	}

	@Test
	public void stringWithOneInsertAndMissingKey() {
		assertEquals("Local queue on queue manager QM1:", DashboardUtilsString.getMessage("Dialog.Text.QueueName", "QM1"));
		assertEquals("No.Such.Key", DashboardUtilsString.getMessage("No.Such.Key"));
	}
}
