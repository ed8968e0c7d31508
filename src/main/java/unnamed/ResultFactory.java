package unnamed;

/**
 * Billing responses made by the app itself rather than by the billing service: a plain success,
 * and the response that a licence tester's billing override stands for.
 */
public final class ResultFactory {
    /** Response code 0 (OK) with no debug message. */
    public static final ResponseInfo SUCCESS = fromOverride(0, "");

    private ResultFactory() {
    }

    /** A response with the given code and debug message. */
    public static ResponseInfo fromOverride(final int responseCode, final String debugMessage) {
        final ResponseInfo info = new ResponseInfo();
        info.responseCode = responseCode;
        info.debugMessage = debugMessage;
        return info;
    }
}
