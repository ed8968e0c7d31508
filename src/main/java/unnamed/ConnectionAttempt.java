package unnamed;

/**
 * One connection attempt of a LAN connection; callbacks compare it by identity to drop results
 * of attempts that are no longer current.
 */
public final class ConnectionAttempt {
}
