/*
 * Runs as a foreground service that keeps the device awake while monitoring. onCreate enters
 * foreground mode with the initial notification and, if the typed start throws, retries once
 * without a service type. Only when one of these starts succeeds does it take a partial wake lock
 * and the lock from WifiLockUtil. It then reports the outcome to the MonitoringServiceListener
 * from ServiceLocator. onDestroy notifies that listener and releases both locks. The role from
 * settings, child or parent, chooses the foreground types and the lock tags.
 */
package com.dortavan.dormi.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import unnamed.ErrorReporter;
import unnamed.ForegroundServiceStarter;
import unnamed.Logger2;
import unnamed.MonitoringServiceListener;
import unnamed.NotificationHelper;
import unnamed.PeerRole;
import unnamed.ServiceLocator;
import unnamed.StateHolder;
import unnamed.WifiLockUtil;

public class MonitoringService extends Service {
	public final Logger2 log = new Logger2(MonitoringService.class);

	public PowerManager.WakeLock wakeLock;
	public StateHolder keepAlive;
	public Notification notification;
	public boolean foregroundStarted = false;
	public boolean isChild;
	public int foregroundFlags;

	@SuppressLint("MissingPermission")
	@SuppressWarnings("null")
	@Override
	public void onCreate() {
		// Must be set before startForegroundCompat, which picks service types from it, and before
		// the lock tags are built.
		isChild = BmApp.settings.lastMode == PeerRole.CHILD;
		super.onCreate();

		// Stays null only when the typed start succeeded, so the listener can tell a clean start
		// from a fallback start or a failure.
		Exception ex = null;
		try {
			notification = NotificationHelper.createInitialNotification();
			startForegroundCompat();
		} catch (Exception e) {
			log.e("Could not start foreground service", e);
			ErrorReporter.report(e, null);
			try {
				// fallback without a foreground service type
				int sdkVersion = Build.VERSION.SDK_INT;
				Notification localNotification = notification;
				if (sdkVersion >= Build.VERSION_CODES.Q) {
					ForegroundServiceStarter.start(this, localNotification);
				} else {
					startForeground(100, localNotification);
				}

				// Reached only if the fallback call did not throw; if both starts fail, no locks
				// are taken.
				foregroundStarted = true;

			} catch (Exception e1) {
				log.e("Fallback startForeground also failed", e1);
			}
			ex = e;
		}
		if (foregroundStarted) {
			log.f("Successfully started foreground service");

			// obtain wake lock
			Validate.isNull(wakeLock);
			// For example "ChildDevice:MonitoringService"; the lock below uses the same prefix
			// with a "WL" suffix.
			final String tag = (isChild ? "Child" : "Parent") + "Device:MonitoringService";
			wakeLock = ((PowerManager) BmApp.app.getSystemService(POWER_SERVICE)).newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, tag);
			wakeLock.acquire();

			Validate.isNull(keepAlive);
			keepAlive = WifiLockUtil.acquireWifiLock((isChild ? "Child" : "Parent") + "Device:MonitoringServiceWL");
		}

		((MonitoringServiceListener) ServiceLocator.get(MonitoringServiceListener.class))//
				.onMonitoringError(this, foregroundStarted && ex == null,/*exception*/ex, isForegroundActive());
	}

	/**
	 * True only for the child role after a successful start. On Q and older any such start counts.
	 * On newer versions the camera type must be among the requested flags, which on R and later
	 * happens only when keep-alive is enabled.
	 */
	public boolean isForegroundActive() {
		return foregroundStarted && isChild &&
				(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q || (foregroundFlags & ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA) == ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after killing it; the start intent
		// is not used.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent pIntent) {
		// Binding is not supported.
		return null;
	}

	/**
	 * On Q and later a child gets microphone, plus camera when keep-alive is on, but only from R;
	 * on Q itself a child passes 0 flags. A parent gets media playback. Before Q the plain call
	 * with id 100 is used. foregroundStarted is set only if no call threw.
	 */
	@SuppressWarnings("deprecation")
	public void startForegroundCompat() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			foregroundFlags = 0;
			if (isChild) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					foregroundFlags = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
					if (BmApp.settings.isKeepAliveEnabled()) {
						foregroundFlags |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
					}
				}
			} else {
				foregroundFlags = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
			}
			ForegroundServiceStarter.startWithType(this, notification, foregroundFlags);
		} else {
			//noinspection deprecation
			startForeground(100, notification);
		}
		foregroundStarted = true;
	}

	/**
	 * The listener is told first, while the locks are still held; each lock is released once and
	 * its field cleared, so a second call does nothing.
	 */
	@Override
	public void onDestroy() {
		((MonitoringServiceListener) ServiceLocator.get(MonitoringServiceListener.class)).onMonitoringStopped(this);

		if (keepAlive != null) {
			WifiLockUtil.releaseWifiLock(keepAlive);
			keepAlive = null;
		}

		{
			final PowerManager.WakeLock lock = wakeLock;
			if (lock == null) {
				return;
			}
			Validate.notNull(lock);
			lock.release();
			wakeLock = null;
		}
	}
}
