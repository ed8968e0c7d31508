package com.dortavan.dormi.connection;

import unnamed.ServiceLocator;

/**
 * Posted by ConnectivityMonitorImpl when the type or flags of its state have changed: hands the
 * new state to every {@link ConnectivityMonitor.TypeListener} registered with ServiceLocator.
 */
public class TypeRunnable implements Runnable {
	private final ConnectivityMonitorImpl monitor;

	public TypeRunnable(ConnectivityMonitorImpl monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		NetworkStatus state = monitor.getState();
		for (ConnectivityMonitor.TypeListener listener : ServiceLocator.getAll(ConnectivityMonitor.TypeListener.class, false)) {
			listener.onNetworkTypeChanged(state);
		}
	}
}
