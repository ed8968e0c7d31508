package unnamed;

/**
 * A state machine action that runs a task: kind 3 is used when entering a state.
 */
public final class RunnableAction implements EnumChangeListener {
    public final Runnable task;
    public final byte kind;

    public RunnableAction(final Runnable task, final byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onChanged(final Enum from, final Enum to) {
        task.run();
    }
}
