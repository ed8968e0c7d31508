/*
 * Wraps an error code, built from either a byte or a throwable, and offers two shared instances.
 */
package unnamed;

public final class ErrorCode extends AbstractCodedOutput {
    public static final ErrorCode UNKNOWN = new ErrorCode((byte)4);
    public static final ErrorCode TIMEOUT = new ErrorCode((byte)4);

    public ErrorCode(byte code) {
        super(code);
    }

    public ErrorCode(Throwable t) {
        super(t);
    }
}
