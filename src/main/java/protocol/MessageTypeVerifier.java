package protocol;

import com.google.protobuf.Internal;

import enums.ControlType;

/**
 * Tells the protobuf runtime which wire numbers are known ControlMsg types (enums.ControlType); a
 * field holding any other number is kept as an unknown field when parsing.
 */
public final class MessageTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new MessageTypeVerifier();

    private MessageTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return ControlType.forNumber(number) != null;
    }
}
