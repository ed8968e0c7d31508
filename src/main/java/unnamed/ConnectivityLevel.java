package unnamed;

/**
 * Connectivity shown by the status icon: grey (none or unknown), OK, or error.
 */
public enum ConnectivityLevel {
    GRAY,
    OK,
    ERROR
}
