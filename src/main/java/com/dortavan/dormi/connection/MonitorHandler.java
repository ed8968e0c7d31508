package com.dortavan.dormi.connection;

import android.os.Handler;
import android.os.Message;

import com.dortavan.dormi.BmApp;

/**
 * Handler of ConnectivityMonitorImpl on the app's worker thread. Message 1 rebuilds the state and
 * broadcasts it; messages 2 and 3, sent 5 s after the receiver and the phone listener are
 * registered, ask for one more update in case the first broadcasts were missed.
 */
public class MonitorHandler extends Handler {
	private final ConnectivityMonitorImpl monitor;

	public MonitorHandler(ConnectivityMonitorImpl monitor) {
		super(BmApp.mainHandler.getLooper());
		this.monitor = monitor;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // MSG_BROADCAST_STATE
			monitor.refreshNow();
			break;
		case 2: // MSG_REGISTER_RECEIVER
		case 3: // MSG_REGISTER_LISTENER
			monitor.scheduleUpdate();
			break;
		default:
			break;
		}
	}
}
