package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known UiState values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class UiStateVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new UiStateVerifier();

    private UiStateVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return UiState.forNumber(number) != null;
    }
}
