/*
 * Builds broadcast PendingIntents that carry an action code in the "ac" extra, and handles them
 * when they fire. UPGRADE and DIAL open an activity for the intent's data URI and post a
 * notification state update. SNOOZE, DELAY and UNSNOOZE act on the app's active SessionController,
 * each only in a matching session state.
 */
package com.dortavan.dormi.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

import unnamed.BillingState;
import unnamed.Logger2;
import unnamed.NotificationHelper;

public class NotificationActionReceiver extends BroadcastReceiver {
	@SuppressWarnings("unused")
	private final static Logger2 LOG = new Logger2(NotificationActionReceiver.class);

	/**
	 * Also what getInt returns when "ac" is missing, so such intents fall to the default branch.
	 */
	public static final int noAction = 0;

	public @interface NotificationAction {
		int UPGRADE = 101;
		/**dial the number given as intent data*/
		int DIAL = 102;

		int SNOOZE = 103;

		int UNSNOOZE = 104;

		int DELAY = 105;
	}

	/**
	 * A supplied baseIntent is changed in place by setClass and putExtra. It must carry the action
	 * checked in onReceive, or the broadcast is ignored. Each call takes a new request code, so
	 * PendingIntents that differ only in extras do not replace one another. With
	 * isUpgradeTransparent the intent is one-shot and immutable, otherwise mutable.
	 */
	public static PendingIntent createPendingIntent(Intent baseIntent, @NotificationAction int action, boolean isUpgradeTransparent) {
		final Intent effectiveIntent = baseIntent != null //
				? baseIntent //
				: new Intent("com.dortavan.dormi.action.NOTIFICATION_ACTION");
		effectiveIntent.setClass(BmApp.app, NotificationActionReceiver.class);
		effectiveIntent.putExtra("ac", action);
		return PendingIntent.getBroadcast(BmApp.app, //
				/*requestCode*/NotificationHelper.requestCodeCounter.incrementAndGet(),//
				effectiveIntent, PendingIntent.FLAG_UPDATE_CURRENT//
						|(isUpgradeTransparent //
						? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE//
						: PendingIntent.FLAG_MUTABLE));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"com.dortavan.dormi.action.NOTIFICATION_ACTION".equals(intent.getAction())) {
			return;
		}

		BaseBundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}

		final Uri url = intent.getData();
		final int ac = extras.getInt("ac");
		// A missing "nid" reads as 0.
		final int mNotificationId = extras.getInt("nid");
		switch (ac) {
			case NotificationAction.UPGRADE :
				final Intent _intent = new Intent(Intent.ACTION_SENDTO, url);
				// NEW_TASK is needed because the activity is started from the application context,
				// not an activity.
				_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BmApp.app.startActivity(_intent);
				NotificationHelper.postStateUpdate(mNotificationId);
				break;

			case NotificationAction.DIAL :
				final Intent dInt = new Intent(Intent.ACTION_DIAL, url);
				dInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BmApp.app.startActivity(dInt);
				NotificationHelper.postStateUpdate(mNotificationId);
				break;

			case NotificationAction.SNOOZE : {
				final SessionController activeSession = BmApp.app.activeSession;
				if (activeSession != null) {
					final BillingState state = activeSession.getState();
					if (state != null && state == BillingState.RUNNING) {
						// 10 minutes is 600000 ms.
						activeSession.scheduleWakeUp(/*snooze10Minutes*/ 10* DateUtils.MINUTE_IN_MILLIS);
					}
				}
				break;
			}

			case NotificationAction.DELAY : {
				final SessionController activeSession = BmApp.app.activeSession;
				if (activeSession != null) {
					final BillingState state = activeSession.getState();
					// The delay is measured from the current snooze end, or from now if that end
					// is negative. For example, with now 1000000 and end 1120000 the delay is
					// 120000 + 300000 = 420000 ms. With no end it is just 300000 ms. The end is
					// compared against uptimeMillis.
					if (state != null && state != BillingState.UNKNOWN && state.code == 2) {
						final long now = SystemClock.uptimeMillis();
						long elapsed = now;
						long memoryInBack = activeSession.stateFsm.getSnoozeEndTime();
						if (memoryInBack >= 0) {
							elapsed = memoryInBack;
						}
						elapsed = elapsed - now;
						elapsed += 5* DateUtils.MINUTE_IN_MILLIS;
						activeSession.scheduleWakeUp(elapsed);
					}
				}
				break;
			}

			case NotificationAction.UNSNOOZE : {
				final SessionController activeSession = BmApp.app.activeSession;
				if (activeSession != null) {
					final BillingState state = activeSession.getState();
					// Resuming applies only to a snoozed session; other states ignore the action.
					if (state != null && state == BillingState.SNOOZED) {
						activeSession.requestResume();
					}
				}
				break;
			}

			default :
				break;
		}
	}
}
