package unnamed;

/**
 * A value delivered through a {@link PendingValue}.
 */
public interface ResultValue {
}
