package unnamed;

/**
 * Content that is inserted into a view (pasted, dropped, committed by a keyboard), with its
 * source and flags; {@link #a} holds the platform-backed payload.
 */
public final class ContentInfoCompat {
    public final ContentPayload a;

    public ContentInfoCompat(ContentPayload payload) {
        this.a = payload;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
