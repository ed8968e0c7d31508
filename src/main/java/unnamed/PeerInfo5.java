package unnamed;

import java.util.HashMap;
import java.util.UUID;

/**
 * Contains basic information about a peer.
 *
 */
public final class PeerInfo5 {
    public DeviceInfo3 certificate;

    /**
     * A raw map; getFirstSession casts its values to LinkInfo.
     */
    public HashMap sessions;

    /**
     * UUID of remote peer.
     */
    public UUID peerUuid;

    /**
     * Device name of remote peer.
     */
    public String deviceName;

    /**
     * Purchase status of remote peer.
     */
    public PurchaseStatus purchaseStatus;

    public int appVersionCode;

    public ExtraData endpoint;

    /** Stream limits of this peer, taken into the group's limits. */
    public LinkQuality linkQuality;

    /** Health level of this peer's links; below 14 counts as not healthy. */
    public int level;

    /** Descriptor given to the link listeners with this peer's link events. */
    public PeerDescriptor descriptor;

    /**
     * Returns the first link info.
     */
    public LinkInfo getFirstSession() {
        var allLinks = this.sessions;
        // HashMap order is not defined, so "first" is arbitrary when there are several links.
        // Returns null when empty; sessions must not be null.
        return allLinks.isEmpty() ? null : (LinkInfo) allLinks.values().iterator().next();
    }

    /**
     * Returns true if any stored field changed.
     */
    public final boolean update(
        String deviceName,
        PurchaseStatus purchaseStatus,
        int appVersionCode,
        ExtraData publicAddress,
        DeviceInfo3 certificate
    ) {
        // update scalar values
        boolean changed = false;
        // A null deviceName or purchaseStatus keeps the current value. appVersionCode is always
        // overwritten.
        if (deviceName != null && (this.deviceName == null || !this.deviceName.equals(deviceName))) {
            this.deviceName = deviceName;
            changed = true;
        }
        if (this.appVersionCode != appVersionCode) {
            this.appVersionCode = appVersionCode;
            changed = true;
        }

        // Unlike the other fields, a null publicAddress clears a stored endpoint.
        if (this.endpoint == null) {
            if (publicAddress != null) {
                this.endpoint = publicAddress;
                changed = true;
            }
        } else if (publicAddress != null) {
            if (!this.endpoint.equals(publicAddress)) {
                this.endpoint = publicAddress;
                changed = true;
            }
        } else {
            this.endpoint = null;
            changed = true;
        }

        if (purchaseStatus != null && this.purchaseStatus != purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
            changed = true;
        }

        if (this.certificate != null) {
            if (certificate != null) {
                // An existing certificate is merged through updateFrom, not replaced. The call
                // comes before "|| changed", so it always runs.
                changed = this.certificate.updateFrom(certificate) || changed;
            }
        } else if (certificate != null) {
            this.certificate = certificate;
            changed = true;
        }

        return changed;
    }

    @Override
    public String toString() {
        return "PeerInfo [peerUuid=" + this.peerUuid
            + ", deviceName=" + this.deviceName
            + ", purchaseStatus=" + this.purchaseStatus
            + ", appVersionCode=" + this.appVersionCode
            + ']';
    }
}
