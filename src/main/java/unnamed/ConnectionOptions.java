package unnamed;

/**
 * Shared holder whose kind picks its role. Kind 1 is the result slot of one HTTPS request to the
 * app's servers (NetworkRequests): the response handler stores the HTTP status, the parsed
 * ServerControlMessage or the error, and the caller reads them once the channel has closed.
 */
public final class ConnectionOptions {
    public final byte kind;

    /** HTTP status code of the response; null until one arrived. */
    public volatile Integer statusCode;
    /** Parsed response message; null until a 200 response with content was parsed. */
    public volatile ServerControlMessage response;
    /** Why the request failed; null while it has not failed. */
    public volatile AppException2 error;

    public ConnectionOptions(byte kind) {
        this.kind = kind;
    }
}
