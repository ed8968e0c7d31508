package unnamed;

import java.util.HashMap;
import java.util.UUID;

/**
 * The peers state machine of a parent. Besides the other parents of the group it follows the one
 * child: whether it is registered (peersState), linked, and how the parent is connected to it.
 * <p>
 * Link state: 0 no child, 1 the child is known but the handshake is pending, 2 linked, 3 the
 * link to the child was lost, 4 linked but a resync with the child is pending.
 */
public final class ActivePeerSession extends PeerGroupStateMachine {
    /** Wall-clock time (ms) at which the session's peers machine was made. */
    public final long startTime;
    /** The activity log of the session. */
    public final BufferingSender eventLog;
    /** The child, null until its first status arrived. */
    public PeerInfo5 peersState;
    /** Reads the device info of the current child. */
    public final ServiceAccessor serviceAccessor = new ServiceAccessor(this);
    public boolean linked;
    /** True once the child has been linked in this session. */
    public boolean everLinked;
    /** Set when the links were dropped and the child must announce itself again. */
    public boolean resyncPending;
    /** Set until the child's first status after registering it has been handled. */
    public boolean handshakePending;

    public ActivePeerSession(final long startTime, final BufferingSender eventLog) {
        super("PeerGroupStateParentFsm", PurchaseTier.fromCode(BillingManager.provider.getStore().value), false, eventLog);
        this.startTime = startTime;
        this.eventLog = eventLog;
    }

    public int getLinkState() {
        if (peersState == null) {
            return 0;
        }
        if (!linked) {
            return everLinked ? 3 : 1;
        }
        if (resyncPending) {
            return 4;
        }
        return handshakePending ? 1 : 2;
    }

    /**
     * How the parent reaches the child: 0 directly, 1 through the servers, 2 through the servers
     * while the link between them is unstable, 3 not at all.
     */
    public int getConnectivityStatus() {
        if (!linked) {
            return 3;
        }
        if (Boolean.TRUE.equals(connectedDirectly)) {
            return 0;
        }
        return intraServerLinkUnstable ? 2 : 1;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(final boolean linked) {
        this.linked = linked;
        if (linked) {
            everLinked = true;
        }
    }

    /**
     * Records the child as it announced itself; a known child is updated in place. The child
     * counts as linked only after linkPeer.
     */
    public void registerPeer(final UUID id, final String name, final PurchaseTier tier, final int appVersionCode,
            final ExtraData capabilities, final DeviceInfo3 info, final String linkName) {
        final PurchaseStatus status = tier == PurchaseTier.PURCHASED ? PurchaseStatus.PURCHASED
                : tier == PurchaseTier.FREE_WITH_ALLOWANCE ? PurchaseStatus.FREE_WITH_ALLOWANCE : PurchaseStatus.FREE_NO_ALLOWANCE;
        PeerInfo5 child = peersState;
        if (child == null || !id.equals(child.peerUuid)) {
            child = new PeerInfo5();
            child.peerUuid = id;
            child.sessions = new HashMap();
            peersState = child;
            handshakePending = true;
        }
        child.update(name, status, appVersionCode, capabilities, info);
        log.info("child " + name + " registered over " + linkName);
    }

    /**
     * Links {@code peer} as the current child. Returns true if it was not linked before.
     */
    public boolean linkPeer(final boolean link, final PeerInfo5 peer) {
        final boolean wasLinked = linked;
        peersState = peer;
        setLinked(link);
        return link && !wasLinked;
    }

    /**
     * The child's last link went: as on the child, a machine still waiting goes on waiting, any
     * other marks the child as temporarily unavailable (which arms the child-missing alarm).
     */
    @Override
    public void onGroupEmpty() {
        transitionTo(((PeerState) this.state).code == 1 ? PeerState.WAITING_FOR_KEY_PEER
                : PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE);
    }

    /** Drops one client link of a known parent. */
    public void dropClientLink(final UUID parentId, final short linkId) {
        removeLink(parentId, linkId);
    }

    public boolean isChildCharging() {
        final BatteryState battery = childBattery();
        return battery != null && battery.onCharger;
    }

    /** True when the child's battery is low (15% or less) and not charging. */
    public boolean isChildBatteryLow() {
        final BatteryState battery = childBattery();
        return battery != null && !battery.onCharger && battery.getFitness() == 2;
    }

    public BatteryState childBattery() {
        final PeerInfo5 child = peersState;
        return child == null || child.certificate == null ? null : child.certificate.getBatteryState();
    }
}
