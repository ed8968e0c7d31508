package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known PeerType values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class PeerTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new PeerTypeVerifier();

    private PeerTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return PeerType.forNumber(number) != null;
    }
}
