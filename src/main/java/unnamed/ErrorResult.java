/*
 * Wraps a Throwable, with two shared instances, plain and flagged, that hold no error and are
 * created when the class loads.
 */
package unnamed;

public final class ErrorResult {
    public final Throwable error;
    public static ErrorResult plain;
    public static ErrorResult flagged;
    public ErrorResult(Throwable t, boolean msg) {
        super();
        this.error = t;
    }
    static {
        // Both shared instances stay null when RuntimeFlags.disabled is set.
        if (RuntimeFlags.disabled) {
            plain = null;
            flagged = null;
        } else {
            plain = new ErrorResult(null, false);
            flagged = new ErrorResult(null, true);
        }
    }
}
