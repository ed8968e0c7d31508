package messages;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known EncryptionMode values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class EncryptionModeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new EncryptionModeVerifier();

    private EncryptionModeVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return EncryptionMode.forNumber(number) != null;
    }
}
