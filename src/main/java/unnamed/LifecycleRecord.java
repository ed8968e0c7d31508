/*
 * Holds a fragment with its id, old and current lifecycle states and animation resource ids; both
 * argument constructors start in RESUMED and differ only in the expanded flag.
 */
package unnamed;

public final class LifecycleRecord {
    public LifecycleState oldState;
    public LifecycleState currentState;
    public BaseFragment fragment;
    public boolean expanded;
    public int id;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    public LifecycleRecord(int id, BaseFragment fragment) {
        this.id = id;
        this.fragment = fragment;
        expanded = false;
        currentState = oldState = LifecycleState.RESUMED;
    }
    public LifecycleRecord(int id, BaseFragment fragment, int containerId) {
        this.id = id;
        this.fragment = fragment;
        expanded = true;
        currentState = oldState = LifecycleState.RESUMED;
    }

    /**
     * Leaves every field null, false or 0 for callers to fill in.
     */
    public LifecycleRecord() {
    }

}
