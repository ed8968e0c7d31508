/*
 * Keeps the device awake and Wi-Fi active while monitoring runs, as a sticky foreground service.
 * onCreate takes a partial wake lock and a Wi-Fi lock, shows the foreground notification, then
 * tells the MonitoringListener from ServiceLocator that monitoring started. onDestroy undoes these
 * steps in reverse order.
 */
package com.dortavan.dormi.service.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.dortavan.common.Validate;
import unnamed.ServiceLocator;
import unnamed.Logger2;
import unnamed.NotificationHelper;
import unnamed.StateHolder;
import unnamed.WifiLockUtil;
import com.dortavan.dormi.util.WakeLocks;

public class MonitoringService extends Service {
	protected static final Logger2 log = new Logger2(MonitoringService.class);

	private PowerManager.WakeLock partialWakeLock;
	private StateHolder wifiLock;

	@Override
	public void onCreate() {
		super.onCreate();

		// The locks are taken before the listener is notified, so monitoring work never starts
		// without them.
		acquirePartialWakeLock();
		acquireWifiLock();

		startForeground(100, NotificationHelper.createInitialNotification());
		ServiceLocator.get(MonitoringListener.class).onMonitoringStarted(this);
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		// With START_STICKY, the system restarts a killed service and passes a null intent, so a
		// null here means the previous instance died.
		if (intent== null){
			log.e("detected previous crash");
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Teardown runs in reverse of onCreate: the listener stops first, then the Wi-Fi lock and
		// wake lock are released.
		stopForeground(true);
		ServiceLocator.get(MonitoringListener.class).onMonitoringStopped();
		releaseWifiLock();
		releasePartialWakeLock();
	}

	private final void acquirePartialWakeLock() {
		Validate.isNull(partialWakeLock);
		partialWakeLock = WakeLocks.acquirePartial("MonitoringServicePWL");
	}

	private final void acquireWifiLock() {
		Validate.isNull(wifiLock);
		wifiLock = WifiLockUtil.acquireWifiLock("MonitoringServiceWL");
	}

	private final void releaseWifiLock() {
		WifiLockUtil.releaseWifiLock(wifiLock);
		// Nulling the field lets the next acquire start from an empty field.
		wifiLock = null;
	}

	private final void releasePartialWakeLock() {
		WakeLocks.releasePartial(partialWakeLock);
		partialWakeLock = null;
	}

}
