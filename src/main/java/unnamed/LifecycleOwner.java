package unnamed;

/**
 * Has a lifecycle: activities, dialogs, fragment delegates and the process hand out the registry
 * their lifecycle events are dispatched through.
 */
public interface LifecycleOwner {
    androidx.lifecycle.a getLifecycle();
}
