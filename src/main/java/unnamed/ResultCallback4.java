package unnamed;

/**
 * Lifecycle callback that is also handed InterfaceAddressSet results.
 */
public interface ResultCallback4 extends Callback {

    void onResult(InterfaceAddressSet event);
}
