package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known BalancerMsgType values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class BalancerMsgTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new BalancerMsgTypeVerifier();

    private BalancerMsgTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return BalancerMsgType.forNumber(number) != null;
    }
}
