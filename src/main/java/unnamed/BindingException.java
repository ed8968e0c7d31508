package unnamed;

/**
 * Binding failures as a DataLengthException subtype that carries only a message.
 */
public final class BindingException extends org.bouncycastle.crypto.DataLengthException {
    public BindingException(String message) {
        super(message);
    }
}
