// Stand-in for IBM MQ Explorer: the notify class that a plug-in registers with the host.
package com.ibm.mq.explorer.ui.extensions;

/**
 * Told what happens in the host. A plug-in names its class in the <code>class</code> attribute of its
 * <code>com.ibm.mq.explorer.ui.registerplugin</code> extension; the host creates one at its start and
 * sends every event to every registered class.
 */
public interface IExplorerNotify {

	void explorerClosing();

	void explorerInitialised();

	void explorerPreferenceChanged(ExplorerNotifyEvent event);

	boolean isPreventDeleteQueueManager(ExplorerNotifyEvent event);

	boolean isPreventRemoveQueueManager(ExplorerNotifyEvent event);

	boolean isPreventStopQueueManager(ExplorerNotifyEvent event);

	void pluginDisabled(ExplorerNotifyEvent event);

	void pluginEnabled(ExplorerNotifyEvent event);

	void queueManagerAdded(ExplorerNotifyEvent event);

	void queueManagerDeleted(ExplorerNotifyEvent event);

	void queueManagerHidden(ExplorerNotifyEvent event);

	void queueManagerRemoved(ExplorerNotifyEvent event);

	void queueManagerShown(ExplorerNotifyEvent event);

	void queueManagerStarted(ExplorerNotifyEvent event);

	void queueManagerStopped(ExplorerNotifyEvent event);

	void viewClosed(ExplorerNotifyEvent event);

	void viewOpened(ExplorerNotifyEvent event);
}
