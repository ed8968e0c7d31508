package unnamed;

/**
 * Ties the views inflated for a fragment manager's host to that manager.
 */
public final class FragmentOwner {
    public final FragmentManager2 manager;

    public FragmentOwner(FragmentManager2 manager) {
        this.manager = manager;
    }
}
