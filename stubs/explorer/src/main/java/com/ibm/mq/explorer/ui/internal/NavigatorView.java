// Stand-in for IBM MQ Explorer: its navigator, the tree of queue managers with their queues and topics.
package com.ibm.mq.explorer.ui.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

import com.ibm.mq.MQException;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.CMQCFC;
import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;
import com.ibm.mq.headers.MQDataException;
import com.ibm.mq.headers.pcf.PCFMessage;
import com.ibm.mq.headers.pcf.PCFMessageAgent;
import com.ibm.mq.standin.StandInQueueManager;

/**
 * The queue managers of the IBM MQ stand-in, each connected as a client, with its local queues and topic
 * objects (system objects left out) listed by PCF inquiries. The pop-up menu carries the plug-ins'
 * contributions and, on a queue manager, Stop, Start and Remove, which tell the plug-ins.
 */
public class NavigatorView extends ViewPart {

	public static final String ID = "com.ibm.mq.explorer.ui.navigator";

	private final List<MQQmgrExtObject> queueManagers = new ArrayList<MQQmgrExtObject>();
	private final Map<MQExtObject, Object[]> children = new HashMap<MQExtObject, Object[]>();
	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return queueManagers.toArray();
			}

			public Object[] getChildren(Object element) {
				// Queues and topics are listed directly under their queue manager in this stub,
				// while the MQ Explorer navigator groups them into folders such as Queues and
				// Topics.
				return children.getOrDefault(element, new Object[0]);
			}

			public Object getParent(Object element) {
				return ((MQExtObject) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				MQExtObject object = (MQExtObject) element;
				boolean stopped = object instanceof MQQmgrExtObject && !((MQQmgrExtObject) object).isConnected();
				return object.getName() + (stopped ? " (stopped)" : "");
			}
		});
		for (StandInQueueManager qm : StandInQueueManager.all().values()) {
			MQQmgrExtObject qmgr = new MQQmgrExtObject(qm.getName(), "localhost", qm.getPort());
			queueManagers.add(qmgr);
			connect(qmgr);
		}
		viewer.setInput(queueManagers);
		viewer.expandAll();

		MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(this::fillMenu);
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(menu, viewer);
		getSite().setSelectionProvider(viewer);
	}

	private void fillMenu(IMenuManager menu) {
		Object[] selected = viewer.getStructuredSelection().toArray();
		if (selected.length == 1 && selected[0] instanceof MQQmgrExtObject) {
			MQQmgrExtObject qmgr = (MQQmgrExtObject) selected[0];
			// The plug-ins are told before the connection ends, so that their dashboards close while it still works.
			menu.add(action("Stop", qmgr.isConnected(), () -> {
				ExplorerNotifier.send(n -> n.queueManagerStopped(new ExplorerNotifyEvent(ExplorerNotifier.HOST_ID, qmgr)));
				disconnect(qmgr);
			}));
			menu.add(action("Start", !qmgr.isConnected(), () -> {
				connect(qmgr);
				ExplorerNotifier.send(n -> n.queueManagerStarted(new ExplorerNotifyEvent(ExplorerNotifier.HOST_ID, qmgr)));
			}));
			menu.add(action("Remove", true, () -> {
				queueManagers.remove(qmgr);
				ExplorerNotifier.send(n -> n.queueManagerRemoved(new ExplorerNotifyEvent(ExplorerNotifier.HOST_ID, qmgr)));
				disconnect(qmgr);
			}));
		}
		menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	private Action action(String text, boolean enabled, Runnable run) {
		Action action = new Action(text) {
			public void run() {
				run.run();
			}
		};
		action.setEnabled(enabled);
		return action;
	}

	/** Connects to a queue manager and lists its queues and topics. */
	private void connect(MQQmgrExtObject qmgr) {
		try {
			qmgr.connect();
			List<MQExtObject> objects = new ArrayList<MQExtObject>();
			PCFMessageAgent agent = new PCFMessageAgent(qmgr.getMQQueueManager());
			try {
				list(agent, qmgr, CMQCFC.MQCMD_INQUIRE_Q, CMQC.MQCA_Q_NAME, "com.ibm.mq.explorer.queue", objects);
				list(agent, qmgr, CMQCFC.MQCMD_INQUIRE_TOPIC, CMQC.MQCA_TOPIC_NAME, "com.ibm.mq.explorer.topic", objects);
			} finally {
				agent.disconnect();
			}
			children.put(qmgr, objects.toArray());
		} catch (Exception e) {
			MessageDialog.openError(getSite().getShell(), "Start", "Connecting to " + qmgr.getName() + " failed: " + e.getMessage());
		}
		refresh();
	}

	/** Adds the objects that a PCF inquiry on all names lists, leaving out the system objects. */
	private void list(PCFMessageAgent agent, MQQmgrExtObject qmgr, int command, int nameParameter, String mqType,
			List<MQExtObject> objects) throws Exception {
		PCFMessage request = new PCFMessage(command);
		request.addParameter(nameParameter, "*");
		if (command == CMQCFC.MQCMD_INQUIRE_Q) {
			request.addParameter(CMQC.MQIA_Q_TYPE, CMQC.MQQT_LOCAL);
		}
		try {
			for (PCFMessage response : agent.send(request)) {
				String name = response.getStringParameterValue(nameParameter).trim();
				// This stub always leaves out system objects, while MQ Explorer hides them by
				// default but lets the user show them.
				if (!name.startsWith("SYSTEM.")) {
					objects.add(new MQExtObject(name, mqType, qmgr));
				}
			}
		} catch (MQDataException e) {
			if (e.reasonCode != CMQC.MQRC_UNKNOWN_OBJECT_NAME) {
				throw e;
			}
		}
	}

	private void disconnect(MQQmgrExtObject qmgr) {
		try {
			qmgr.disconnect();
		} catch (MQException e) {
			MessageDialog.openError(getSite().getShell(), "Stop", "Disconnecting from " + qmgr.getName() + " failed: " + e.getMessage());
		}
		children.remove(qmgr);
		refresh();
	}

	private void refresh() {
		if (viewer.getInput() != null) {
			viewer.refresh();
			viewer.expandAll();
		}
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
