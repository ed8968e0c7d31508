package unnamed;

/**
 * One connection attempt of a LAN connection; callbacks compare it by identity to drop results
 * of attempts that are no longer current. A probe run ({@link ProbeScheduler}) is one.
 */
public class ConnectionAttempt {
}
