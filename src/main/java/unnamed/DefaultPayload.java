/*
 * FlatTable subclass that only forwards the requested capacity to its parent.
 */
package unnamed;

public final class DefaultPayload extends FlatTable {

    public DefaultPayload(final int capacity) {
        super(capacity);
    }
}
