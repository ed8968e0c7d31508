package com.dortavan.dormi.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;
import com.dortavan.dormi.ui.BmActivity;
import com.dortavan.dormi.ui.view.ControlView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import unnamed.GroupSecretSender;
import unnamed.UiIds;

/**
 * The paired child's start with video on asks for the camera first. A denial ends the start
 * without asking again on the next resume; once granted, the start goes on (to its notification
 * permission) and the camera counts for video.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildStartCameraTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void childStartAsksForTheCameraOnceAndGoesOnWhenGranted() {
        ActivityController<BmActivity> controller = Robolectric.buildActivity(BmActivity.class).setup();
        BmActivity activity = controller.get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        GroupSecretSender.postSecret(GroupSecret.generate(), true, status -> { });
        idle();
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_child));
        idle();
        ControlView control = activity.findViewById(UiIds.control_view);

        assertTrue(control.controlListener.onStartClicked());
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        answer(activity, asked, PackageManager.PERMISSION_DENIED);
        controller.pause().resume();
        idle();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertFalse(BmApp.app.isSessionActive());

        assertTrue(control.controlListener.onStartClicked());
        asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(BmApp.app).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, asked, PackageManager.PERMISSION_GRANTED);
        controller.pause().resume();
        idle();
        assertTrue(BmApp.settings.cameraPermissionGranted);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** The system's answer, through the activity's result dispatch as the dialog sends it. */
    private static void answer(BmActivity activity, PermissionsRequest asked, int result) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
        idle();
    }

    /** Runs what is queued on the UI thread and on BmApp's worker thread (GroupSecretSender). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (BmApp.mainHandler != null) {
            shadowOf(BmApp.mainHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
