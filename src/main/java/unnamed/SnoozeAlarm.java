package unnamed;

import java.util.UUID;

/**
 * Who snoozed the monitoring last: the peer's type and id, so the resume can name them.
 */
public final class SnoozeAlarm {
    public PeerType peerType;
    public UUID uuid;
}
