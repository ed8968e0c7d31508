/*
 * Records a peer link id as a short code, optional encryption data and an expiry time on the
 * elapsed-realtime clock; equality and hashing use the code alone.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Entry identified by its code; expires five seconds after creation.
 */
public final class ExpiringEntry {
    public final ExtraData extra;
    public final Short code;
    public final long expiresAt;

    public ExpiringEntry(LinkIdWithPeerInfo input) {
        // The narrowing cast keeps only the low 16 bits of the link id.
        code = (short) input.getLinkId();
        HandshakeCapabilities extraCaps = input.hasPeerEncryptionInfo() ? input.getPeerEncryptionInfo() : null;
        extra = extraCaps != null ? new ExtraData(extraCaps) : null;
        // elapsedRealtime is unaffected by wall-clock changes, so expiresAt must be compared
        // against that same clock.
        expiresAt = SystemClock.elapsedRealtime() + 5000;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExpiringEntry that = (ExpiringEntry) o;
        return code.equals(that.code);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + code.hashCode();
        return result;
    }
}
