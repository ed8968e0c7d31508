package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known ConnectionType values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class ConnectionTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new ConnectionTypeVerifier();

    private ConnectionTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return ConnectionType.forNumber(number) != null;
    }
}
