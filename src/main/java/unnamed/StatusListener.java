/*
 * Callback that also receives error and warning messages as text.
 */
package unnamed;

public interface StatusListener extends Callback {
    void onError(String message);
    void onWarning(String message);
}
