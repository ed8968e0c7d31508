package unnamed;

/**
 * Callback of the binding of a service.
 */
public interface ServiceCallback {
}
