package com.dortavan.dormi.connection;

import com.dortavan.common.ConnectivityStrategy;

/**
 * Connectivity strategy of ConnectivityMonitorImpl: broadcast-based monitoring, supported when
 * it is enabled and the system's ConnectivityManager is available.
 */
public class ConnectivityWatcher implements ConnectivityStrategy {
	private final ConnectivityMonitorImpl monitor;
	private final boolean enabled;

	public ConnectivityWatcher(ConnectivityMonitorImpl monitor, boolean enabled) {
		this.monitor = monitor;
		this.enabled = enabled;
	}

	@Override
	public boolean isSupported() {
		return enabled && monitor.getConnectivityManager() != null;
	}
}
