/*
 * Exception type extending AppException, built from either a message or a cause, each passed
 * straight to super.
 */
package unnamed;

public class StoreException extends AppException {

    public StoreException(String detailMessage) {
        super(detailMessage);

    }

    public StoreException(Throwable e) {
        super(e);
    }

}
