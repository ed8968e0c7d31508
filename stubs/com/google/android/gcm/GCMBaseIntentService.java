package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Cloud Messaging (GCM client library, GCMBaseIntentService): the base of the
 * service that receives GCM registrations and messages. GCM is not available in this build: the
 * service never registers and never delivers anything, so none of the callbacks is ever called.
 */
public abstract class GCMBaseIntentService extends IntentService {
	/** the sender ids the service would register under */
	private final String[] senderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	public abstract void onError(Context context, String errorId);

	/** Whether to retry after a recoverable error; the GCM library retries by default. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	/** Nothing is ever delivered: an intent reaching this service is dropped. */
	@Override
	protected final void onHandleIntent(Intent intent) {
	}
}
