/*
 * Abstract base broadcast receiver that holds a class-wide registration flag, false at start.
 */
package com.dortavan.dormi.plugin;

import android.content.BroadcastReceiver;

public abstract class BmEventBroadcastReceiver extends BroadcastReceiver {
	private static boolean registered = false;
}
