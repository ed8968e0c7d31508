package unnamed;

import android.view.Choreographer;

/**
 * Runs the wrapped runnable when the {@link Choreographer} calls back for a frame.
 */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {

    public final DispatchRunnable2 runnable;

    public RunnableFrameCallback(final DispatchRunnable2 runnable) {
        this.runnable = runnable;
    }

    /**
     * The frame time is ignored. Each posted callback runs the runnable once per frame callback.
     */
    @Override
    public final void doFrame(@SuppressWarnings("unused") final long frameTimeNanos) {
        this.runnable.run();
    }

}
