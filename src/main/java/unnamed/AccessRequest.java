package unnamed;

/**
 * Result of asking the web API for the password of a group id: the code and, on success, the
 * password.
 */
public final class AccessRequest extends ApiResult {
    public final String secret;

    public AccessRequest(final String secret) {
        // A password always comes with code 1 (OK).
        super(1);
        this.secret = secret;
    }

    public AccessRequest(final int resultCode) {
        super(resultCode);
        this.secret = null;
    }
}
