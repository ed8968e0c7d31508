/*
 * State-change listener that hands its runnable to the peer group on every change. The mode fixed
 * at construction decides whether the task runs at once or after a delay.
 */
package unnamed;

public final class PostTask implements EnumChangeListener {
    public final byte mode;
    public final PeerGroupBase target;
    public final Runnable task;

    public PostTask(PeerGroupBase target, Runnable task,
             /* 0 = run now, otherwise delayed */ byte mode) {
        this.mode = mode;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void onChanged(Enum e, Enum e1) {
        RunState u = (RunState) e;
        RunState u1 = (RunState) e1;

        byte mode = this.mode;
        Runnable task = this.task;
        PeerGroupBase target = this.target;

        // Mode 0 runs the task through executeNow. Any other value posts it with a delay argument
        // of 10000, so mode 1 and mode 5 behave the same way.
        switch (mode) {
            case 0:
                target.executeNow(task);
                break;
            default:
                target.postDelayed(task, 10000L, null);
                break;
        }
    }
}
