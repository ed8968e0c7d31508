package unnamed;

/**
 * Runs a task on every transition of a state machine (kind 2), whatever the states.
 */
public final class RunnableTransitionListener implements EnumChangeListener {
    public final Runnable task;
    public final byte kind;

    public RunnableTransitionListener(final Runnable task, final byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onChanged(final Enum from, final Enum to) {
        task.run();
    }
}
