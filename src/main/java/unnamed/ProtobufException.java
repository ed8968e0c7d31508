/*
 * Checked exception carrying an int error code: given explicitly, 3 by default, or 1 when wrapping
 * a DecodeException.
 */
package unnamed;

public final class ProtobufException extends Exception {
    public final int errorCode;

    public ProtobufException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ProtobufException() {
        this.errorCode = 3;
    }

    public ProtobufException(DecodeException cause) {
        super("invalid protobuf", cause);
        this.errorCode = 1;
    }
}
