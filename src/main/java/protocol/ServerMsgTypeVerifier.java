package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known ServerMsgType values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class ServerMsgTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new ServerMsgTypeVerifier();

    private ServerMsgTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return ServerMsgType.forNumber(number) != null;
    }
}
