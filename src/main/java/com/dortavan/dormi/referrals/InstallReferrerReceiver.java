package com.dortavan.dormi.referrals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;
import com.dortavan.common.WebSafeBase64;
import com.dortavan.common.WebSafeDecodeException;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.InstallState;

import java.io.UnsupportedEncodingException;

/**
 * Receiver for the referral broadcast sent when the app is first installed from Google Play Store.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

	/**
	 * Handles the Play install referrer broadcast. A referrer starting with "BM_REF_" is decoded,
	 * stored and synced with the server. Any other referrer, on an install that is not yet
	 * initialized, requests a uid and is passed on to the Analytics campaign receiver.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// accessing the extras unparcels them, so malformed extras fail here
				extras.containsKey("referrer");
			}
		} catch (final Exception e) {
			return; // the extras could not be read
		}

		String referralCtrlString = null;
		{
			// Read the extras again only after the probe above has unparceled them without
			// throwing.
			Bundle extras = intent.getExtras();
			if (extras != null) {
				if (extras.containsKey("referrer")) {

					referralCtrlString = extras.getString("referrer");
				}
			}
		}

		if (referralCtrlString != null && referralCtrlString.startsWith("BM_REF_")) {

			// chop away the known prefix part
			final String ciphertext = referralCtrlString.substring("BM_REF_".length());

			// check if the referral is meaningful
			String plainText;
			try {
				// The referrer is web-safe Base64 text decoded as UTF-8. If decoding fails, the
				// referral is dropped and nothing is stored.
				byte[] tmpQuerryText = WebSafeBase64.decode(ciphertext);
				plainText = new String(tmpQuerryText, "UTF-8");

			} catch (final WebSafeDecodeException e) {
				// decoding error
				// could be malformed or spoofed
				Log.d(">>> InstallReferrerReceiver <<<", "Websafe decoding ERROR:" + ciphertext);
				return;
			} catch (UnsupportedEncodingException e) {
				return;
			}

			// register the referral
			ReferralState refState = BmApp.referralState;
			// The referral is stored before the sync service starts, so the service sees
			// referralReceived already set.
			refState.referralReceived = true;
			refState.referralCode = plainText;
			refState.storeReferral(BmApp.app);

			// synchronize the referral with the server
			{
				Intent iValidateReferralService = new Intent(context, ReferralSyncService.class);
				iValidateReferralService.setAction(ReferralSyncService.NEW_REFERRAL_ACTION);
				context.startService(iValidateReferralService);
			}
		} else {
			// not installed through a referral link
			if (!InstallState.isInitialized()) {
				// ensure uid
				{
					Intent iGenerateRewardId = new Intent(context, ReferralSyncService.class);
					iGenerateRewardId.setAction(ReferralSyncService.INIT_UID_ACTION);
					context.startService(iGenerateRewardId);
				}

				// Only non-referral installs reach the campaign tracker. A "BM_REF_" referrer is
				// never forwarded.
				CampaignTrackingReceiver mgr = new CampaignTrackingReceiver();
				mgr.onReceive(context, intent);
			}
		}
	}
}
