/*
 * Checks whether newly counted referrals have unlocked a reward and, if so, shows a notification.
 * When the referral state is ready, the constructor starts a ReferralPollTask. onHandleIntent
 * waits for that task to finish, then compares the current referral count against the count
 * captured when the instance was created.
 */
package com.dortavan.dormi.referrals;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.service.ServiceNotifier;

public class ReferralsPollingService extends IntentService {

	/**
	 * Captured when the instance is created, before the poll task starts; a value of -1 skips the
	 * reward check.
	 */
	long lastSeenCount = BmApp.referralState.referralCount;

	boolean hasPollingTask = false;
	ReferralPollTask pollingTask;

	public ReferralsPollingService() {
		this("ReferralsPollingService");
	}

	public ReferralsPollingService(final String name) {
		super(name);
		if (BmApp.referralState.isReady()) {
			pollingTask = new ReferralPollTask();
			pollingTask.execute();
			hasPollingTask = true;
		}
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		if (!hasPollingTask)
			return;

		// Busy-waits on the service's worker thread in 100 ms steps and ignores interruptions.
		while (pollingTask.getStatus() != AsyncTask.Status.FINISHED) {
			try {
				Thread.sleep(100);
			} catch (Exception ignored) {
			}
		}

		long currentCount = BmApp.referralState.referralCount;
		if (currentCount > lastSeenCount && lastSeenCount != -1) {
			// check if rewards are earned
			int reward = 0;
			boolean newReferral = false;
			// The last crossed threshold in list order wins. Example: with thresholds (5,10) and
			// (10,30), a count going from 4 to 11 crosses both, so reward is 30.
			for (Pair<Integer, Integer> pair : BmApp.referralState.thresholds) {
				if (lastSeenCount < pair.first && currentCount >= pair.first) {
					newReferral = true;
					reward = pair.second;
				}
			}
			// notify only for a newly reached reward of at least 30
			if (newReferral && reward >= 30) {
				ServiceNotifier.notifyReward(reward);
			}
		}
		lastSeenCount = currentCount;
	}

}
