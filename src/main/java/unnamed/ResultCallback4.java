package unnamed;

/**
 * Lifecycle callback that is also handed ConnectivityEvent results.
 */
public interface ResultCallback4 extends Lifecycle {

    void onResult(ConnectivityEvent event);
}
