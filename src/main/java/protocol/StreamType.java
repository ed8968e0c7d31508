package protocol;

import com.google.protobuf.Internal;

/**
 * Format of a media stream. Audio streams (AudioStreamDetails) use RAW_OPUS and RAW_AAC, video
 * streams (VideoStreamDetails) MPEG2_TS and RAW_H264; both sets are numbered from 0, so a number
 * alone does not name one constant.
 */
public enum StreamType implements Internal.EnumLite {
    RAW_OPUS(0),
    RAW_AAC(1),
    MPEG2_TS(0),
    RAW_H264(1);

    /** Value on the wire. */
    public final int number;

    StreamType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
