package unnamed;

/**
 * Why a session alarm was raised on the parent.
 */
public enum AlarmReason {
    SESSION_CRASHED,
    KEY_PEER_MISSING_TOO_LONG,
    NO_STREAMING_DATA_RECEIVED
}
