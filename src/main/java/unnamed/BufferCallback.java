package unnamed;

/**
 * Owner of a buffer input: takes each decoded buffer delivered on it, together with the tag it
 * registered the input under.
 */
public abstract class BufferCallback {
    public final Object tag;

    public BufferCallback(Object tag) {
        this.tag = tag;
    }

    public abstract void deliver(StateHolder input, Object buffer, Object tag);
}
