package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One change of a fragment's view in its container: the view is added (transit VISIBLE), removed
 * (REMOVED), hidden (GONE) or shown again. Each effect running for it, such as an animation, holds
 * a signal in listeners; when the last signal leaves, release() completes the change and runs its
 * completion listeners.
 */
public final class FragmentState {
    public static final int REMOVED = 1;
    public static final int VISIBLE = 2;
    public static final int GONE = 3;

    public final BaseFragment fragment;
    /** The state the fragment's view ends in: REMOVED, VISIBLE or GONE. */
    public final int transit;
    /** The signals of the effects still running. */
    public final HashSet listeners = new HashSet();
    public final ArrayList<Runnable> completionListeners = new ArrayList<>();
    public boolean released;

    public FragmentState(BaseFragment fragment, int transit) {
        this.fragment = fragment;
        this.transit = transit;
    }

    /** Completes the change once; later calls do nothing. */
    public final void release() {
        if (released) {
            return;
        }
        released = true;
        for (Runnable listener : completionListeners) {
            listener.run();
        }
        completionListeners.clear();
    }

    @Override
    public final String toString() {
        String state = transit == REMOVED ? "REMOVED" : transit == VISIBLE ? "VISIBLE" : "GONE";
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {finalState = " + state
                + "} {fragment = " + fragment + "}";
    }
}
