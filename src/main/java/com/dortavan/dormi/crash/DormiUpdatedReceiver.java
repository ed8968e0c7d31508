/*
 * Receives the system broadcast sent after the app itself has been updated, and logs it; any other
 * action is logged as a warning.
 */
package com.dortavan.dormi.crash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;

public class DormiUpdatedReceiver extends BroadcastReceiver {
   public static final Logger2 logger;

   static {
      Logger2 log = new Logger2(DormiUpdatedReceiver.class);
      // The logger is configured before it is assigned to the static final field.
      log.alwaysLog = true;
      logger = log;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // getAction may return null; the constant-first equals then takes the warning branch instead
      // of throwing.
      final String action = intent.getAction();
      if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
         logger.info("restart-after-update broadcast received");
      } else {
         logger.warn("unexpected broadcast received: " + action);
      }
   }
}
