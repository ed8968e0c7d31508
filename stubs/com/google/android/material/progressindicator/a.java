package com.google.android.material.progressindicator;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.HideRunnable;

/**
 * Shrunk BaseProgressIndicator: once shown it stays at least n ms on screen before a hide takes
 * effect; o is when it was last shown.
 */
public class a extends ProgressBar {
    /** Minimum time shown, in ms. */
    public final long n = 500L;
    /** Uptime at which the indicator was last shown, -1 when hidden. */
    public long o = -1L;
    /** Shows the indicator and records the time. */
    public final Runnable u = new Runnable() {
        @Override
        public void run() {
            o = SystemClock.uptimeMillis();
            setVisibility(VISIBLE);
        }
    };
    /** Hides the indicator. */
    public final HideRunnable v = new HideRunnable(this);

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
