package unnamed;

/**
 * Base of the callbacks that run once something they wait for is ready: {@link #run()} when a
 * fragment is about to be attached, {@link #reapplyFilter()} when the emoji data has loaded.
 * Both do nothing unless a subclass overrides them.
 */
public abstract class TaskBase {

    public void run() {
    }

    public void reapplyFilter() {
    }
}
