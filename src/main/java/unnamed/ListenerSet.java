/*
 * Pairs a copy-on-write listener set with a volatile PurchaseUpdate owner, so both can be read
 * across threads.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {

    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public volatile PurchaseUpdate owner;
}
