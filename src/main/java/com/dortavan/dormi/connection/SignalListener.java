package com.dortavan.dormi.connection;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

/**
 * Phone listener of ConnectivityMonitorImpl: a change of the mobile service or data connection
 * state schedules a state update.
 */
public class SignalListener extends PhoneStateListener {
	private final ConnectivityMonitorImpl monitor;

	public SignalListener(ConnectivityMonitorImpl monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onServiceStateChanged(ServiceState serviceState) {
		monitor.scheduleUpdate();
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		monitor.scheduleUpdate();
	}
}
