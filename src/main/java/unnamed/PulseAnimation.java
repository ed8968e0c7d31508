package unnamed;

import android.os.Handler;

/**
 * An animation that repeats itself: after each run, restartTask is posted on handler again while
 * the pulse is running.
 */
public final class PulseAnimation {
    public final Handler handler;
    public final Runnable restartTask;
    public boolean running;

    public PulseAnimation(Handler handler, Runnable restartTask) {
        this.handler = handler;
        this.restartTask = restartTask;
    }

    public final boolean isRunning() {
        return running;
    }
}
