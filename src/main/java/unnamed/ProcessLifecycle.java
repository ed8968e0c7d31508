/*
 * Process-wide lifecycle owner that counts resumed activities and reports through its own
 * registry. A single instance is created statically. When the resume count reaches 1, the first
 * time sends ON_RESUME to the registry. Later times cancel the pending pauseRunnable on the
 * handler instead.
 */
package unnamed;

import android.os.Handler;

public final class ProcessLifecycle implements LifecycleOwner {
    public int startCount;
    public int resumeCount;
    public Handler handler;
    public boolean firstResume;
    public boolean stopped;
    public final androidx.lifecycle.a registry;
    public final TaskRunnable2 pauseRunnable;
    public final PolyVector stopRunnable;

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return this.registry;
    }

    public final void activityResumed() {
        ++this.resumeCount;
        // Only the step from zero to one acts, so a count going from 1 to 2 changes nothing else.
        if (this.resumeCount == 1) {
            if (this.firstResume) {
                this.registry.d(LifecycleEvent.ON_RESUME);
                this.firstResume = false;
            } else {
                // The handler is not assigned in this class, so it must be set before any later
                // resume reaches this branch.
                final Handler handler = this.handler;
                handler.removeCallbacks(this.pauseRunnable);
            }
        }
    }
    
    public ProcessLifecycle() {
        super();
        this.firstResume = true;
        this.stopped = true;
        this.registry = new androidx.lifecycle.a(this);
        this.pauseRunnable = new TaskRunnable2(this, (byte) 6);
        this.stopRunnable = new PolyVector(this, (byte) 11);
    }

   public static final ProcessLifecycle instance = new ProcessLifecycle();
}
