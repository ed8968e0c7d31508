/*
 * Broadcast receiver that turns an incoming intent into an automation action, runs it and reports
 * the outcome back to the sender. If the dispatcher finds no action, the intent is logged and, for
 * an ordered broadcast, answered with result code 0. Otherwise the descriptor from validate takes
 * precedence over the one from execute, and that descriptor supplies the status shown, the result
 * code and the result data.
 */
package com.dortavan.dormi.automation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AutomationAction;
import unnamed.AutomationAction2;
import unnamed.Descriptor;
import unnamed.Logger2;

public final class Control extends BroadcastReceiver {
   public static final Logger2 logger = new Logger2(Control.class);

   @Override
   public final void onReceive(Context context, Intent intent) {
      AutomationAction action = AutomationAction2.dispatch(context, intent);
      if (action == null) {
         logger.debug("unrecognized action: " + intent);
         if (isOrderedBroadcast()) {
            setResult(0,
                  "unrecognized action: " + intent, null);
         }
         return;
      }
      try {
         final Descriptor descriptor = action.validate();
         // A non-null descriptor from validate short-circuits the action, so execute runs only
         // when validation returns null.
         final Descriptor descr =
               (descriptor != null ? descriptor : action.execute());
         final String statusText = descr.tag;
         action.showStatus(descr.limit, statusText);
         // Result codes only reach the sender of an ordered broadcast, so the reply is skipped for
         // a plain one.
         if (isOrderedBroadcast()) {
            setResult(descr.priority, statusText, null);
         }
      } catch (Exception e) {
         // Any exception from validate, execute or showStatus ends up here, and ordered senders
         // get code 0 with a pointer to the log.
         logger.error("Error handling automation action", e);
         if (isOrderedBroadcast()) {
            setResult(0, "error, see logcat", null);
         }
      }
   }
}
