package unnamed;

/**
 * Stand-in for Google Play services: the library's OnConnectionFailedListener, told when a Play
 * services client could not connect. In this build every connection fails this way.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionOutcome result);
}
