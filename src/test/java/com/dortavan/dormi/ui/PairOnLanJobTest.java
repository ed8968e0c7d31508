package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConnectivityType;
import unnamed.InterfaceAddressSet;
import unnamed.NetworkInterfaceInfo;
import unnamed.ScreenId;
import unnamed.StringResourceIds;
import unnamed.UiIds;

/**
 * J3: on an unpaired device with a LAN (a Wi-Fi interface with an IPv4 address), the drawer's
 * pairing item opens the LAN autodiscovery screen in its running state.
 */
@RunWith(RobolectricTestRunner.class)
public class PairOnLanJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void drawerPairingOnLanOpensAutodiscovery() throws Exception {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);
        assertFalse(BmApp.secretsPrefs.devicePaired);

        // The network watcher scans the host's real interfaces on the main looper; stop it so
        // the test alone decides which network the device has.
        BmApp.app.appExecutor.onResult(false);
        Inet4Address lanAddress = (Inet4Address) InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 20});
        BmApp.app.appExecutor.currentInterfaceSet = new InterfaceAddressSet(Collections.singletonList(
                new NetworkInterfaceInfo(null, "wlan0", ConnectivityType.WIFI, lanAddress, null, null, null,
                        Collections.emptyList(), null, false, false)), false, false, false);

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pairing));
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_AUTODISCOVERY, activity.currentScreen);
        assertEquals(activity.getString(StringResourceIds.binding_autodiscovery_state_running),
                ((TextView) activity.findViewById(UiIds.tvTitle)).getText().toString());
        assertEquals(activity.getString(StringResourceIds.binding_autodiscovery_state_running_subtitle),
                ((TextView) activity.findViewById(UiIds.tvDescription)).getText().toString());
        assertFalse(BmApp.secretsPrefs.devicePaired);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
