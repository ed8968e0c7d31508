package unnamed;

/**
 * The message-info source that supports no class; it closes the list of sources.
 */
public final class EmptyInfoSource implements MessageInfoSource {
    @Override
    public boolean isSupported(final Class messageType) {
        return false;
    }

    /** Never asked, as it supports no class. */
    @Override
    public MessageInfo messageInfoFor(final Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
