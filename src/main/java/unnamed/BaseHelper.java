package unnamed;

/**
 * Base of the helpers built for a fixed size.
 */
public abstract class BaseHelper {
    public final int size;

    public BaseHelper(final int size) {
        this.size = size;
    }
}
