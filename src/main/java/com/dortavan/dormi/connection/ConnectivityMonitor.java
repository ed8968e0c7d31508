package com.dortavan.dormi.connection;

/**
 * Keeps the device's current network state. Changes are announced to the listeners registered
 * with ServiceLocator under {@link StateListener} and {@link TypeListener}.
 */
public interface ConnectivityMonitor {

	/** Told when any part of the network state has changed. */
	interface StateListener {
		void onNetworkStateChanged(NetworkStatus state);
	}

	/** Told when the kind of connectivity (type or flags codes) has changed. */
	interface TypeListener {
		void onNetworkTypeChanged(NetworkStatus state);
	}

	/** The most recently computed state; computed now if there is none. */
	NetworkStatus getState();

	/** Whether the device currently has a usable network interface. */
	boolean isConnected();
}
