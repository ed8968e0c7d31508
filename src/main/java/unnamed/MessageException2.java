/*
 * Exception that only passes its message through to MessageException.
 */
package unnamed;

public final class MessageException2 extends MessageException {
    public MessageException2(String message) {
        super(message);
    }
}
