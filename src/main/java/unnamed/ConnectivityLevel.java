package unnamed;

/**
 * Connectivity shown by the status icon. ConnectivityStatusView draws by ordinal: OK (1) in the
 * on colour, ERROR (3) with the error disc, and the others in the off colour, so the order is
 * fixed.
 */
public enum ConnectivityLevel {
    GRAY,
    OK,
    /** Drawn like GRAY: no connectivity to show. */
    OFF,
    ERROR
}
