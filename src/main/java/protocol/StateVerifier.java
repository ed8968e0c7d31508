package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known State values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class StateVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new StateVerifier();

    private StateVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return State.forNumber(number) != null;
    }
}
