package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.KeyRangeTracker;
import unnamed.LifecycleEvent;
import unnamed.LifecycleEventObserver;
import unnamed.LifecycleOwner;
import unnamed.LifecycleState;

/**
 * Shrunk LifecycleRegistry: keeps the lifecycle state of its owner, moved by the events the owner
 * hands to d(), and passes each event on to the registered observers.
 */
public final class a {
    /** The activity, dialog, fragment view or process this lifecycle belongs to. */
    public final LifecycleOwner owner;
    /** The current state; an owner starts INITIALIZED until its first event. */
    public LifecycleState state = LifecycleState.INITIALIZED;
    /** The observers, each with the state it has reached (minKey), in the order they came. */
    public final ArrayList<KeyRangeTracker> observers = new ArrayList<>();

    public a(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * addObserver: the observer first gets the events that bring it up to the current state (a
     * destroyed lifecycle gives it none), then every event of d().
     */
    public final void register(LifecycleEventObserver observer) {
        KeyRangeTracker tracker = new KeyRangeTracker();
        tracker.delegate = observer;
        tracker.minKey = state == LifecycleState.DESTROYED ? LifecycleState.DESTROYED : LifecycleState.INITIALIZED;
        observers.add(tracker);
        while (tracker.minKey.compareTo(state) < 0) {
            LifecycleEvent up = tracker.minKey == LifecycleState.INITIALIZED ? LifecycleEvent.ON_CREATE
                    : tracker.minKey == LifecycleState.CREATED ? LifecycleEvent.ON_START : LifecycleEvent.ON_RESUME;
            tracker.updateRange(owner, up);
        }
    }

    /**
     * Moves to the state that follows the event (handleLifecycleEvent) and passes the event to the
     * observers registered so far. ON_ANY changes nothing.
     */
    public final void d(LifecycleEvent event) {
        if (event == LifecycleEvent.ON_ANY)
            return;
        state = event.toTargetState();
        for (KeyRangeTracker tracker : new ArrayList<>(observers))
            tracker.updateRange(owner, event);
    }
}
