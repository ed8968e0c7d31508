package com.dortavan.dormi.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protocol.StreamType;
import protocol.StreamTypeVerifier;
import protocol.VideoStreamDetailsBuilder;

public final class BabyMonitorProtobuf$VideoStreamDetails extends
        GeneratedMessageLite<BabyMonitorProtobuf$VideoStreamDetails, VideoStreamDetailsBuilder>
        implements MessageLiteOrBuilder {

    public static final int CAMERAHASFLASH_FIELD_NUMBER = 3;
    public static final int CAMERAID_FIELD_NUMBER = 2;
    public static final int FACING_FIELD_NUMBER = 5;
    public static final int FRAMERATE_FIELD_NUMBER = 9;
    public static final int HASNIGHTVISION_FIELD_NUMBER = 15;
    public static final int HEIGHT_FIELD_NUMBER = 8;
    public static final int ISFLASHON_FIELD_NUMBER = 4;
    public static final int ISNIGHTVISIONON_FIELD_NUMBER = 16;
    public static final int MIRRORED_FIELD_NUMBER = 14;
    public static final int PESPID_FIELD_NUMBER = 13;
    public static final int PPS_FIELD_NUMBER = 12;
    private static volatile Parser<BabyMonitorProtobuf$VideoStreamDetails> PARSER;
    public static final int ROTATION_FIELD_NUMBER = 6;
    public static final int SPS_FIELD_NUMBER = 11;
    public static final int STREAMID_FIELD_NUMBER = 1;
    public static final int STREAMTYPE_FIELD_NUMBER = 10;
    public static final int WIDTH_FIELD_NUMBER = 7;
    private static final BabyMonitorProtobuf$VideoStreamDetails DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new BabyMonitorProtobuf$VideoStreamDetails();
        GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$VideoStreamDetails.class, DEFAULT_INSTANCE);
    }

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
    private ByteString sPS_;
    private int streamId_;
    private int streamType_;
    private int width_;
    private byte memoizedIsInitialized;
    private ByteString pPS_;

    private BabyMonitorProtobuf$VideoStreamDetails() {
        this.memoizedIsInitialized = 2;
        this.sPS_ = ByteString.EMPTY;
        this.pPS_ = ByteString.EMPTY;
    }

    public static Parser<BabyMonitorProtobuf$VideoStreamDetails> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static VideoStreamDetailsBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static VideoStreamDetailsBuilder newBuilder(BabyMonitorProtobuf$VideoStreamDetails photo) {
        return DEFAULT_INSTANCE.createBuilder(photo);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseDelimitedFrom(InputStream in) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(ByteBuffer in) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(byte[] in) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseDelimitedFrom(InputStream in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, in, r);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(ByteBuffer in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in, r);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(ByteString in) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(ByteString in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in, r);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(byte[] in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in, r);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(InputStream in) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(InputStream in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, in, r);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(CodedInputStream f) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, f);
    }

    public static BabyMonitorProtobuf$VideoStreamDetails parseFrom(CodedInputStream f, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, f, r);
    }

    private void clearCameraHasFlash() {
        this.bitField0_ &= ~4;
        this.cameraHasFlash_ = false;
    }

    private void clearCameraId() {
        this.bitField0_ &= ~2;
        this.cameraId_ = 0;
    }

    private void clearFacing() {
        this.bitField0_ &= ~16;
        this.facing_ = 0;
    }

    private void clearFrameRate() {
        this.bitField0_ &= ~256;
        this.frameRate_ = 0;
    }

    private void clearHasNightVision() {
        this.bitField0_ &= ~16384;
        this.hasNightVision_ = false;
    }

    private void clearHeight() {
        this.bitField0_ &= ~128;
        this.height_ = 0;
    }

    private void clearIsFlashOn() {
        this.bitField0_ &= ~8;
        this.isFlashOn_ = false;
    }

    private void clearIsNightVisionOn() {
        this.bitField0_ &= ~32768;
        this.isNightVisionOn_ = false;
    }

    private void clearMirrored() {
        this.bitField0_ &= ~8192;
        this.mirrored_ = false;
    }

    private void clearPPS() {
        this.bitField0_ &= ~2048;
        this.pPS_ = getDefaultInstance().getPPS();
    }

    private void clearPesPid() {
        this.bitField0_ &= ~4096;
        this.pesPid_ = 0;
    }

    private void clearRotation() {
        this.bitField0_ &= ~32;
        this.rotation_ = 0;
    }

    private void clearSPS() {
        this.bitField0_ &= ~1024;
        this.sPS_ = getDefaultInstance().getSPS();
    }

    private void clearStreamId() {
        this.bitField0_ &= ~1;
        this.streamId_ = 0;
    }

    private void clearStreamType() {
        this.bitField0_ &= ~512;
        this.streamType_ = 0;
    }

    private void clearWidth() {
        this.bitField0_ &= ~64;
        this.width_ = 0;
    }

    public static BabyMonitorProtobuf$VideoStreamDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    final void setCameraHasFlash(boolean value) {
        this.bitField0_ |= 4;
        this.cameraHasFlash_ = value;
    }

    final void setCameraId(int value) {
        this.bitField0_ |= 2;
        this.cameraId_ = value;
    }

    final void setFacing(int value) {
        this.bitField0_ |= 16;
        this.facing_ = value;
    }

    final void setFrameRate(int value) {
        this.bitField0_ |= 256;
        this.frameRate_ = value;
    }

    final void setHasNightVision(boolean value) {
        this.bitField0_ |= 16384;
        this.hasNightVision_ = value;
    }

    final void setHeight(int value) {
        this.bitField0_ |= 128;
        this.height_ = value;
    }

    final void setIsFlashOn(boolean value) {
        this.bitField0_ |= 8;
        this.isFlashOn_ = value;
    }

    final void setIsNightVisionOn(boolean value) {
        this.bitField0_ |= 32768;
        this.isNightVisionOn_ = value;
    }

    final void setMirrored(boolean value) {
        this.bitField0_ |= 8192;
        this.mirrored_ = value;
    }

    final void setPesPid(int value) {
        this.bitField0_ |= 4096;
        this.pesPid_ = value;
    }

    final void setPPS(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2048;
        this.pPS_ = value;
    }

    final void setRotation(int value) {
        this.bitField0_ |= 32;
        this.rotation_ = value;
    }

    final void setSPS(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1024;
        this.sPS_ = value;
    }

    final void setStreamId(int value) {
        this.bitField0_ |= 1;
        this.streamId_ = value;
    }

    final void setStreamType(StreamType value) {
        this.streamType_ = value.number;
        this.bitField0_ |= 512;
    }

    final void setWidth(int value) {
        this.bitField0_ |= 64;
        this.width_ = value;
    }

    // Runtime hooks used by the protobuf lite library, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        boolean initialized = false;
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                if (arg1 != null) {
                    initialized = true;
                }
                this.memoizedIsInitialized = initialized ? (byte) 1 : (byte) 0;
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "streamId_", "cameraId_", "cameraHasFlash_", "isFlashOn_", "facing_", "rotation_", "width_", "height_", "frameRate_", "streamType_", StreamTypeVerifier.INSTANCE, "sPS_", "pPS_", "pesPid_", "mirrored_", "hasNightVision_", "isNightVisionOn_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0010\u0000\u0001\u0001\u0010\u0010\u0000\u0000\r\u0001\u150b\u0000\u0002\u150b\u0001\u0003\u1507\u0002\u0004\u1507\u0003\u0005\u150b\u0004\u0006\u150b\u0005\u0007\u150b\u0006\b\u150b\u0007\t\u150b\b\n\u1d0c\t\u000b\u150a\n\f\u150a\u000b\r\u150b\f\u000e\u1007\r\u000f\u1007\u000e\u0010\u1007\u000f", objects);
            case 3:
                return new BabyMonitorProtobuf$VideoStreamDetails();
            case 4:
                return new VideoStreamDetailsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<BabyMonitorProtobuf$VideoStreamDetails> parser = PARSER;
                if (parser == null) {
                    synchronized (BabyMonitorProtobuf$VideoStreamDetails.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BabyMonitorProtobuf$VideoStreamDetails>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean getCameraHasFlash() {
        return this.cameraHasFlash_;
    }

    public int getCameraId() {
        return this.cameraId_;
    }

    public int getFacing() {
        return this.facing_;
    }

    public int getFrameRate() {
        return this.frameRate_;
    }

    public boolean getHasNightVision() {
        return this.hasNightVision_;
    }

    public int getHeight() {
        return this.height_;
    }

    public boolean getIsFlashOn() {
        return this.isFlashOn_;
    }

    public boolean getIsNightVisionOn() {
        return this.isNightVisionOn_;
    }

    public boolean getMirrored() {
        return this.mirrored_;
    }

    public int getPesPid() {
        return this.pesPid_;
    }

    public ByteString getPPS() {
        return this.pPS_;
    }

    public int getRotation() {
        return this.rotation_;
    }

    public ByteString getSPS() {
        return this.sPS_;
    }

    public int getStreamId() {
        return this.streamId_;
    }

    // Unknown stored values fall back to MPEG2_TS.
    public StreamType getStreamType() {
        StreamType result;
        if (this.streamType_ == 0) {
            result = StreamType.MPEG2_TS;
        } else if (this.streamType_ == 1) {
            result = StreamType.RAW_H264;
        } else {
            result = null;
        }
        return result == null ? StreamType.MPEG2_TS : result;
    }

    public int getWidth() {
        return this.width_;
    }

    public boolean hasCameraHasFlash() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasCameraId() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasFacing() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasFrameRate() {
        return (this.bitField0_ & 256) != 0;
    }

    public boolean hasHasNightVision() {
        return (this.bitField0_ & 16384) != 0;
    }

    public boolean hasHeight() {
        return (this.bitField0_ & 128) != 0;
    }

    public boolean hasIsFlashOn() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasIsNightVisionOn() {
        return (this.bitField0_ & 32768) != 0;
    }

    public boolean hasMirrored() {
        return (this.bitField0_ & 8192) != 0;
    }

    public boolean hasPesPid() {
        return (this.bitField0_ & 4096) != 0;
    }

    public boolean hasPPS() {
        return (this.bitField0_ & 2048) != 0;
    }

    public boolean hasRotation() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasSPS() {
        return (this.bitField0_ & 1024) != 0;
    }

    public boolean hasStreamId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasStreamType() {
        return (this.bitField0_ & 512) != 0;
    }

    public boolean hasWidth() {
        return (this.bitField0_ & 64) != 0;
    }
}
