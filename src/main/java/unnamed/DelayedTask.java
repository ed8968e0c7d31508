/*
 * Holds timing and counter fields for a task. isDue compares deadline with
 * SystemClock.uptimeMillis, and isReady also requires failures to be zero.
 */
package unnamed;

import android.os.SystemClock;

public final class DelayedTask {

    public long startTime;
    public String[] addresses;
    public long deadline;
    public int index;
    public int failures;
    public int attempts;

    public final boolean isDue() {
        return deadline <= SystemClock.uptimeMillis();
    }

    public final boolean isReady() {
        return isDue() && failures == 0;
    }

}
