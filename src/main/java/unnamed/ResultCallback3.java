/*
 * Callback whose single method receives an InterfaceAddressSet result.
 */
package unnamed;

public interface ResultCallback3 extends Callback {
    void onResult(InterfaceAddressSet addressSet);
}
