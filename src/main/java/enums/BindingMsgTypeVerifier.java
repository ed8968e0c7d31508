package enums;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known BindingMsgType values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class BindingMsgTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new BindingMsgTypeVerifier();

    private BindingMsgTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return BindingMsgType.forNumber(number) != null;
    }
}
