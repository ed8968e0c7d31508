package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ScreenId;
import unnamed.StringResourceIds;
import unnamed.UiIds;

/**
 * The pairing screen's help action opens the binding help page with the binding_help_text
 * string; the drawer's pricing item opens the pricing web page in a browser (ACTION_VIEW).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void pairingHelpPageAndPricingLink() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pairing));
        idle();
        assertTrue(shadowOf(activity).clickMenuItem(UiIds.action_binding_help));
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_HELP, activity.currentScreen);
        TextView help = activity.findViewById(UiIds.helpText);
        String expected = Html.fromHtml(activity.getString(StringResourceIds.binding_help_text),
                Html.FROM_HTML_MODE_LEGACY).toString();
        assertTrue(expected.length() > 0);
        assertEquals(expected, help.getText().toString());

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pricing));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(StringResourceIds.url_pricing), started.getDataString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
