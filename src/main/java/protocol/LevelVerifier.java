package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known Level values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class LevelVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new LevelVerifier();

    private LevelVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return Level.forNumber(number) != null;
    }
}
