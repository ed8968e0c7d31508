package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play services: the state of the library's API manager: the connection
 * listener of each API client, by the client's key. Play services cannot be had in this build, so
 * no client registers and no connection is reported.
 */
public final class Settings3 {
    /** ClientListener of each client, by client key. */
    public final Map listenerMap = new ConcurrentHashMap();
}
