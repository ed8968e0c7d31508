package androidx.fragment.app;

import unnamed.BaseFragment;
import unnamed.FragmentManager2;

/**
 * Shrunk FragmentStateManager: moves one fragment (c) to the state its manager allows.
 */
public final class a {
    public final FragmentManager2 manager;
    public final BaseFragment c;

    public a(FragmentManager2 manager, BaseFragment fragment) {
        this.manager = manager;
        this.c = fragment;
    }

    /** moveToExpectedState. */
    public final void k() {
        manager.moveToState(c, false);
    }
}
