package com.dortavan.dormi.connection;

import unnamed.ServiceLocator;

/**
 * Posted by ConnectivityMonitorImpl when the type or flags of its state have changed: hands the
 * new state to the {@link ConnectivityMonitor.TypeListener}s registered with ServiceLocator.
 */
public class TypeRunnable implements Runnable {
	private final ConnectivityMonitorImpl monitor;

	public TypeRunnable(ConnectivityMonitorImpl monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		NetworkStatus state = monitor.getState();
		ServiceLocator.get(ConnectivityMonitor.TypeListener.class).onNetworkTypeChanged(state);
	}
}
