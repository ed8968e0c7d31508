package com.dortavan.common.android;

import android.os.Looper;

/**
 * Thread checks: fail with IllegalStateException when code runs on the wrong thread.
 */
public final class AndroidValidate {
    private AndroidValidate() {
    }

    /** Fails unless the caller runs on the main (UI) thread. */
    public static void runningOnUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must run on the UI thread, not on "
                    + Thread.currentThread().getName());
        }
    }

    /** Fails when the caller runs on the main (UI) thread. */
    public static void notRunningOnUiThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not run on the UI thread");
        }
    }
}
