package com.dortavan.dormi.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.ActionTask;
import unnamed.SiblingApps;
import unnamed.SiblingRegistry;

/**
 * Follows installs and removals of the companion apps (registered by BmApp for
 * PACKAGE_ADDED/PACKAGE_REMOVED): a new companion has its sibling group copied into the registry
 * by the backfill task; a removed one (not an update) leaves the registry.
 */
public final class CompanionLifecycleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Uri data = intent.getData();
        final String pkg = data == null ? null : data.getSchemeSpecificPart();
        if (pkg == null || !isSibling(pkg)) {
            return;
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            final Thread backfillThread = new Thread(new ActionTask((byte) 22), "RegistryBackfill");
            backfillThread.setDaemon(true);
            backfillThread.start();
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            SiblingRegistry.getInstance().remove(pkg);
        }
    }

    private static boolean isSibling(final String pkg) {
        for (String sibling : SiblingApps.KNOWN_SIBLING_PACKAGES) {
            if (sibling.equals(pkg)) {
                return true;
            }
        }
        return false;
    }
}
