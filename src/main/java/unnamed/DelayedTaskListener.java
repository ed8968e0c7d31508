package unnamed;

/**
 * Watches delayed tasks: told when one runs (asUpdater for the repeating update run) and when
 * the user does something that may cancel them.
 */
public interface DelayedTaskListener extends Callback {
    void notifyDispatched(DelayedTask task, boolean asUpdater);

    void onUserActivity();
}
