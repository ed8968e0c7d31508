package unnamed;

/**
 * Extends the Callback contract with a shutdown notification.
 */
public interface ServiceCallback2 extends Callback {
    void onShutdown();
}
