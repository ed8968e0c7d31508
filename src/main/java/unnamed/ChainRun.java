package unnamed;

/**
 * Size node of a vertical run's baseline: its value is the widget's baseline distance, by which
 * the baseline node lies below the top.
 */
public final class ChainRun extends TaskState {
    public final VerticalRun run;

    public ChainRun(VerticalRun run) {
        super(run);
        this.run = run;
    }

    /** Takes the widget's baseline distance as soon as it is asked. */
    @Override
    public void update(Callback2 node) {
        resolve(run.widget.baselineDistance);
    }
}
