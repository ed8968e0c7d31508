package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragments of one manager: the active ones by who, and the added ones in the order they
 * were added, which is the order their views stack in a container.
 */
public final class FragmentStore {
    public final ArrayList<BaseFragment> added = new ArrayList<>();
    public final HashMap<String, BaseFragment> active = new HashMap<>();
    /** How many back stack entries refer to each active fragment. */
    public final HashMap<String, Integer> backStackNesting = new HashMap<>();
    /** The saved state of each fragment restored and not yet handed back to it. */
    public final HashMap<String, android.os.Bundle> savedStates = new HashMap<>();

    public final BaseFragment findActiveFragment(String who) {
        return who == null ? null : active.get(who);
    }

    /** The added fragments, in order. */
    public final List getFragments() {
        return new ArrayList<>(added);
    }

    public final boolean isInBackStack(BaseFragment fragment) {
        Integer nesting = backStackNesting.get(fragment.who);
        return nesting != null && nesting > 0;
    }
}
