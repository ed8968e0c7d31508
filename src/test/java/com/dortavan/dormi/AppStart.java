package com.dortavan.dormi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.dortavan.dormi.security.GroupSecret;
import com.dortavan.dormi.ui.BmActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import unnamed.Connection;
import unnamed.Constants2;
import unnamed.GroupSecretSender;
import unnamed.KillCounter;
import unnamed.NotificationHelper;
import unnamed.PeerRole;
import unnamed.ProtoSerializer;
import unnamed.ServiceLocator;
import unnamed.SessionMessage;
import unnamed.StateDelegatingChannel;
import unnamed.UiIds;

/**
 * For tests that start the real app. Before: the sticky battery broadcast that every device has
 * and that the battery monitor reads at once. After: clears the singletons that BmApp's start
 * requires to be unset and the listeners registered with ServiceLocator, as in a new process, so
 * the next test can start the app again.
 */
public class AppStart extends ExternalResource {

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Override
    protected void after() {
        ServiceLocator.reporter = null;
        KillCounter.installed = false;
        Constants2.instance = null;
        ProtoSerializer.current = null;
        NotificationHelper.channelsLocale = null;
        for (Object registered : ServiceLocator.getAll(Object.class, true)) {
            ServiceLocator.unregister(registered);
        }
    }

    /**
     * Starts BmActivity on a phone last in the given role (so it shows that role's main screen),
     * accepts the terms, pairs with a new group secret and starts a session in the role, as a
     * person would from the main screen.
     */
    public static BmActivity startPaired(PeerRole role) throws InterruptedException {
        BmApp.settings.lastMode = role;
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle(0);
        activity.findViewById(UiIds.btn_accept).performClick();
        idle(0);
        GroupSecretSender.postSecret(GroupSecret.generate(), true, status -> { });
        idle(0);
        BmApp.app.switchMode(role, false);
        return activity;
    }

    /** A link to the other phone that keeps each message sent over it in sent. */
    public static StateDelegatingChannel link(List<SessionMessage> sent) {
        return new StateDelegatingChannel((Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                new Class<?>[] {Connection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("send")) {
                        sent.add((SessionMessage) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
    }

    /**
     * Lets ms pass: real time (up to 0.5 s, for the network threads) and the main looper's clock,
     * then runs what is due on the app's worker and the main looper.
     */
    public static void idle(long ms) throws InterruptedException {
        Thread.sleep(Math.min(ms, 500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(BmApp.mainHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
