/*
 * Error reasons; a nonzero constructor argument makes a reason retryable.
 */
package unnamed;

public enum ErrorReason implements CodedEnum {
    OTHER(0),
    LS_CANT_CONNECT_TO_LS(1);

    public final boolean retryable;

    ErrorReason(int retryable) {
        this.retryable = retryable != 0;
    }
}
