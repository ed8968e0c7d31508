package proto;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known StreamingKind values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class StreamingKindVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new StreamingKindVerifier();

    private StreamingKindVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return StreamingKind.forNumber(number) != null;
    }
}
