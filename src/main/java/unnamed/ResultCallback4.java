package unnamed;

/**
 * Lifecycle callback that is also handed ConnectivityEvent results.
 */
public interface ResultCallback4 extends Callback {

    void onResult(ConnectivityEvent event);
}
