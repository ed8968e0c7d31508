/*
 * Callback that receives a single connection outcome as its result.
 */
package unnamed;

public interface AccountResultListener {
    void onResult(ConnectionOutcome result);
}
