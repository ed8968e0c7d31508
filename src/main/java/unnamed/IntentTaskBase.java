package unnamed;

/**
 * A task that launches an intent when executed.
 */
public abstract class IntentTaskBase {
    public abstract void execute();
}
