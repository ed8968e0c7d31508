package com.dortavan.dormi.connection;

import java.util.List;
import java.util.Objects;

import unnamed.ConnectivityType;

/**
 * One snapshot of the device's network state: the typed interfaces and the system flags read
 * with them. Two snapshots are equal when every part is equal.
 */
public class NetworkStatus {
	/** flag bits of {@link #getFlagsCode()} */
	public static final int FLAG_AIRPLANE_MODE = 1;
	public static final int FLAG_WIFI_SUSPEND_OPTIMIZED = 2;
	public static final int FLAG_MOBILE = 4;
	public static final int FLAG_ROAMING = 8;

	public final List<NetworkInterfaceInfo> networks;
	public final boolean airplaneMode;
	public final boolean wifiSuspendOptimized;
	/** type of the active network, or null when no network is active */
	public final ConnectivityType activeType;
	public final boolean mobile;
	public final boolean roaming;

	public NetworkStatus(List<NetworkInterfaceInfo> networks, boolean airplaneMode,
			boolean wifiSuspendOptimized, ConnectivityType activeType, boolean mobile, boolean roaming) {
		this.networks = networks;
		this.airplaneMode = airplaneMode;
		this.wifiSuspendOptimized = wifiSuspendOptimized;
		this.activeType = activeType;
		this.mobile = mobile;
		this.roaming = roaming;
	}

	/** ordinal of the active network type, or -1 when none is active */
	public int getTypeCode() {
		return activeType == null ? -1 : activeType.ordinal();
	}

	/** the FLAG_* bits that are set in this state */
	public int getFlagsCode() {
		return (airplaneMode ? FLAG_AIRPLANE_MODE : 0) | (wifiSuspendOptimized ? FLAG_WIFI_SUSPEND_OPTIMIZED : 0)
				| (mobile ? FLAG_MOBILE : 0) | (roaming ? FLAG_ROAMING : 0);
	}

	/** connected when at least one interface has a usable address */
	public boolean isConnected() {
		return !networks.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof NetworkStatus))
			return false;
		NetworkStatus other = (NetworkStatus) o;
		return airplaneMode == other.airplaneMode && wifiSuspendOptimized == other.wifiSuspendOptimized
				&& activeType == other.activeType && mobile == other.mobile && roaming == other.roaming
				&& networks.equals(other.networks);
	}

	@Override
	public int hashCode() {
		return Objects.hash(networks, activeType, getFlagsCode());
	}

	@Override
	public String toString() {
		return "NetworkStatus [type=" + activeType + ", flags=" + getFlagsCode() + ", " + networks + "]";
	}
}
