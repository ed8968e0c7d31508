package unnamed;

import java.util.ArrayList;

/**
 * A fragment transaction: the ops (LifecycleRecord) that add, replace, remove, hide, show, detach
 * or attach fragments, committed together on one manager. With addToBackStack set it stays on the
 * manager's back stack after it ran, under name, and popping it runs its ops in reverse.
 */
public final class BackStackEntry {
    public static final int OP_ADD = 1;
    public static final int OP_REPLACE = 2;
    public static final int OP_REMOVE = 3;
    public static final int OP_HIDE = 4;
    public static final int OP_SHOW = 5;
    public static final int OP_DETACH = 6;
    public static final int OP_ATTACH = 7;

    public final FragmentManager2 manager;
    public final ArrayList ops = new ArrayList();
    /** The transit style of the fragments' animations, e.g. 4099 to fade; 0 for none. */
    public int transition;
    public boolean addToBackStack;
    /** Cleared for transactions that must not go on the back stack. */
    public boolean allowAddToBackStack = true;
    public String name;
    /** Position on the back stack once committed with addToBackStack, otherwise -1. */
    public int index = -1;
    public boolean committed;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitle;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitle;
    public ArrayList sharedElementSourceNames;
    public ArrayList sharedElementTargetNames;
    public boolean reorderingAllowed;

    public BackStackEntry(FragmentManager2 manager) {
        this.manager = manager;
    }

    /** Rebuilds a back stack entry saved as state; its fragments are looked up by who. */
    public BackStackEntry(FragmentManager2 manager, BackStackState state) {
        this.manager = manager;
        int pos = 0;
        int opIndex = 0;
        while (pos < state.opData.length) {
            int cmd = state.opData[pos++];
            String who = (String) state.targetNames.get(opIndex);
            LifecycleRecord op = new LifecycleRecord(cmd, who != null ? manager.fragmentStore.findActiveFragment(who) : null);
            op.expanded = state.opData[pos++] != 0;
            op.enterAnim = state.opData[pos++];
            op.exitAnim = state.opData[pos++];
            op.popEnterAnim = state.opData[pos++];
            op.popExitAnim = state.opData[pos++];
            op.oldState = LifecycleState.values()[state.commandTypes[opIndex]];
            op.currentState = LifecycleState.values()[state.stateTypes[opIndex]];
            ops.add(op);
            opIndex++;
        }
        transition = state.transition;
        name = state.name;
        index = state.index;
        addToBackStack = true;
        committed = true;
        breadCrumbTitleRes = state.breadCrumbTitleRes;
        breadCrumbTitle = state.breadCrumbTitle;
        breadCrumbShortTitleRes = state.breadCrumbShortTitleRes;
        breadCrumbShortTitle = state.breadCrumbShortTitle;
        sharedElementSourceNames = state.sharedElements;
        sharedElementTargetNames = state.sharedElementNames;
        reorderingAllowed = state.reorderingAllowed;
    }

