package androidx.lifecycle;

import unnamed.LifecycleEvent;
import unnamed.LifecycleState;

/**
 * Shrunk LifecycleRegistry: keeps the lifecycle state of its owner, moved by the events the owner
 * hands to d().
 */
public final class a {
    /** The activity, dialog, fragment view or process this lifecycle belongs to. */
    public final Object owner;
    /** The current state; an owner starts in INITIALIZED-like null until its first event. */
    public LifecycleState state;

    public a(Object owner) {
        this.owner = owner;
    }

    /** Moves to the state that follows the event (handleLifecycleEvent). ON_ANY changes nothing. */
    public final void d(LifecycleEvent event) {
        if (event == LifecycleEvent.ON_ANY)
            return;
        state = event.toTargetState();
    }
}
