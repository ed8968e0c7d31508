package com.dortavan.dormi.referrals;

import android.app.IntentService;
import android.content.Intent;
import android.util.Pair;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;

import unnamed.ErrorReporter;

/**
 * This IntentService is started from InstallReferrerReceiver
 * 
 */
public class ReferralSyncService extends IntentService {

	/**
	 * These are the only actions onHandleIntent accepts. Any other action throws.
	 */
	public final static String NEW_REFERRAL_ACTION = "com.dortavan.bm.NEW_REFERRAL";
	public final static String INIT_UID_ACTION = "com.dortavan.bm.INIT_UID";

	public static LicenseChecker licenseChecker;
	public static LicenseCallback licenseCallback;

	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * The retry delay is 5000 ms shifted left by backoffShift, and the shift grows by 2 on each
	 * retry. That gives 5 s, 20 s, 80 s, 320 s and so on, until the delay exceeds one day and is
	 * capped. The shift is static, shared by both actions, and never reset.
	 */
	private static long retryBaseDelay = 5000;
	private static int backoffShift = 0;
	/** indicates ongoing attempt to sync with server */
	public static boolean checkInProgress = false;
	/** synchronizes on {@link #checkInProgress} field */
	public static Object lock = new Object();
	public static ServerManagedPolicy serverManagedPolicy;

	static {
		// The policy is built when the class loads, so BmApp.app must be set before this
		// class is first used.
		serverManagedPolicy = new ServerManagedPolicy(BmApp.app, new AESObfuscator(SALT, BmApp.app.getPackageName(), "who_da_hell_cares_about_this_id"));
	}

	public ReferralSyncService() {
		super(ReferralSyncService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		String action = intent.getAction();
		if (NEW_REFERRAL_ACTION.equals(action)) {
			startReferralSync();
		} else if (INIT_UID_ACTION.equals(action)) {
			ensureUidOrRetry(action);
		} else {
			throw new RuntimeException("FixMe: Unknown action.");
		}
	}

	/**
	 * synchronizes referral code with server
	 * 
	 * will schedule retry if unable to complete task. Will check license and obtain UId as necessary.
	 */
	private void startReferralSync() {
		ReferralState refState = BmApp.referralState;
		// referral has been received, not yet synchronized, assure uid is given
		if (refState.referralReceived && !refState.referralSynced) {
			if (ensureUidOrRetry(NEW_REFERRAL_ACTION)) {
				// checkInProgress is read and set under lock. A sync that finds another one
				// running is rescheduled instead of started.
				synchronized (lock) {
					if (checkInProgress) {
						scheduleRetry(NEW_REFERRAL_ACTION);
					} else {
						checkInProgress = true;

						String first = refState.firstHalf;
						String second = refState.referralCode;
						// The task runs only when firstHalf and referralCode are both non-empty
						// and of equal length. Otherwise a report is filed and no task starts.
						if (first == null || second == null || first.length() == 0 || second.length() == 0) {
							ErrorReporter.report(new RuntimeException("FixMe: first=" + first + ", second=" + second), null);
							checkInProgress = false;
						} else if (first.length() != second.length()) {
							ErrorReporter.report(new RuntimeException("FixMe: length does not match, first=" + first + ", second=" + second), null);
							checkInProgress = false;
						} else {
							ReferralSyncTask task = new ReferralSyncTask();
							task.execute(new Pair<String, String>(refState.firstHalf, refState.referralCode));
						}
					}
				}
			}
		}
		return;
	}

	/**
	 * Ensures uid is in SP or retries called action
	 * 
	 * @return <code>true</code> if uid exists
	 */
	private boolean ensureUidOrRetry(final String action) {
		ReferralState refState = BmApp.referralState;
		// When there is no uid, this starts a license check and reposts the same action for later.
		// The caller must then stop.
		if (refState.firstHalf == null || refState.firstHalf.length() == 0) {
			checkLicense();
			scheduleRetry(action);
			return false;
		}
		return true;
	}

	/** schedule delayed check for synchronization */
	public static void scheduleRetry(final String action) {
		// Example: with backoffShift 6, the delay is 5000 * 64 = 320000 ms.
		long retryDelay = retryBaseDelay * (1L << backoffShift);
		if (retryDelay <= 86400000L) {
			backoffShift += 2;
		} else {
			retryDelay = 86400000L; // cap the interval to 1 day
		}
		BmApp.mainHandler.postDelayed(new ScheduledRetry(action), retryDelay);
	}

	/**
	 * checks if user is rewarded and generates synchronized uid;
	 * 
	 * asynch operation
	 */
	public static void checkLicense() {
		// Returns without any license check if a uid exists or ensureUid returns false.
		if (BmApp.referralState.hasUid()) {
			return;
		}
		if (!BmApp.referralState.ensureUid(true, R.string.rew_uid_pending)) {
			return;
		}

		// The callback and checker are created once and reused on every later call.
		if (licenseCallback == null) {
			licenseCallback = new LicenseCallback();
		}
		serverManagedPolicy.a();
		if (licenseChecker == null) {
			licenseChecker = new LicenseChecker(BmApp.app, serverManagedPolicy, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		}
		licenseChecker.checkAccess(licenseCallback);
	}

}
