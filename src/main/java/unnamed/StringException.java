/*
 * BaseException subclass created from a message string alone.
 */
package unnamed;

public final class StringException extends BaseException {
    public StringException(String message) {
        super(message);
    }
}
