/*
 * Receives callbacks from the GCM client library, as an intent service tied to one fixed sender
 * id. Registration, message and deleted-message callbacks do nothing. Unregistration shows a long
 * toast through the app-wide BmApp.app context and then reports an illegal state. Errors are
 * logged, and recoverable errors leave the retry decision to the base class.
 */
package com.dortavan.dormi.gcm;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;
import com.dortavan.common.Validate;
import unnamed.Logger2;
import com.dortavan.dormi.BmApp;

public class GcmIntentService extends GCMBaseIntentService {
	private static final Logger2 logger = new Logger2("GcmIntentService");
	public GcmIntentService() {
		// The base class uses this sender id for registration, so it decides which GCM project's
		// messages reach this service.
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Toast.makeText(BmApp.app, "Device unregistered from GCM ????",
				Toast.LENGTH_LONG).show();
		Validate.illegalState("Device unexpectedly unregistered from GCM! Why?!");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
	}

	@Override
	public void onError(Context context, String errorId) {
		logger.error("GCM registration error: "+errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}
}
