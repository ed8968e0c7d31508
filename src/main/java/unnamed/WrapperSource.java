package unnamed;

/**
 * What a {@link WrapperBase} wraps.
 */
public interface WrapperSource {
}
