/*
 * Application exception built from either an underlying cause or a message.
 */
package unnamed;

public class AppException extends BaseException {

    public AppException(Throwable t) {
        super(t);
    }

    public AppException(String message) {
        super(message);
    }
}
