package com.dortavan.dormi.service;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J11/J26: the receiver only acts on its own action with extras. BmApp.app stays null here, so
 * any branch that reaches the session or starts an activity would throw; these intents must be
 * dropped before that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationActionReceiverTest {

    @Test
    public void foreignActionsMissingExtrasAndUnknownCodesAreIgnored() {
        final NotificationActionReceiver receiver = new NotificationActionReceiver();
        final Application app = RuntimeEnvironment.getApplication();

        final Intent foreign = new Intent("com.dortavan.dormi.action.OTHER");
        foreign.putExtra("ac", NotificationActionReceiver.NotificationAction.SNOOZE);
        receiver.onReceive(app, foreign);

        receiver.onReceive(app, new Intent("com.dortavan.dormi.action.NOTIFICATION_ACTION"));

        final Intent unknown = new Intent("com.dortavan.dormi.action.NOTIFICATION_ACTION");
        unknown.putExtra("nid", 101);
        receiver.onReceive(app, unknown);
        unknown.putExtra("ac", 106);
        receiver.onReceive(app, unknown);
    }
}
