/*
 * Keeps a small list of TaggedPayload entries keyed by tag and searched linearly. upsert updates a
 * matching entry in place or appends a new one and notifies services from ServiceLocator; remove
 * drops a match and tells the StatusListener.
 */
package unnamed;

import java.util.ArrayList;

public final class SubscriptionStore2 {

    public final ArrayList entries;

    static {
        new Logger2(SubscriptionStore2.class);
    }

    public SubscriptionStore2() {
        entries = new ArrayList(5);
    }

    /**
     * Returns the first entry whose tag equals the given one, or null.
     */
    public final TaggedPayload findById(String tag) {
        ArrayList list = entries;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object obj = list.get(i);
            if (((TaggedPayload) obj).tag.equals(tag)) {
                return (TaggedPayload) obj;
            }
        }
        return null;
    }

    public final void remove(String tag) {
        TaggedPayload found = findById(tag);
        if (found != null) {
            this.entries.remove(found);
            ((StatusListener) ServiceLocator.get(StatusListener.class)).onWarning(tag);
        }
    }

    public final void upsert(Result request, SubscriptionCallback callback, boolean add) {
        String tag = request.deviceUuid;
        String title = request.deviceName;
        byte rank = (byte) request.type;
        byte[] extra = request.payload;
        TaggedPayload existing = findById(tag);
        if (existing != null) {
            // An existing entry is updated with no notifications, and its type keeps only the low
            // byte, so 300 becomes 44.
            existing.title = title;
            existing.type = rank;
            existing.payload = extra;
            existing.metadata = callback;
        } else {
            // The entry is added first, so it stays even if a ClassCastException from a service
            // lookup is reported afterwards.
            try {
                entries.add(new TaggedPayload(request.deviceName, request.deviceUuid, request.type, request.payload, callback));
                ((Toggleable2) ServiceLocator.get(Toggleable2.class)).setEnabled(add);
                ((StatusListener) ServiceLocator.get(StatusListener.class)).onError(tag);
            } catch (ClassCastException e) {
                ErrorReporter.report(e, null);
            }
        }
    }

}
