package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known ManagementMsgType values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class ManagementMsgTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new ManagementMsgTypeVerifier();

    private ManagementMsgTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return ManagementMsgType.forNumber(number) != null;
    }
}
