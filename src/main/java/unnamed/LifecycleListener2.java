package unnamed;

/**
 * Registered in the ServiceLocator and told each time a billing task finishes, with the state of
 * the completed task and of the one still pending (0 when there is none).
 */
public interface LifecycleListener2 {
    void onTaskStateChanged(int completedState, int pendingState);
}
