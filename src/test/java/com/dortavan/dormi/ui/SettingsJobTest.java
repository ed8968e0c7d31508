package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BeepTone;
import unnamed.RecordingDuration;
import unnamed.ScreenId;
import unnamed.StringResourceIds;
import unnamed.UiIds;

/**
 * On the settings screen, the beep tone dialog previews the tapped tone (a raw resource of
 * the app) and, on OK, the row shows the new tone; the connection-lost dialog's choice shows in its
 * row at once. Once the notification permission is granted there, the notification channels exist.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void dialogChoicesShowInTheirRows() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_settings));
        idle();
        assertEquals(ScreenId.SETTINGS, activity.currentScreen);

        activity.findViewById(UiIds.beepOnNoisePref).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findList(dialog).performItemClick(null, BeepTone.BEEP_TO_LOW.ordinal(), 0);
        // the preview's sound is a raw resource under the tone's pinned id
        assertNotNull(activity.getResources().openRawResourceFd(BeepTone.BEEP_TO_LOW.soundResId));
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(BeepTone.BEEP_TO_LOW, BmApp.settings.beepTone);
        assertEquals(activity.getString(StringResourceIds.pref_beep_tone_beep_to_low),
                ((TextView) activity.findViewById(UiIds.beepOnNoiseValue)).getText().toString());

        activity.findViewById(UiIds.connlostTimeoutPref).performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        findList(dialog).performItemClick(null, RecordingDuration.AT_5_MIN.ordinal(), 0);
        idle();
        assertEquals(activity.getString(StringResourceIds.pref_duration_5min),
                ((TextView) activity.findViewById(UiIds.connlostTimeoutValue)).getText().toString());

        // waking the device on noise asks for the notification permission; once granted, the
        // notification channels are made
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertEquals(0, notifications.getNotificationChannels().size());
        activity.findViewById(UiIds.wakeUpDeviceOnNoisePref).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(notifications.getNotificationChannels().size() > 0);
    }

    @Test
    public void declinedPolicyAccessLeavesQuietModeOff() {
        ActivityController<BmActivity> controller = Robolectric.buildActivity(BmActivity.class).setup();
        BmActivity activity = controller.get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_settings));
        idle();
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(false);
        activity.findViewById(UiIds.enableZen).performClick();
        idle();
        // the user comes back from the system's access screen without granting it
        controller.pause().resume();
        idle();
        assertFalse(BmApp.settings.isZenEnabled());
        assertFalse(((CompoundButton) activity.findViewById(UiIds.enableZenCheckbox)).isChecked());
    }

    private static ListView findList(Dialog dialog) {
        return findList(dialog.getWindow().getDecorView());
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
