package unnamed;

/**
 * Stand-in for Google Play services: the library's ConnectionCallbacks of a client, given when
 * it is made. Play services cannot be had in this build, so a client never connects and the
 * callbacks are never called; no app class implements them.
 */
public interface ConnectionCallbacks {
}
