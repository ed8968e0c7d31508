/*
 * Protocol-buffer-style message describing one camera video stream: identifiers, flash and
 * night-vision flags, orientation, size, frame rate, stream format, and SPS and PPS byte strings.
 * Each setter stores its value and marks the field present in bitField0_, while the getters return
 * stored values without consulting those bits. A single default instance, built and registered in
 * the static block, backs newBuilder, and dynamicMethod answers the message runtime's generic
 * requests for it.
 */
package unnamed;

import java.util.Objects;

public final class CameraStreamInfo extends GeneratedMessage2 implements CameraStreamInfoOrBuilder {

    /**
     * Field numbers map to presence bits as 1 << (number - 1): MIRRORED 14 gives 8192, the bit
     * hasMirrored tests, and STREAMID 1 gives 1.
     */
    public static final int CAMERAHASFLASH_FIELD_NUMBER = 3;
    public static final int CAMERAID_FIELD_NUMBER = 2;
    public static final int FACING_FIELD_NUMBER = 5;
    public static final int FRAMERATE_FIELD_NUMBER = 9;
    public static final int HASNIGHTVISION_FIELD_NUMBER = 15;
    public static final int HEIGHT_FIELD_NUMBER = 8;
    public static final int ISFLASHON_FIELD_NUMBER = 4;
    public static final int ISNIGHTVISIONON_FIELD_NUMBER = 16;
    public static final int MIRRORED_FIELD_NUMBER = 14;
    /**
     * Created lazily by dynamicMethod case 6; volatile so the unlocked first read in that
     * double-checked pattern sees a fully published parser.
     */
    private static volatile MessageParser PARSER;
    public static final int PESPID_FIELD_NUMBER = 13;
    public static final int PPS_FIELD_NUMBER = 12;
    public static final int ROTATION_FIELD_NUMBER = 6;
    public static final int SPS_FIELD_NUMBER = 11;
    public static final int STREAMID_FIELD_NUMBER = 1;
    public static final int STREAMTYPE_FIELD_NUMBER = 10;
    public static final int WIDTH_FIELD_NUMBER = 7;
    private static final CameraStreamInfo DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean cameraHasFlash_;
    private int cameraId_;
    private int facing_;
    private int frameRate_;
    private boolean hasNightVision_;
    private int height_;
    private boolean isFlashOn_;
    private boolean isNightVisionOn_;
    private boolean mirrored_;
    private int pesPid_;
    private int rotation_;
    private int streamId_;
    private int streamType_;
    private int width_;
    /**
     * Cached initialization state: case 0 returns it and case 1 overwrites it with 0 or 1; it
     * starts at 2.
     */
    private byte memoizedIsInitialized = 2;
    private ByteString sPS_;
    /**
     * Chained assignment sets both sPS_ and pPS_ to ByteString.EMPTY; the setters reject null, so
     * the getters never return null.
     */
    private ByteString pPS_ = sPS_ = ByteString.EMPTY;

