/*
 * Reports an operation's outcome as a failure, a success, or a result flag with an error.
 */
package unnamed;

public interface CompletionCallback {
    void onFailure(Exception error);

    void onResult(boolean ok, Exception error);

    void onSuccess();
}
