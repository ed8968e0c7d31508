/*
 * Extends the peer group state machine so that tier upgrades, newly added links and purchased-peer
 * notices all feed one allowance flag. The flag latches true and is pushed through
 * onPeerStateChanged on every update. The class also picks the state to enter when the group
 * empties and adds purchased peers in batches.
 */
package unnamed;

import java.util.List;

public final class ContactKeyPeerSession extends PeerGroupStateMachine {

    /**
     * Set true by any tier other than FREE_NO_ALLOWANCE and never cleared in this class.
     */
    public boolean allowanceGranted;

    /** Whether this child may stream to its parents (set from the session when it is made). */
    public boolean streamingAllowed = true;

    @Override
    public boolean upgradeTier(final PurchaseTier c) {
        final boolean ok = super.upgradeTier(c);
        if (ok) {
            // Passes the stored tier field rather than the argument c.
            updateAllowance(this.tier);
        }
        return ok;
    }

    @Override
    public void onLinkAdded(final PeerInfo5 newPeer) {
        updateAllowance(PurchaseTier.fromValue(newPeer.purchaseStatus));
    }

    public void updateAllowance(final PurchaseTier purchaseStatus) {
        if (purchaseStatus != PurchaseTier.FREE_NO_ALLOWANCE) {
            this.allowanceGranted = true;
        }
        // Reported on every call, even when the flag did not change.
        onPeerStateChanged(true, this.allowanceGranted, null);
    }

    @Override
    public void onGroupEmpty() {
        // State code 1 leads to waiting for a key peer; every other state leads to the
        // temporarily-unavailable state.
        if (((PeerState) this.state).code == 1) {
            transitionTo(PeerState.WAITING_FOR_KEY_PEER);
        } else {
            transitionTo(PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE);
        }
    }

    @Override
    public void notifyPurchasedPeer(final PeerInfo5 peerInfo5) {
        super.notifyPurchasedPeer(peerInfo5);
        updateAllowance(PurchaseTier.fromValue(peerInfo5.purchaseStatus));
    }

    public void addPeers(final List<LinkIdWithPeerInfo> peers) {
        // An empty list skips the recomputation; otherwise limits are recomputed once, after all
        // entries are added.
        if (!peers.isEmpty()) {
            for (final LinkIdWithPeerInfo p : peers) {
                this.purchasedPeerLinks.add(new ExpiringEntry(p));
            }
            recomputeLimits(true);
        }
    }

    public ContactKeyPeerSession(final String myId, final PurchaseTier currentTier, final boolean suspended, final ScanSession scan) {
        super(myId, currentTier, suspended, scan);
    }

}
