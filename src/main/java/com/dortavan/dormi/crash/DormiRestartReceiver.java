/*
 * Receives the broadcast that the app sends to restart itself after a crash, and logs it; any
 * other action is logged as a warning.
 */
package com.dortavan.dormi.crash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;

public class DormiRestartReceiver extends BroadcastReceiver {
   public static final Logger2 logger;

   static {
      Logger2 log = new Logger2(DormiRestartReceiver.class);
      // The logger is configured before it is assigned to the static final field.
      log.alwaysLog = true;
      logger = log;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // getAction may return null; the constant-first equals then takes the warning branch and
      // logs null.
      final String action = intent.getAction();
      if ("com.dortavan.dormi.action.RESTART_APP".equals(action)) {
         logger.info("self-restart-after-crash broadcast received");
      } else {
         logger.warn("unexpected broadcast received: " + action);
      }
   }
}
