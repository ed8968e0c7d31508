package unnamed;

/**
 * Extends the Lifecycle contract with a shutdown notification.
 */
public interface ServiceCallback2 extends Lifecycle {
    void onShutdown();
}