    /**
     * Builders start from the shared default instance through createBuilder.
     */
    public static PeerInfoBuilder2 newBuilder() {
        return (PeerInfoBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static CameraStreamInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getPesPid() {
        return pesPid_;
    }

    public final int getRotation() {
        return rotation_;
    }

    public final ByteString getSps() {
        return sPS_;
    }

    public final int getStreamId() {
        return streamId_;
    }

    public final StreamFormat getStreamType() {
        // Raw value 0 maps to MPEG2_TS and 1 to RAW_H264. Any other value, e.g. 5, yields null
        // first and then falls back to MPEG2_TS.
        StreamFormat streamFormat = streamType_ != 0 ? streamType_ != 1 ? null : StreamFormat.RAW_H264 : StreamFormat.MPEG2_TS;
        return streamFormat == null ? StreamFormat.MPEG2_TS : streamFormat;
    }

    public final int getWidth() {
        return width_;
    }

    public final boolean hasMirrored() {
        return (bitField0_ & 8192) != 0;
    }

    public final void setCameraHasFlash(boolean value) {
        bitField0_ = bitField0_ | 4;
        cameraHasFlash_ = value;
    }

    public final void setCameraId(int value) {
        bitField0_ = 2 | bitField0_;
        cameraId_ = value;
    }

    public final void setFacing(int value) {
        bitField0_ = 16 | bitField0_;
        facing_ = value;
    }

    public final void setFrameRate(int value) {
        bitField0_ = 256 | bitField0_;
        frameRate_ = value;
    }

    public final void setHasNightVision(boolean value) {
        bitField0_ = 16384 | bitField0_;
        hasNightVision_ = value;
    }

    public final void setHeight(int value) {
        bitField0_ = 128 | bitField0_;
        height_ = value;
    }

    public final void setIsFlashOn(boolean value) {
        bitField0_ = 8 | bitField0_;
        isFlashOn_ = value;
    }

    public final void setIsNightVisionOn(boolean value) {
        bitField0_ = 32768 | bitField0_;
        isNightVisionOn_ = value;
    }

    public final void setMirrored(boolean value) {
        bitField0_ = 8192 | bitField0_;
        mirrored_ = value;
    }

    public final void setPps(ByteString byteSequence) {
        // A null argument throws NullPointerException before the presence bit is set, leaving the
        // message unchanged.
        Objects.requireNonNull(byteSequence);
        bitField0_ = 2048 | bitField0_;
        pPS_ = byteSequence;
    }

    public final void setPesPid(int value) {
        bitField0_ = 4096 | bitField0_;
        pesPid_ = value;
    }

    public final void setRotation(int value) {
        bitField0_ = 32 | bitField0_;
        rotation_ = value;
    }

    public final void setSps(ByteString byteSequence) {
        Objects.requireNonNull(byteSequence);
        bitField0_ = 1024 | bitField0_;
        sPS_ = byteSequence;
    }

    public final void setStreamId(int value) {
        bitField0_ = 1 | bitField0_;
        streamId_ = value;
    }

    public final void setStreamType(StreamFormat streamFormat) {
        // Only the format's raw flag is kept: raw stores 1, anything else 0, which is the mapping
        // getStreamType reads back. A null format throws before bitField0_ changes.
        streamType_ = streamFormat.raw ? 1 : 0;
        bitField0_ = bitField0_ | 512;
    }

    public final void setWidth(int value) {
        bitField0_ = 64 | bitField0_;
        width_ = value;
    }

    // Generic message operations, selected by operation index.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 argument) {
        switch (MethodIndex.of(method)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                // Any non-null argument records 1, a null one 0.
                memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                {
                    Object[] objects = {"bitField0_", "streamId_", "cameraId_", "cameraHasFlash_", "", "facing_",
                            "rotation_", "width_", "height_", "frameRate_", "streamType_", MediaCodecType.TYPE_19, "", "",
                            "", "mirrored_", "hasNightVision_", "isNightVisionOn_"};
                    CameraStreamInfo defaultInstance = DEFAULT_INSTANCE;
                    return new MessageSchemaInfo(defaultInstance,
                            "",
                            objects);
                }
            case 3:
                return new CameraStreamInfo();
            case 4:
                return new PeerInfoBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // The lock is taken only while no parser exists, and the field is re-read
                    // inside it, so concurrent callers create just one parser.
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        MessageParser created;
                        synchronized (CameraStreamInfo.class) {
                            created = PARSER;
                            if (created == null) {
                                created = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                PARSER = created;
                            }
                        }
                        return created;
                    }
                    return parser;
                }
            default:
                // throw null raises a NullPointerException for any index not handled above.
                throw null;
        }
    }

    public final boolean getCameraHasFlash() {
        return cameraHasFlash_;
    }

    public final int getCameraId() {
        return cameraId_;
    }

    public final int getFacing() {
        return facing_;
    }

    public final int getFrameRate() {
        return frameRate_;
    }

    public final boolean getHasNightVision() {
        return hasNightVision_;
    }

    public final int getHeight() {
        return height_;
    }

    public final boolean getIsFlashOn() {
        return isFlashOn_;
    }

    public final boolean getIsNightVisionOn() {
        return isNightVisionOn_;
    }

    public final boolean getMirrored() {
        return mirrored_;
    }

    public final ByteString getPps() {
        return pPS_;
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists before newBuilder, getDefaultInstance or
        // dynamicMethod use it.
        GeneratedMessage2.registerDefaultInstance(CameraStreamInfo.class, DEFAULT_INSTANCE = new CameraStreamInfo());
    }
}
