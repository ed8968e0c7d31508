package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play services: the connection of the library's API manager to one client,
 * on which the queued API calls run: the client's service, its registered listeners and the
 * features it was found to support. Play services cannot be had in this build, so no connection
 * is made and no call runs.
 */
public final class ApiConnection {
    /** The client's service that calls are made on. */
    public final Object service;
    /** Registered listeners, by listener key. */
    public final Map listeners = new ConcurrentHashMap();
    /** Supported features, by feature key. */
    public final Map registry = new ConcurrentHashMap();

    public ApiConnection(final Object service) {
        this.service = service;
    }
}
