package com.dortavan.dormi.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConnectionError;
import unnamed.GidPublisherFragment;
import unnamed.UiIds;

/**
 * Pairing through the cloud, on line: the web API's host is hidden, so asking it for a one-time code and looking a typed
 * code up both fail, and each code screen shows the app's failure message: the publisher in its
 * centre text, the consumer in a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCodeFailureTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void bothCodeScreensEndInTheFailureMessage() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pairing));
        idle();
        Set<String> failures = new HashSet<>();
        for (ConnectionError error : ConnectionError.values()) {
            failures.add(activity.getString(GidPublisherFragment.errorMessageId(error)));
        }

        activity.findViewById(UiIds.cardAccept).performClick();
        idle();
        TextView publisher = activity.findViewById(UiIds.centerInfoMsgPub);
        waitFor(() -> failures.contains(publisher.getText().toString()));

        activity.onBackPressed();
        idle();
        activity.findViewById(UiIds.cardRequest).performClick();
        idle();
        for (int digit : new int[] {UiIds.digit1, UiIds.digit2, UiIds.digit3, UiIds.digit4, UiIds.digit5, UiIds.digitSubmit}) {
            activity.findViewById(digit).performClick();
        }
        waitFor(() -> failures.contains(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
