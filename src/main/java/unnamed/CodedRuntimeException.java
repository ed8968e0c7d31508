/*
 * An unchecked exception that carries a message plus a public integer code.
 */
package unnamed;

public final class CodedRuntimeException extends RuntimeException {
    public final int code;
    public CodedRuntimeException(final String msg, final int c) {
        super(msg);
        code=c;
    }
}