    private void doAddOp(int containerId, BaseFragment fragment, String tag, int cmd) {
        if (tag != null) {
            if (fragment.tag != null && !tag.equals(fragment.tag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.tag + " now " + tag);
            }
            fragment.tag = tag;
        }
        if (containerId != 0) {
            if (fragment.containerId != 0 && fragment.containerId != containerId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment + ": was "
                        + fragment.containerId + " now " + containerId);
            }
            fragment.containerId = containerId;
        }
        ops.add(new LifecycleRecord(cmd, fragment));
    }

    public final BackStackEntry add(int containerId, BaseFragment fragment, String tag) {
        doAddOp(containerId, fragment, tag, OP_ADD);
        return this;
    }

    /** Removes every fragment added to the container, then adds fragment to it. */
    public final BackStackEntry replace(int containerId, BaseFragment fragment, String tag) {
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(containerId, fragment, tag, OP_REPLACE);
        return this;
    }

    public final BackStackEntry remove(BaseFragment fragment) {
        ops.add(new LifecycleRecord(OP_REMOVE, fragment));
        return this;
    }

    public final BackStackEntry hide(BaseFragment fragment) {
        ops.add(new LifecycleRecord(OP_HIDE, fragment));
        return this;
    }

    public final BackStackEntry show(BaseFragment fragment) {
        ops.add(new LifecycleRecord(OP_SHOW, fragment));
        return this;
    }

    public final BackStackEntry detach(BaseFragment fragment) {
        ops.add(new LifecycleRecord(OP_DETACH, fragment));
        return this;
    }

    public final BackStackEntry attach(BaseFragment fragment) {
        ops.add(new LifecycleRecord(OP_ATTACH, fragment));
        return this;
    }

    /**
     * Queues the transaction on its manager; it runs with the manager's next pending actions.
     * Returns the back stack index, or -1 when it does not go on the back stack. Without
     * allowStateLoss, committing after the host saved its state fails.
     */
    public final int commit(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        if (addToBackStack && !allowAddToBackStack) {
            throw new IllegalStateException("This transaction is not allowed to be added to the back stack.");
        }
        manager.enqueueAction(this, allowStateLoss);
        return index;
    }

    /** Runs the transaction at once; it cannot go on the back stack. */
    public final void commitNow() {
        if (addToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        committed = true;
        manager.execSingleAction(this);
    }

    /** Counts this entry's fragments as held by the back stack (amount 1) or no longer (-1). */
    public final void bumpBackStackNesting(int amount) {
        if (!addToBackStack) {
            return;
        }
        for (Object o : ops) {
            BaseFragment fragment = ((LifecycleRecord) o).fragment;
            if (fragment != null) {
                Integer nesting = manager.fragmentStore.backStackNesting.get(fragment.who);
                manager.fragmentStore.backStackNesting.put(fragment.who, (nesting != null ? nesting : 0) + amount);
            }
        }
    }

    /**
     * Turns each replace into removes of the fragments then in its container (marked expanded)
     * followed by an add, so that the pop can undo exactly what ran.
     */
    public final void expandOps(ArrayList<BaseFragment> added) {
        ArrayList<BaseFragment> current = new ArrayList<>(added);
        for (int i = 0; i < ops.size(); i++) {
            LifecycleRecord op = (LifecycleRecord) ops.get(i);
            switch (op.id) {
                case OP_ADD:
                case OP_ATTACH:
                    current.add(op.fragment);
                    break;
                case OP_REMOVE:
                case OP_DETACH:
                    current.remove(op.fragment);
                    break;
                case OP_REPLACE: {
                    BaseFragment fragment = op.fragment;
                    int containerId = fragment.containerId;
                    boolean alreadyAdded = false;
                    for (int j = current.size() - 1; j >= 0; j--) {
                        BaseFragment old = current.get(j);
                        if (old.containerId != containerId) {
                            continue;
                        }
                        if (old == fragment) {
                            alreadyAdded = true;
                            continue;
                        }
                        LifecycleRecord removeOp = new LifecycleRecord(OP_REMOVE, old, containerId);
                        removeOp.enterAnim = op.enterAnim;
                        removeOp.popEnterAnim = op.popEnterAnim;
                        removeOp.exitAnim = op.exitAnim;
                        removeOp.popExitAnim = op.popExitAnim;
                        ops.add(i, removeOp);
                        current.remove(j);
                        i++;
                    }
                    if (alreadyAdded) {
                        ops.remove(i);
                        i--;
                    } else {
                        op.id = OP_ADD;
                        op.expanded = true;
                        current.add(fragment);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** Applies the ops in order. */
    public final void executeOps() {
        for (Object o : ops) {
            LifecycleRecord op = (LifecycleRecord) o;
            BaseFragment fragment = op.fragment;
            if (fragment != null) {
                fragment.setNextTransition(transition);
                fragment.setAnimations(op.enterAnim, op.exitAnim, op.popEnterAnim, op.popExitAnim);
            }
            switch (op.id) {
                case OP_ADD:
                    manager.addFragment(fragment);
                    break;
                case OP_REMOVE:
                    manager.removeFragment(fragment);
                    break;
                case OP_HIDE:
                    manager.hideFragment(fragment);
                    break;
                case OP_SHOW:
                    manager.showFragment(fragment);
                    break;
                case OP_DETACH:
                    manager.detachFragment(fragment);
                    break;
                case OP_ATTACH:
                    manager.attachFragment(fragment);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown cmd: " + op.id);
            }
        }
    }

    /** Undoes the ops, last first. */
    public final void executePopOps() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            LifecycleRecord op = (LifecycleRecord) ops.get(i);
            BaseFragment fragment = op.fragment;
            if (fragment != null) {
                // The closing transit of a style is its opening one with bit 0x2000 in place of 0x1000.
                fragment.setNextTransition(transition == 0 ? 0 : transition == 4097 ? 8194
                        : transition == 8194 ? 4097 : transition == 4100 ? 8197 : transition == 8197 ? 4100 : transition);
                fragment.setAnimations(op.enterAnim, op.exitAnim, op.popEnterAnim, op.popExitAnim);
            }
            switch (op.id) {
                case OP_ADD:
                    manager.removeFragment(fragment);
                    break;
                case OP_REMOVE:
                    manager.addFragment(fragment);
                    break;
                case OP_HIDE:
                    manager.showFragment(fragment);
                    break;
                case OP_SHOW:
                    manager.hideFragment(fragment);
                    break;
                case OP_DETACH:
                    manager.attachFragment(fragment);
                    break;
                case OP_ATTACH:
                    manager.detachFragment(fragment);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown cmd: " + op.id);
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("BackStackEntry{").append(Integer.toHexString(System.identityHashCode(this)));
        if (index >= 0) {
            sb.append(" #").append(index);
        }
        if (name != null) {
            sb.append(" ").append(name);
        }
        sb.append("}");
        return sb.toString();
    }
}
