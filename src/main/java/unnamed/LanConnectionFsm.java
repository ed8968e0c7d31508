package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * The parent's direct (LAN) connection to the child. It keeps the addresses the child advertised
 * and the ones LAN discovery found; the addresses not yet tried since the last reset wait in
 * pending.
 */
public final class LanConnectionFsm extends GlobalConnection {
    /** Addresses the child advertised (CriteriaRule). */
    public final ArrayList addresses = new ArrayList();
    /** Addresses LAN discovery found (CriteriaRule). */
    public final ArrayList rules = new ArrayList();
    /** Addresses still to try (CriteriaRule). */
    public final LinkedList pending = new LinkedList();
    /** Run when the set of addresses to try has changed. */
    public Runnable stateListener;
    /** The probe run under way, null when none; results of older runs are dropped. */
    public ConnectionAttempt currentAttempt;
    /** Addresses the current probe run has reported, queued for a try when the run ends. */
    public final ArrayList pendingQueue = new ArrayList();
    /** Addresses the current probe run found unreachable (CriteriaRule). */
    public final HashSet unreachable = new HashSet();
    /** The address of the latest direct connection try (set when it is polled from pending). */
    public CriteriaRule selectedPeer;

    public LanConnectionFsm(final Object recorder) {
        super("LanConnectionFsm", recorder);
    }

    /**
     * Adds the advertised addresses not known yet. Returns true if any was new; the new ones are
     * also queued in pending.
     */
    public boolean addAddresses(final List newAddresses) {
        boolean changed = false;
        for (final Object address : newAddresses) {
            if (!addresses.contains(address)) {
                addresses.add(address);
                pending.add(address);
                changed = true;
            }
        }
        if (changed) {
            notifyChanged();
        }
        return changed;
    }

    /** Queues the discovered addresses that are not pending yet. */
    public void applyRules() {
        boolean changed = false;
        for (final Object rule : rules) {
            if (!pending.contains(rule)) {
                pending.add(rule);
                changed = true;
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    /** Queues every known address again and forgets the flags of the last attempt. */
    public void reset() {
        pending.clear();
        pending.addAll(addresses);
        for (final Object rule : rules) {
            if (!pending.contains(rule)) {
                pending.add(rule);
            }
        }
        attributes.clear();
    }

    /** Starts a new attempt from all known addresses unless one is under way. */
    public void restart() {
        if (!((RunState) (state == null ? RunState.STOPPED : state)).isActive()) {
            reset();
            setState(RunState.PREPARING);
        }
    }

    /** Ends the connection for good: nothing is left to try and later transitions are ignored. */
    public void close() {
        pending.clear();
        shutdown();
    }

    public void notifyChanged() {
        if (stateListener != null) {
            stateListener.run();
        }
    }
}
