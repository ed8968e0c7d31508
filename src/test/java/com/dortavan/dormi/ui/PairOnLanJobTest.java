package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.CardItem;
import unnamed.ConnectivityType;
import unnamed.ContentInfoWrapper;
import unnamed.InterfaceAddressSet;
import unnamed.JoinGroupRequestDialog;
import unnamed.KeyExchangeCallback;
import unnamed.NetworkInterfaceInfo;
import unnamed.PairingRequest2;
import unnamed.Result;
import unnamed.ScreenId;
import unnamed.SiblingInfo;
import unnamed.StringResourceIds;
import unnamed.TaggedPayload;
import unnamed.TaskCallback;
import unnamed.UiIds;

/**
 * On an unpaired device with a LAN (a Wi-Fi interface with an IPv4 address), the drawer's
 * pairing item opens the LAN autodiscovery screen in its running state. A device found there is
 * asked to let this one join, over loopback to the same app's join-group listener (the member's
 * side): a device that has gone is unreachable, a reject and a grant sealed under another
 * handshake (the codes differ) leave it unpaired with their message, an accept gives it the
 * member's group secret; each outcome once, and both sides show their paired main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PairOnLanJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void drawerPairingOnLanOpensAutodiscoveryAndJoinsAFoundDevice() throws Exception {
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

        // A join dialog left open by an earlier test in this class loader must not hide this one.
        JoinGroupRequestDialog.isDialogShowing = false;
        // The member's join-group listener, bound as a discovery poke binds it (off the UI thread).
        FutureTask<Object> bind = new FutureTask<>(new TaskCallback(BmApp.app.eventBus, (byte) 17)::get);
        new Thread(bind).start();
        Result member = (Result) bind.get(10, TimeUnit.SECONDS);
        member.address = InetAddress.getLoopbackAddress();
        GroupSecret memberSecret = BmApp.secretsPrefs.secret;

        // A device that has gone: nothing listens on its port any more.
        ServerSocket closed = new ServerSocket(0);
        Result gone = new Result("Gone phone", UUID.randomUUID().toString(), null, null, 2, 0, null);
        gone.address = member.address;
        gone.joinGroupRequestListenPort = closed.getLocalPort();
        closed.close();
        tap(activity, found(activity, gone));
        assertToastOnce(activity.getString(StringResourceIds.binding_local_toast_unreachable, "Gone phone"));

        // The member rejects.
        int card = found(activity, member);
        JoinGroupRequestDialog dialog = request(activity, card);
        dialog.dialog.findViewById(android.R.id.button2).performClick();
        assertToastOnce(activity.getString(StringResourceIds.binding_local_toast_rejected, member.deviceName));
        assertFalse(BmApp.secretsPrefs.devicePaired);

        // The member accepts, but under another handshake than the joiner's (a man in the middle:
        // the two codes differ): the joiner cannot open the grant.
        dialog = request(activity, card);
        TaggedPayload entry = (TaggedPayload) BmApp.app.getRecorderState().entries.get(0);
        KeyExchangeCallback answer = (KeyExchangeCallback) entry.metadata;
        entry.metadata = new KeyExchangeCallback(answer.context, answer.uuidString, answer.key,
                new byte[((byte[]) answer.payload).length], (byte) 1);
        dialog.dialog.findViewById(android.R.id.button1).performClick();
        assertToastOnce(activity.getString(StringResourceIds.binding_toast_verification_failed));
        assertEquals(memberSecret, BmApp.secretsPrefs.secret);

        // The member has shown its paired main screen; the group actions' "join" leads to the
        // same screen, and this time the member accepts.
        assertTrue(BmApp.secretsPrefs.devicePaired);
        assertEquals(ScreenId.CHILD_MAIN_SCREEN, activity.currentScreen);
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pairing));
        idle();
        activity.findViewById(UiIds.cardJoinGroup).performClick();
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_AUTODISCOVERY, activity.currentScreen);
        // A request waiting for its answer keeps the member's listener open (its keep-alive renewed).
        BmApp.mainHandler.removeCallbacks(BmApp.app.eventBus.keepAliveTask);
        dialog = request(activity, found(activity, member));
        assertTrue(BmApp.mainHandler.hasCallbacks(BmApp.app.eventBus.keepAliveTask));
        dialog.dialog.findViewById(android.R.id.button1).performClick();
        // The grant is on its way; from here the store stands for the joiner's, with its own secret.
        BmApp.secretsPrefs.secret = GroupSecret.generate();
        assertToastOnce(Html.fromHtml(activity.getString(StringResourceIds.toast_group_joined_success), 0).toString());
        assertEquals(memberSecret, BmApp.secretsPrefs.secret);
        assertTrue(BmApp.secretsPrefs.devicePaired);
        assertEquals(ScreenId.CHILD_MAIN_SCREEN, activity.currentScreen);
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        BmApp.app.eventBus.connectTask.close();
    }

    /** The discovery reports the device; returns the position of its card. */
    private static int found(BmActivity activity, Result device) {
        SiblingInfo screen = (SiblingInfo) activity.l0().findByTag(ScreenId.DEVICE_BINDING_AUTODISCOVERY.name());
        new ContentInfoWrapper(screen, (byte) 29).onPeerFound(device);
        idle();
        assertEquals(CardItem.TYPE_DEVICE, ((CardItem) screen.adapter.items.get(0)).type);
        return screen.adapter.ids.indexOf(device.deviceUuid);
    }

    private static void tap(BmActivity activity, int card) {
        ListView list = activity.findViewById(UiIds.mainListView);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(card);
    }

    /**
     * Taps the card: the member's join dialog comes up with the verification code that the
     * joiner's card shows.
     */
    private static JoinGroupRequestDialog request(BmActivity activity, int position) throws Exception {
        tap(activity, position);
        await(() -> activity.l0().findByTag("jgrad") != null);
        JoinGroupRequestDialog dialog = (JoinGroupRequestDialog) activity.l0().findByTag("jgrad");
        SiblingInfo screen = (SiblingInfo) activity.l0().findByTag(ScreenId.DEVICE_BINDING_AUTODISCOVERY.name());
        PairingRequest2 card = (PairingRequest2) screen.pairings.get(dialog.deviceUuid);
        await(() -> card.verificationCode != null && Arrays.equals(card.verificationCode, dialog.verificationCode));
        return dialog;
    }

    /** The joiner's outcome is shown as this toast, once. */
    private static void assertToastOnce(String text) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        await(() -> ShadowToast.shownToastCount() > toasts);
        settle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** Runs the UI thread until the condition holds; the network runs on its own threads. */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets late events (the closed connection) arrive. */
    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (BmApp.mainHandler != null) {
            shadowOf(BmApp.mainHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
