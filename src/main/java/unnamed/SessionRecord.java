/*
 * Immutable pairing of a client session with an attribute map and a long timestamp; the map is
 * stored as given, so later changes to it show through.
 */
package unnamed;

import java.util.HashMap;

public final class SessionRecord {
    public final ClientSession session;
    public final HashMap attributes;
    public final long timestamp;

    public SessionRecord(ClientSession session, HashMap attributes, long timestamp) {
        this.session = session;
        this.attributes = attributes;
        this.timestamp = timestamp;
    }
}
