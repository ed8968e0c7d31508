package com.dortavan.dormi;

import android.os.Build;

/**
 * Facts about the installation the app runs in.
 */
public final class InstallState {

	private InstallState() {
	}

	/**
	 * Whether the app runs as an Android app inside Chrome (brand and manufacturer "chromium"),
	 * where the network interfaces cannot be enumerated.
	 */
	public static boolean isChromiumInstall() {
		return "chromium".equals(Build.BRAND) && "chromium".equals(Build.MANUFACTURER);
	}
}
