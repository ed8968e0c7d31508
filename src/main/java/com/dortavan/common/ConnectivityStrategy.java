package com.dortavan.common;

/**
 * A way of watching the device's connectivity; a monitor watches only if its strategy is
 * supported on the device.
 */
public interface ConnectivityStrategy {
	boolean isSupported();
}
