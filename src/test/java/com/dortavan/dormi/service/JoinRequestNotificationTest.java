package com.dortavan.dormi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.NotificationChannelType;
import unnamed.NotificationHelper;
import unnamed.Result;
import unnamed.UiIds;

/**
 * Pairing on the LAN, through the real app: a join-group request that reaches the app's request store is posted as notification 101 on CH2_SESSION_RELATED, whose tap opens BmActivity
 * with the join-request action; posting creates the app's four channels with their importances.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinRequestNotificationTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void joinRequestIsNotifiedOnTheSessionRelatedChannel() {
        // Notification state of an earlier test in this class loader must not hide this app's posts.
        NotificationHelper.channelsLocale = null;
        NotificationHelper.handler = null;
        ActivityController<BmActivity> controller = Robolectric.buildActivity(BmActivity.class).setup();
        idle();
        controller.get().findViewById(UiIds.btn_accept).performClick();
        idle();
        Application app = BmApp.app;
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager nm = shadowOf(manager);

        // Without the right to post (API 33+) a request is not notified.
        request("Nursery phone", "uuid-0");
        assertNull(nm.getNotification(101));

        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        request("Kitchen tablet", "uuid-1");

        assertEquals(NotificationChannelType.values().length, nm.getNotificationChannels().size());
        for (NotificationChannelType type : NotificationChannelType.values()) {
            NotificationChannel channel = manager.getNotificationChannel(type.channelId);
            assertNotNull(type.channelId, channel);
            assertEquals(type.channelId, type.importance, channel.getImportance());
        }
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("CH2_SESSION_RELATED").getImportance());

        Notification notification = nm.getNotification(101);
        assertNotNull(notification);
        assertEquals("CH2_SESSION_RELATED", notification.getChannelId());
        // The text names every pending request, joined with commas.
        assertTrue(shadowOf(notification).getContentText().toString().contains("Nursery phone,Kitchen tablet"));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BmActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.dortavan.dormi.action.join-group-request-show", opened.getAction());
    }

    /** A join-group request from a device arrives in the app's request store. */
    private static void request(String deviceName, String deviceUuid) {
        BmApp.app.getRecorderState().upsert(new Result(deviceName, deviceUuid, null, null, 0, 0, null), null, true);
        idle();
        if (NotificationHelper.handler != null) {
            shadowOf(NotificationHelper.handler.getLooper()).idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
