package unnamed;

import android.os.Process;

/**
 * A thread that runs its task at background priority.
 */
public final class PriorityThread extends Thread {

    public PriorityThread(final Runnable task, final String name) {
        super(task, name);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
