package com.dortavan.dormi.connection;

import java.util.Objects;

/**
 * Remembers the Wi-Fi connection (SSID and address) seen when monitoring was last switched on,
 * so that switching it on again forces an update only if the Wi-Fi connection has changed.
 */
public final class WifiHelper {
	/** true while a connection has been remembered */
	private static boolean known;
	/** "SSID/address" of the remembered connection, or null for none */
	private static String lastConnection;

	private WifiHelper() {
	}

	/** Whether the Wi-Fi connection differs from the remembered one; remembers the current one. */
	public static synchronized boolean needsRefresh(ConnectivityMonitorImpl monitor) {
		NetworkInterfaceInfo wifi = ConnectivityMonitorImpl.getWifiNetworkInfo();
		String connection = wifi == null ? null : wifi.label + "/" + wifi.ipv4Address;
		boolean changed = !known || !Objects.equals(connection, lastConnection);
		known = true;
		lastConnection = connection;
		return changed;
	}

	/** Forgets the remembered connection. */
	public static synchronized void release() {
		known = false;
		lastConnection = null;
	}
}
