package unnamed;

/**
 * A tag carried a wire type that protobuf does not define.
 */
public final class WireTypeError extends DecodeException {

    public WireTypeError() {
        super("Protocol message tag had invalid wire type.");
    }
}
