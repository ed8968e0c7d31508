/*
 * Bound service that gives clients the binder of a Messenger, so their messages are handled by the
 * FrameRateEstimator created with this service. It also fetches a ConnectionManager through
 * getInstance when the service is constructed.
 */
package com.dortavan.dormi.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import unnamed.Logger2;
import com.dortavan.dormi.network.connection.ConnectionManager;

public class PluginConnectorService extends Service {

	private final static Logger2 logger = new Logger2(
			PluginConnectorService.class);

	final Messenger messenger = new Messenger(new FrameRateEstimator(this));

	ConnectionManager connectionManager = ConnectionManager.getInstance();

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
