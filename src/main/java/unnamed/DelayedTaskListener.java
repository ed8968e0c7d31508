package unnamed;

/**
 * Watches the main text's countdown notices (MediaCache): told when one is posted (asUpdater: its
 * due time was set anew) and when the user does something that may cancel them.
 */
public interface DelayedTaskListener extends Callback {
    void notifyDispatched(DelayedTask task, boolean asUpdater);

    void onUserActivity();
}
