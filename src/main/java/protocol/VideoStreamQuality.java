package protocol;

import com.google.protobuf.Internal;

/**
 * Quality of the video stream a device receives (DeviceInfo.videoStreamQuality).
 * number is the value on the wire.
 */
public enum VideoStreamQuality implements Internal.EnumLite {
    NO_STREAM(0),
    LOW_QUALITY(1),
    HIGH_QUALITY(2);

    /** Value on the wire. */
    public final int number;

    VideoStreamQuality(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static VideoStreamQuality forNumber(final int value) {
        switch (value) {
            case 0:
                return NO_STREAM;
            case 1:
                return LOW_QUALITY;
            case 2:
                return HIGH_QUALITY;
            default:
                return null;
        }
    }
}
