package unnamed;

/**
 * An encoder overran its buffer.
 */
public final class ProtoException extends WriteException {

    public ProtoException(Throwable cause) {
        super(cause);
    }
}
