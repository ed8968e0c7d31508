package unnamed;

/**
 * Why a pairing attempt with another device failed. StateHolder switches on the ordinals: 0-3,
 * 5 and 8 are "peer unreachable", 4 is the user's own doing, 6 a failed verification and 7 a
 * pairing version the peer does not support; keep the order.
 */
public enum PairingFailure {
    NO_CONNECTION,
    CONNECTION_FAILED,
    CONNECTION_TIMED_OUT,
    SUDDEN_DISCONNECT,
    USER_DISCONNECT,
    OTHER,
    VERIFICATION_FAILED,
    UNSUPPORTED_PAIRING_VERSION,
    INCOMPATIBLE_SERVER_VERSION
}
