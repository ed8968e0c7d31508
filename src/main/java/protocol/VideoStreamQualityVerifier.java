package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known VideoStreamQuality values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class VideoStreamQualityVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new VideoStreamQualityVerifier();

    private VideoStreamQualityVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return VideoStreamQuality.forNumber(number) != null;
    }
}
