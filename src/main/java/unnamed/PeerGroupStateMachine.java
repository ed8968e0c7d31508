/*
 * Tracks a group's parent peers and their links, derives group-wide flags and limits from them,
 * and drives the PeerState machine inherited from PeerGroupBase. parents maps each peer UUID to a
 * PeerInfo5, whose sessions map link ids to LinkInfo. parentLinksHealthy and parentLinksUnstable
 * map link ids to their owning parent, and markLinkHealthy and markLinkUnstable move links between
 * the two maps. When a parent's last link goes, removeLink drops the parent and recomputes stream
 * activity, stream quality, streaming, server relaying and limits. Each update method notifies
 * UiCallbacks or a listener only when its result changes; recomputeLimits also notifies when
 * forced. purchasedPeers and the tier together decide whether the group keeps a purchased
 * allowance.
 */
package unnamed;

import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class PeerGroupStateMachine extends PeerGroupBase {
    /**
     * When false, a present key peer that is expired sends the machine to
     * CHILD_WAITING_FOR_NONEXPIRED_PEER instead of PEERS_OK.
     */
    public final boolean isChild;
    /**
     * Raised only by upgradeTier and lowered only by checkExpired.
     */
    public PurchaseTier tier;
    /**
     * Maps each link id to the parent that owns it; markLinkHealthy and markLinkUnstable move
     * entries between this map and parentLinksUnstable.
     */
    public final HashMap parentLinksHealthy = new HashMap();
    public final HashMap parentLinksUnstable = new HashMap();
    /**
     * Maps each peer UUID to its PeerInfo5. Every derived flag below is recomputed by scanning
     * these values.
     */
    public final HashMap parents = new HashMap();
    public boolean intraServerLinkUnstable = false;
    /**
     * removeAllLinks keeps links of type 1 when this is true and links of type 2 when it is false.
     */
    public Boolean connectedDirectly = null;
    /**
     * UUIDs of parents whose purchaseStatus is PURCHASED, maintained by updatePurchasedPeer. While
     * this set is non-empty, checkExpired leaves the tier alone.
     */
    public final HashSet purchasedPeers = new HashSet();
    /**
     * PendingUnlink entries whose LinkQuality caps the limits until expiresAt, measured on the
     * elapsedRealtime clock; recomputeLimits prunes entries that have expired.
     */
    public final HashSet purchasedPeerLinks = new HashSet();
    /**
     * Read-only live view of purchasedPeerLinks, so outside code sees current entries but cannot
     * change them.
     */
    public final Set readOnlyPurchasedPeerLinks = Collections.unmodifiableSet(this.purchasedPeerLinks);
    public final HashSet serverLinkUnstableLinkId = new HashSet();
    /**
     * This field and the next four cache the update methods' last results, which are compared with
     * fresh values to decide whether to notify.
     */
    public boolean anyStreamActive = false;
    public boolean mainUiActive = false;
    public PriorityLevel streamQuality = null;
    public boolean connected = false;
    public boolean muted = false;
    /** The session's server link is up (set by the session connection listener). */
    public boolean started = false;
    /**
     * Baselines that recomputeLimits can only lower: 2 for A, and the stored quality preference
     * for B.
     */
    public int limitA = 2;
    public int limitB = BmApp.secretsPrefs.quality.value;

    public PeerGroupStateMachine(String name, PurchaseTier tier, boolean isChild, ScanSession callback) {
        super(name, PeerState.class, callback, true, PeerState.WAITING_FOR_KEY_PEER);
        this.tier = tier;
        this.isChild = isChild;
    }

    /**
     * True when any parent's certificate uiState is not OFF. An empty group gives false.
     */
    public final void updateAnyStreamActive() {
        boolean active = false;
        boolean previous = this.anyStreamActive;
        HashMap hashMap = this.parents;
        if (!hashMap.isEmpty()) {
            Iterator it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                if (((PeerInfo5) ((Map.Entry) it.next()).getValue()).certificate.uiState != UiThread.OFF) {
                    active = true;
                    break;
                }
            }
        }
        this.anyStreamActive = active;
        if (previous != active) {
            ((UiCallbacks) ServiceLocator.get(UiCallbacks.class)).onAnyStreamActiveChanged(this.anyStreamActive);
        }
    }

    /**
     * connected becomes true when any parent has video enabled, a stream other than NO_STREAM, and
     * wakeOnStreaming set.
     */
    public final void updateStreamingActive() {
        boolean active = false;
        boolean previous = this.connected;
        HashMap hashMap = this.parents;
        if (!hashMap.isEmpty()) {
            Iterator it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                DeviceInfo3 streamInfo = ((PeerInfo5) ((Map.Entry) it.next()).getValue()).certificate;
                if (streamInfo.videoEnabled && streamInfo.videoStreamQuality != StreamState.NO_STREAM && streamInfo.wakeOnStreaming) {
                    active = true;
                    break;
                }
            }
        }
        this.connected = active;
        if (previous != active) {
            ((UiCallbacks) ServiceLocator.get(UiCallbacks.class)).onConnectedChanged(this.connected);
        }
    }

    /**
     * Each limit becomes the minimum of its baseline, every unexpired purchased-peer link's
     * LinkQuality, and every parent's linkQuality. Example: with a baseline B of 5, one link with
     * B 3 and a parent with B 4, limitB becomes 3. The listener is told only when a limit changes
     * or force is set.
     */
    public final void recomputeLimits(boolean force) {
        int minB;
        int minA;
        int oldA = this.limitA;
        int oldB = this.limitB;
        int candidateB = BmApp.secretsPrefs.quality.value;
        if (!this.purchasedPeerLinks.isEmpty()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Iterator it = this.purchasedPeerLinks.iterator();
            int candidateA = 2;
            while (it.hasNext()) {
                PendingUnlink pendingUnlink = (PendingUnlink) it.next();
                // Entries that have expired or carry no quality are removed through the iterator,
                // which is safe during iteration, so they stop capping the limits.
                if (pendingUnlink.expiresAt <= elapsedRealtime) {
                    it.remove();
                } else {
                    LinkQuality linkQuality = pendingUnlink.quality;
                    if (linkQuality == null) {
                        it.remove();
                    } else {
                        int linkA = linkQuality.limitA;
                        if (linkA < candidateA) {
                            candidateA = linkA;
                        }
                        int linkB = linkQuality.limitB;
                        if (linkB < candidateB) {
                            candidateB = linkB;
                        }
                    }
                }
            }
            minB = candidateB;
            minA = candidateA;
        } else {
            minB = candidateB;
            minA = 2;
        }
        HashMap hashMap = this.parents;
        if (!hashMap.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                LinkQuality parentQuality = ((PeerInfo5) entry.getValue()).linkQuality;
                // Every parent must carry a linkQuality by this point.
                Validate.notNull(parentQuality);
                LinkQuality checkedQuality = parentQuality;
                int parentA = checkedQuality.limitA;
                if (parentA < minA) {
                    minA = parentA;
                }
                int parentB = checkedQuality.limitB;
                if (parentB < minB) {
                    minB = parentB;
                }
            }
        }
        // When nothing changed and the call is not forced, both the write and the listener call
        // are skipped.
        if (minA == oldA && minB == oldB && !force) {
            return;
        }
        this.limitA = minA;
        this.limitB = minB;
        ((LinkStateListener) ServiceLocator.get(LinkStateListener.class)).onLimitsChanged(force);
    }

    /**
     * Iterates over copies of parents and of each sessions key set, because removeLink changes
     * both; removing a parent's last link drops that parent.
     */
    public void disconnectAllLinks(boolean force) {
        for (PeerInfo5 parentLink : (Set<PeerInfo5>) new HashSet(this.parents.values())) {
            Iterator it = new HashSet(parentLink.sessions.keySet()).iterator();
            while (it.hasNext()) {
                removeLink(parentLink.peerUuid, ((Short) it.next()).shortValue());
            }
        }
    }

    /**
     * Returns true only when s was the parent's sole link; the whole parent is then removed and
     * every derived value recomputed. With several links, only that link is removed and the result
     * is false. An unknown UUID, or a sole link whose id differs from s, also returns false.
     */
    public final boolean removeLink(UUID uuid, short s) {
        // The first PendingUnlink with this link id is dropped before anything else, even when the
        // parent is unknown.
        Iterator it = this.purchasedPeerLinks.iterator();
        while (it.hasNext()) {
            if (Short.valueOf(s).equals(((PendingUnlink) it.next()).linkId)) {
                it.remove();
                break;
            }
        }
        HashMap hashMap = this.parents;
        PeerInfo5 parentLink = (PeerInfo5) hashMap.get(uuid);
        if (parentLink == null) {
            return false;
        }
        HashMap links = parentLink.sessions;
        this.serverLinkUnstableLinkId.removeAll(links.keySet());
        HashMap healthyLinks = this.parentLinksHealthy;
        PeerInfo5 healthyParent = (PeerInfo5) healthyLinks.get(Short.valueOf(s));
        // Captured before the maps change, because the healthy entry is removed below.
        boolean wasHealthy = healthyParent != null && healthyParent.peerUuid.equals(uuid);
        int size = links.size();
        HashMap unstableLinks = this.parentLinksUnstable;
        if (size == 1) {
            if (parentLink.getFirstSession().linkId != s) {
                return false;
            }
            healthyLinks.remove(Short.valueOf(s));
            unstableLinks.remove(Short.valueOf(s));
            hashMap.remove(uuid);
            // Runs after the parent has left parents. It returns true when the group has just lost
            // its last purchased parent while the tier is not PURCHASED.
            boolean updatePurchasedPeer = updatePurchasedPeer(false, parentLink);
            if (wasHealthy && hashMap.isEmpty()) {
                onGroupEmpty();
            }
            if (hashMap.isEmpty()) {
                onGroupEmpty();
            }
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onLinkRemoved(parentLink.peerUuid, s);
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onParentRemoved(parentLink.peerUuid, parentLink.descriptor);
            if (updatePurchasedPeer) {
                ((PeerListener) ServiceLocator.get(PeerListener.class)).onPurchasedPeerLost(uuid);
            }
            // Recomputes derived state now that the parent is gone; each call notifies only on
            // change, because recomputeLimits is not forced here.
            updateAnyStreamActive();
            updateStreamingQuality();
            updateStreamingActive();
            updateConnected();
            recomputeLimits(false);
            return true;
        }
        Short valueOf = Short.valueOf(s);
        Validate.notNull(valueOf);
        // removed is false when s was not among the parent's links, and in that case no listener
        // is told.
        boolean removed = links.remove(valueOf) != null;
        healthyLinks.remove(Short.valueOf(s));
        unstableLinks.remove(Short.valueOf(s));
        if (removed) {
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onLinkRemoved(parentLink.peerUuid, s);
        }
        return false;
    }

    /**
     * Only moves to a tier with a higher ordinal; an equal or lower tier changes nothing and
     * returns false.
     */
    public boolean upgradeTier(PurchaseTier purchaseTier) {
        if (this.tier.ordinal() >= purchaseTier.ordinal()) {
            return false;
        }
        this.tier = purchaseTier;
        return true;
    }

    /**
     * The expiry check of a running session at {@code now} (wall clock, ms): whether the allowance
     * that this machine's tier stands on has lapsed, that is this device's own (the purchase state
     * that the billing store gives at this time, from the free time left) and the group's (a peer
     * of the group that purchased). If so the tier drops to this device's and the peers' state is
     * checked again with the allowance left. True when the tier dropped, so the session tells its
     * peers.
     */
    public boolean checkExpired(long now) {
        PurchaseTier ownTier = PurchaseTier.fromCode(BillingManager.provider.getStore().value);
        // No drop happens when the tier is already at or below the device's own tier, or while any
        // purchased peer remains in the group.
        if (this.tier.ordinal() <= ownTier.ordinal() || !this.purchasedPeers.isEmpty()) {
            return false;
        }
        this.log.info(this.name + ": allowance lapsed at " + now + ", tier " + this.tier + " -> " + ownTier);
        this.tier = ownTier;
        // The key-peer flag is null here, so only a machine whose state has ordinal 1 can move on
        // this call. The peer counts as non-expired unless the device tier is FREE_NO_ALLOWANCE.
        onPeerStateChanged(null, ownTier != PurchaseTier.FREE_NO_ALLOWANCE, null);
        return true;
    }

    /**
     * True only when every parent's level is at least 14. An empty group gives true.
     */
    public boolean allParentsHealthy() {
        Iterator it = this.parents.values().iterator();
        while (it.hasNext()) {
            if (((PeerInfo5) it.next()).level < 14) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hook for subclasses that does nothing here; removeLink calls it once parents is empty.
     */
    public void onGroupEmpty() {
    }

    /**
     * Hook for subclasses that does nothing here; markLinkHealthy calls it when a parent gains its
     * first healthy link.
     */
    public void onLinkAdded(PeerInfo5 parentLink) {
    }

    /**
     * Advances the state by its ordinal. From 0 or 3, a present key peer leads to PEERS_OK, or to
     * CHILD_WAITING_FOR_NONEXPIRED_PEER when this machine is not a child and the peer is expired.
     * From 1, a non-expired peer leads to PEERS_OK. Ordinal 2 ignores the call, and any other
     * ordinal goes to Validate.illegalState. Each move to PEERS_OK also stores the session mode
     * through KillCounter, and peerDescriptor is the transition argument.
     */
    public final void onPeerStateChanged(Boolean keyPeerPresent, boolean peerNonExpired, PeerDescriptor peerDescriptor) {
        Object[] objArr;
        int ordinal = ((PeerState) this.state).ordinal();
        PeerState peerGroupState = PeerState.PEERS_OK;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        if (keyPeerPresent == null || !keyPeerPresent.booleanValue()) {
                            return;
                        }
                        if (!this.isChild && !peerNonExpired) {
                            objArr = new Object[]{peerDescriptor};
                            transition(PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER, objArr);
                            return;
                        } else {
                            transition(peerGroupState, new Object[]{peerDescriptor});
                            KillCounter.storeSessionMode(Boolean.TRUE, true);
                            return;
                        }
                    }
                    Validate.illegalState();
                    return;
                }
                return;
            }
            if (!peerNonExpired) {
                return;
            }
            transition(peerGroupState, new Object[]{peerDescriptor});
            KillCounter.storeSessionMode(Boolean.TRUE, true);
            return;
        }
        if (keyPeerPresent == null || !keyPeerPresent.booleanValue()) {
            return;
        }
        objArr = new Object[]{peerDescriptor};
        if (!this.isChild && !peerNonExpired) {
            transition(PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER, objArr);
            return;
        }
        transition(peerGroupState, objArr);
        KillCounter.storeSessionMode(Boolean.TRUE, true);
    }

    /**
     * Builds a new map from peer UUID to parent for every parent with at least one healthy link;
     * several healthy links of one parent collapse to a single entry.
     */
    public final HashMap getHealthyLinks() {
        HashMap hashMap = new HashMap();
        Iterator it = this.parentLinksHealthy.values().iterator();
        while (it.hasNext()) {
            PeerInfo5 parentLink = (PeerInfo5) it.next();
            hashMap.put(parentLink.peerUuid, parentLink);
        }
        return hashMap;
    }

    /**
     * Keeps purchasedPeers in step as a parent is added or removed. It returns true when adding
     * the first purchased parent, or removing the last one, while the tier is not PURCHASED.
     * Parents that are not PURCHASED are ignored and return false. Example: adding a purchased
     * parent to an empty set returns true, and adding a second one returns false.
     */
    public final boolean updatePurchasedPeer(boolean added, PeerInfo5 parentLink) {
        UUID uuid = parentLink.peerUuid;
        boolean purchased = parentLink.purchaseStatus == PurchaseStatus.PURCHASED;
        HashSet hashSet = this.purchasedPeers;
        if (added) {
            if (!purchased) {
                return false;
            }
            boolean isEmpty = hashSet.isEmpty();
            hashSet.add(uuid);
            return isEmpty && this.tier != PurchaseTier.PURCHASED;
        } else if (!purchased) {
            return false;
        } else {
            hashSet.remove(uuid);
            return hashSet.isEmpty() && this.tier != PurchaseTier.PURCHASED;
        }
    }

    /**
     * Tells the PeerListener only when this parent is the first purchased one to join a group
     * whose tier is not PURCHASED.
     */
    public void notifyPurchasedPeer(PeerInfo5 parentLink) {
        if (updatePurchasedPeer(true, parentLink)) {
            ((PeerListener) ServiceLocator.get(PeerListener.class)).onPurchasedPeerFound(parentLink.peerUuid);
        }
    }

    /**
     * Moves link s from unstable to healthy and, if asked, notifies the listener. onLinkAdded
     * fires only when no other link of the same parent was already healthy. An unknown UUID does
     * nothing, and a link absent from the unstable map is not moved.
     */
    public final void markLinkHealthy(UUID uuid, short s, boolean notifyListener) {
        HashMap hashMap = this.parents;
        PeerInfo5 parentLink = (PeerInfo5) hashMap.get(uuid);
        if (parentLink == null) {
            return;
        }
        if (this.parentLinksUnstable.remove(Short.valueOf(s)) != null) {
            this.parentLinksHealthy.put(Short.valueOf(s), parentLink);
            Iterator it = parentLink.sessions.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    onLinkAdded(parentLink);
                    break;
                }
                short otherLinkId = ((LinkInfo) it.next()).linkId;
                // Another link of this parent is already healthy, so the parent was already
                // reachable and the hook is skipped.
                if (otherLinkId != s && this.parentLinksHealthy.containsKey(Short.valueOf(otherLinkId))) {
                    break;
                }
            }
        } else {
            Validate.isFalse(false);
        }
        if (notifyListener) {
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onLinkHealthy(parentLink.peerUuid, s, parentLink.descriptor);
        }
    }

    /**
     * Moves link s from healthy to unstable. It returns early, without notifying, when the parent
     * is unknown or s was not healthy.
     */
    public final void markLinkUnstable(UUID uuid, short s, boolean notifyListener) {
        HashMap hashMap = this.parents;
        PeerInfo5 parentLink = (PeerInfo5) hashMap.get(uuid);
        if (parentLink == null) {
            return;
        }
        HashMap healthyLinks = this.parentLinksHealthy;
        if (healthyLinks.remove(Short.valueOf(s)) == null) {
            return;
        }
        this.parentLinksUnstable.put(Short.valueOf(s), parentLink);
        Iterator it = parentLink.sessions.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                if (hashMap.isEmpty()) {
                    onGroupEmpty();
                    break;
                }
                break;
            }
            short otherLinkId = ((LinkInfo) it.next()).linkId;
            if (otherLinkId != s && healthyLinks.containsKey(Short.valueOf(otherLinkId))) {
                break;
            }
        }
        if (notifyListener) {
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onLinkUnstable(parentLink.peerUuid, s, parentLink.descriptor);
        }
    }

    /**
     * Picks the best PriorityLevel among parents with video enabled and a stream; a lower ordinal
     * counts as better. A stream-type ordinal of 2 gives HIGH, or LOW through a server. Ordinal 1
     * gives MEDIUM for direct connection types 2, 3 and 8, and LOW otherwise. Other ordinals offer
     * no candidate. Example: two ordinal-2 streams, one direct and one through a server, offer
     * HIGH and LOW, and the one with the lower ordinal wins.
     */
    public final void updateStreamingQuality() {
        PriorityLevel priority;
        PriorityLevel previousQuality = this.streamQuality;
        HashMap hashMap = this.parents;
        PriorityLevel bestQuality = null;
        boolean mainUi = false;
        if (!hashMap.isEmpty()) {
            bestQuality = null;
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                DeviceInfo3 streamInfo = ((PeerInfo5) entry.getValue()).certificate;
                StreamState streamType = streamInfo.videoStreamQuality;
                if (streamInfo.videoEnabled && streamType != StreamState.NO_STREAM) {
                    // Only parents that are streaming count toward mainUiActive.
                    if (streamInfo.uiState == UiThread.MAIN_UI) {
                        mainUi = true;
                    }
                    ConnectivityType networkType = streamInfo.getConnectionType();
                    boolean streamMuted = streamInfo.isConnectedThroughServer();
                    int typeOrdinal = streamType.ordinal();
                    if (typeOrdinal != 1) {
                        if (typeOrdinal != 2) {
                            priority = null;
                        } else if (streamMuted) {
                            priority = PriorityLevel.LOW;
                        } else {
                            priority = PriorityLevel.HIGH;
                        }
                    } else {
                        switch (networkType.ordinal()) {
                            case 2:
                            case 3:
                            case 8:
                                if (!streamMuted) {
                                    priority = PriorityLevel.MEDIUM;
                                    break;
                                } else {
                                    priority = PriorityLevel.LOW;
                                    break;
                                }
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            default:
                                priority = PriorityLevel.LOW;
                                break;
                        }
                    }
                    if (priority != null && (bestQuality == null || priority.ordinal() < bestQuality.ordinal())) {
                        bestQuality = priority;
                    }
                }
            }
        }
        if (mainUi != this.mainUiActive) {
            this.mainUiActive = mainUi;
            ((UiCallbacks) ServiceLocator.get(UiCallbacks.class)).onMainUiActiveChanged(this.mainUiActive);
        }
        // A reference comparison is enough here, because PriorityLevel values are enum constants.
        if (bestQuality != previousQuality) {
            this.streamQuality = bestQuality;
            ((UiCallbacks) ServiceLocator.get(UiCallbacks.class)).onStreamQualityChanged(this.streamQuality);
        }
    }

    /**
     * Derives muted: true when any parent's certificate reports a connection through a server,
     * with onMutedChanged fired only on change.
     */
    public final void updateConnected() {
        boolean anyMuted = false;
        boolean previous = this.muted;
        HashMap hashMap = this.parents;
        if (!hashMap.isEmpty()) {
            Iterator it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                if (((PeerInfo5) ((Map.Entry) it.next()).getValue()).certificate.isConnectedThroughServer()) {
                    anyMuted = true;
                    break;
                }
            }
        }
        this.muted = anyMuted;
        if (previous != anyMuted) {
            ((UiCallbacks) ServiceLocator.get(UiCallbacks.class)).onMutedChanged(this.muted);
        }
    }

    /**
     * Marks the intra-server link unstable and removes every link whose type is not the kept one
     * (1 when connectedDirectly is true, otherwise 2). It then tells the listener that links were
     * reset. Keys are gathered first because removeLink changes parents and sessions.
     */
    public void removeAllLinks(boolean force) {
        this.intraServerLinkUnstable = true;
        ArrayList arrayList = new ArrayList();
        int keptType = this.connectedDirectly ? 1 : 2;
        for (PeerInfo5 parentLink : (Collection<PeerInfo5>) this.parents.values()) {
            for (LinkInfo linkInfo : (Collection<LinkInfo>) parentLink.sessions.values()) {
                if (linkInfo.linkType != keptType) {
                    arrayList.add(new LinkKey(parentLink.peerUuid, Short.valueOf(linkInfo.linkId)));
                }
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LinkKey linkKey = (LinkKey) it.next();
            removeLink((UUID) linkKey.first, ((Short) linkKey.second).shortValue());
        }
        arrayList.isEmpty();
        ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onLinksReset();
    }

    public final String toString() {
        return "PeerGroupStateFsmImpl [parentLinksHealthy=" + this.parentLinksHealthy + ", parentLinksUnstable=" + this.parentLinksUnstable + ", parents=" + this.parents + ", intraServerLinkUnstable=" + this.intraServerLinkUnstable + ", connectedDirectly=" + this.connectedDirectly + ", purchasedPeers=" + this.purchasedPeers + ", serverLinkUnstableLinkId=" + this.serverLinkUnstableLinkId + "]";
    }
}
