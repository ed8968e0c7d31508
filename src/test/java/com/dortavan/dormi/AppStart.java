package com.dortavan.dormi;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import unnamed.Constants2;
import unnamed.KillCounter;
import unnamed.NotificationHelper;
import unnamed.ProtoSerializer;
import unnamed.ServiceLocator;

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
}
