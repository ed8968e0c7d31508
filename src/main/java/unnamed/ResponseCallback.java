package unnamed;

/**
 * Receives the response of a request to the app's web API (or of a licence check). The same
 * callback as ValueCallback, which ContentInfoWrapper.sendRequest takes.
 */
public interface ResponseCallback extends ValueCallback {
    void accept(Object response);
}
