package com.dortavan.dormi.connection;

import unnamed.ServiceLocator;

/**
 * Posted by ConnectivityMonitorImpl when its state has changed: hands the new state to every
 * {@link ConnectivityMonitor.StateListener} registered with ServiceLocator.
 */
public class StateRunnable implements Runnable {
	private final ConnectivityMonitorImpl monitor;

	public StateRunnable(ConnectivityMonitorImpl monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		NetworkStatus state = monitor.getState();
		ConnectivityMonitorImpl.logger.debug("network state: " + state);
		ServiceLocator.get(ConnectivityMonitor.StateListener.class).onNetworkStateChanged(state);
	}
}
