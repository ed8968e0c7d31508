package unnamed;

/**
 * Receives the response of a request to the app's web API (or of a licence check).
 */
public interface ResponseCallback {
    void accept(Object response);
}
