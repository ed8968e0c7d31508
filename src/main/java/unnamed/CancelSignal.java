/*
 * A Throwable that carries a message and a byte kind. fillInStackTrace returns the instance
 * without recording a stack trace, which keeps construction cheap.
 */
package unnamed;

public final class CancelSignal extends Throwable {
    public final byte kind;

    public CancelSignal(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Both branches return the same instance, so kind does not affect the result.
        switch (kind) {
            case 0:
                synchronized (this) {
                    return this;
                }
            default:
                synchronized (this) {
                    return this;
                }
        }
    }
}
