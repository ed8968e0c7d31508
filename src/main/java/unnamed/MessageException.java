/*
 * AppException subtype that passes its message straight to the superclass.
 */
package unnamed;

public class MessageException extends AppException {

    public MessageException(String message) {
        super(message);
    }
}
