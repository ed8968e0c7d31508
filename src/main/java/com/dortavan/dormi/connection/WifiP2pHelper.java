package com.dortavan.dormi.connection;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Locale;

/**
 * Reads the Wi-Fi Direct broadcasts into the P2P fields of ConnectivityMonitorImpl (connected
 * flag, group interface name and network name, own P2P MAC address) and schedules an update.
 */
public final class WifiP2pHelper {

	private WifiP2pHelper() {
	}

	@SuppressWarnings("deprecation")
	public static void handleIntent(Intent intent, ConnectivityMonitorImpl monitor) {
		String action = intent.getAction();
		if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
			NetworkInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
			WifiP2pGroup group = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
			boolean connected = info != null && info.isConnected();
			ConnectivityMonitorImpl.p2pConnected = connected;
			ConnectivityMonitorImpl.p2pInterfaceName = connected && group != null ? group.getInterface() : null;
			ConnectivityMonitorImpl.p2pSsid = connected && group != null ? group.getNetworkName() : null;
			monitor.scheduleUpdate();
		} else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
			WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
			String address = device != null ? device.deviceAddress : null;
			ConnectivityMonitorImpl.p2pHardwareAddress = address != null ? address.toLowerCase(Locale.US) : null;
			monitor.scheduleUpdate();
		}
	}
}
