package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known StreamType values (0 and 1 for audio and
 * video alike); a field holding any other number is kept as an unknown field when parsing.
 */
public final class StreamTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new StreamTypeVerifier();

    private StreamTypeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        for (final StreamType type : StreamType.values()) {
            if (type.number == number) {
                return true;
            }
        }
        return false;
    }
}
