package unnamed;

import java.util.ArrayList;

/**
 * Node of the layout solver's dependency graph. It gets its value once every node it targets has
 * one: its value is then the target's plus {@link #offset}. Nodes that depend on it are told when
 * it resolves. A node marked {@link #solved} leaves the computing to its owner.
 */
public abstract class BaseTask2 implements Callback2 {
    /** Updated in this node's place when {@link #solved}; a run may take over another's nodes. */
    public TaskOwner owner;
    /** Which side or size of the owner this node stands for; 2 and 3 are the two sizes. */
    public int kind;
    public boolean resolved;
    public int value;
    /** Distance from the target's value. */
    public int offset;
    /**
     * When set, the distance from the target is this size node's value times {@link #margin}
     * (1 or -1, the direction) instead of {@link #offset}.
     */
    public BaseTask2 dimension;
    public int margin = 1;
    /** Set once every target has resolved. */
    public boolean valid;
    /** The owner computes the value instead of this node. */
    public boolean solved;
    /** Nodes told when this one resolves. */
    public final ArrayList<Callback2> dependents = new ArrayList<>();
    /** Nodes this one takes its value from. */
    public final ArrayList<BaseTask2> targets = new ArrayList<>();

    public BaseTask2(final TaskOwner owner) {
        this.owner = owner;
    }

    /** Sets the value once and tells the dependents; later calls do nothing. */
    public void resolve(final int value) {
        if (resolved) {
            return;
        }
        resolved = true;
        this.value = value;
        for (Callback2 node : dependents) {
            node.update(node);
        }
    }

    /** A node added to an already resolved node is told at once. */
    public void addDependency(final Callback2 dependency) {
        dependents.add(dependency);
        if (resolved) {
            dependency.update(dependency);
        }
    }

    /** Forgets the links and the value, before the graph is built again. */
    public void reset() {
        dependents.clear();
        targets.clear();
        resolved = false;
        value = 0;
        valid = false;
        solved = false;
    }

    /** Called when a target resolved: once all have, this node resolves from its single target. */
    @Override
    public void update(final Callback2 node) {
        for (BaseTask2 target : targets) {
            if (!target.resolved) {
                return;
            }
        }
        valid = true;
        if (solved) {
            owner.update(this);
            return;
        }
        BaseTask2 single = null;
        int count = 0;
        for (BaseTask2 target : targets) {
            // Size nodes (kinds 2 and 3, see TaskState) are not positions to take a value from.
            if (target.kind == 2 || target.kind == 3) {
                continue;
            }
            single = target;
            count++;
        }
        if (single != null && count == 1 && single.resolved) {
            if (dimension != null) {
                if (!dimension.resolved) {
                    return;
                }
                offset = margin * dimension.value;
            }
            resolve(single.value + offset);
        }
    }
}
