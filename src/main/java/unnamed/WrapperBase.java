package unnamed;

/**
 * Base of the wrappers around a {@link WrapperSource}.
 */
public abstract class WrapperBase {
    public final WrapperSource source;

    public WrapperBase(final WrapperSource source) {
        this.source = source;
    }
}
