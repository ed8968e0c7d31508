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

import proto.StreamingDetailsBuilder;
import proto.StreamingKind;
import proto.StreamingKindVerifier;

public final class BabyMonitorProtobuf$StreamingDetails extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AUDIODETAILS_FIELD_NUMBER = 7;
    public static final int AUDIOFULLSEQNO_FIELD_NUMBER = 9;
    private static final BabyMonitorProtobuf$StreamingDetails DEFAULT_INSTANCE = new BabyMonitorProtobuf$StreamingDetails();
    public static final int GLOBALSTREAMINGADDR_FIELD_NUMBER = 5;
    public static final int GLOBALSTREAMINGPORT_FIELD_NUMBER = 6;
    public static final int INRESPONSETOREQNO_FIELD_NUMBER = 4;
    public static final int INRESPONSETO_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int STREAMINGKIND_FIELD_NUMBER = 1;
    public static final int STREAMSOURCE_FIELD_NUMBER = 2;
    public static final int VIDEODETAILS_FIELD_NUMBER = 8;
    public static final int VIDEOFULLSEQNO_FIELD_NUMBER = 10;
    private BabyMonitorProtobuf$AudioStreamDetails audioDetails_;
    private long audioFullSeqNo_;
    private int bitField0_;
    private byte memoizedIsInitialized = (byte) 2;
    private int globalStreamingPort_;
    private String globalStreamingAddr_ = "";
    private int inResponseToReqNo_;
    private BabyMonitorProtobuf$SenderInfo inResponseTo_;
    private BabyMonitorProtobuf$SenderInfo streamSource_;
    private int streamingKind_;
    private BabyMonitorProtobuf$VideoStreamDetails videoDetails_;
    private long videoFullSeqNo_;

    private BabyMonitorProtobuf$StreamingDetails() {
    }

    // Static bridges through which the builder reaches the private mutators.
    public static void access$7600(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearStreamingKind();
    }

    public static void access$7800(BabyMonitorProtobuf$StreamingDetails details, BabyMonitorProtobuf$SenderInfo info) {
        details.mergeStreamSource(info);
    }

    public static void access$7900(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearStreamSource();
    }

    public static void access$8100(BabyMonitorProtobuf$StreamingDetails details, BabyMonitorProtobuf$SenderInfo info) {
        details.mergeInResponseTo(info);
    }

    public static void access$8200(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearInResponseTo();
    }

    public static void access$8400(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearInResponseToReqNo();
    }

    public static void access$8600(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearGlobalStreamingAddr();
    }

    public static void access$8700(BabyMonitorProtobuf$StreamingDetails details, ByteString value) {
        details.setGlobalStreamingAddrBytes(value);
    }

    public static void access$8900(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearGlobalStreamingPort();
    }

    public static void access$9100(BabyMonitorProtobuf$StreamingDetails details,
            BabyMonitorProtobuf$AudioStreamDetails audioDetails) {
        details.mergeAudioDetails(audioDetails);
    }

    public static void access$9200(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearAudioDetails();
    }

    public static void access$9400(BabyMonitorProtobuf$StreamingDetails details,
            BabyMonitorProtobuf$VideoStreamDetails videoDetails) {
        details.mergeVideoDetails(videoDetails);
    }

    public static void access$9500(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearVideoDetails();
    }

    public static void access$9700(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearAudioFullSeqNo();
    }

    public static void access$9900(BabyMonitorProtobuf$StreamingDetails details) {
        details.clearVideoFullSeqNo();
    }

    private void clearStreamSource() {
        this.streamSource_ = null;
        this.bitField0_ &= -3;
    }

    private void mergeStreamSource(BabyMonitorProtobuf$SenderInfo value) {
        value.getClass();
        BabyMonitorProtobuf$SenderInfo current = this.streamSource_;
        if (current == null || current == BabyMonitorProtobuf$SenderInfo.getDefaultInstance()) {
            this.streamSource_ = value;
        } else {
            GeneratedMessageLite.Builder subBuilder = BabyMonitorProtobuf$SenderInfo.newBuilder(this.streamSource_);
            subBuilder.mergeFrom(value);
            this.streamSource_ = (BabyMonitorProtobuf$SenderInfo) subBuilder.buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearInResponseTo() {
        this.inResponseTo_ = null;
        this.bitField0_ &= -5;
    }

    private void mergeInResponseTo(BabyMonitorProtobuf$SenderInfo value) {
        value.getClass();
        BabyMonitorProtobuf$SenderInfo current = this.inResponseTo_;
        if (current == null || current == BabyMonitorProtobuf$SenderInfo.getDefaultInstance()) {
            this.inResponseTo_ = value;
        } else {
            GeneratedMessageLite.Builder subBuilder = BabyMonitorProtobuf$SenderInfo.newBuilder(this.inResponseTo_);
            subBuilder.mergeFrom(value);
            this.inResponseTo_ = (BabyMonitorProtobuf$SenderInfo) subBuilder.buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void clearInResponseToReqNo() {
        this.bitField0_ &= -9;
        this.inResponseToReqNo_ = 0;
    }

    private void clearGlobalStreamingAddr() {
        this.bitField0_ &= -17;
        this.globalStreamingAddr_ = getDefaultInstance().getGlobalStreamingAddr();
    }

    private void setGlobalStreamingAddrBytes(ByteString value) {
        this.globalStreamingAddr_ = value.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void clearGlobalStreamingPort() {
        this.bitField0_ &= -33;
        this.globalStreamingPort_ = 0;
    }

    private void clearAudioDetails() {
        this.audioDetails_ = null;
        this.bitField0_ &= -65;
    }

    private void mergeAudioDetails(BabyMonitorProtobuf$AudioStreamDetails value) {
        value.getClass();
        BabyMonitorProtobuf$AudioStreamDetails current = this.audioDetails_;
        if (current == null || current == BabyMonitorProtobuf$AudioStreamDetails.getDefaultInstance()) {
            this.audioDetails_ = value;
        } else {
            GeneratedMessageLite.Builder subBuilder = BabyMonitorProtobuf$AudioStreamDetails.newBuilder(this.audioDetails_);
            subBuilder.mergeFrom(value);
            this.audioDetails_ = (BabyMonitorProtobuf$AudioStreamDetails) subBuilder.buildPartial();
        }
        this.bitField0_ |= 64;
    }

    private void clearVideoDetails() {
        this.videoDetails_ = null;
        this.bitField0_ &= -129;
    }

    private void mergeVideoDetails(BabyMonitorProtobuf$VideoStreamDetails value) {
        value.getClass();
        BabyMonitorProtobuf$VideoStreamDetails current = this.videoDetails_;
        if (current == null || current == BabyMonitorProtobuf$VideoStreamDetails.getDefaultInstance()) {
            this.videoDetails_ = value;
        } else {
            GeneratedMessageLite.Builder subBuilder = BabyMonitorProtobuf$VideoStreamDetails.newBuilder(this.videoDetails_);
            subBuilder.mergeFrom(value);
            this.videoDetails_ = (BabyMonitorProtobuf$VideoStreamDetails) subBuilder.buildPartial();
        }
        this.bitField0_ |= 128;
    }

    private void clearAudioFullSeqNo() {
        this.bitField0_ &= -257;
        this.audioFullSeqNo_ = 0;
    }

    private void clearVideoFullSeqNo() {
        this.bitField0_ &= -513;
        this.videoFullSeqNo_ = 0;
    }

    final void setAudioDetails(BabyMonitorProtobuf$AudioStreamDetails value) {
        value.getClass();
        this.audioDetails_ = value;
        this.bitField0_ |= 64;
    }

    final void setAudioFullSeqNo(long value) {
        this.bitField0_ |= 256;
        this.audioFullSeqNo_ = value;
    }

    final void setGlobalStreamingAddr(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.globalStreamingAddr_ = value;
    }

    final void setGlobalStreamingPort(int value) {
        this.bitField0_ |= 32;
        this.globalStreamingPort_ = value;
    }

    final void setInResponseTo(BabyMonitorProtobuf$SenderInfo value) {
        value.getClass();
        this.inResponseTo_ = value;
        this.bitField0_ |= 4;
    }

    final void setInResponseToReqNo(int value) {
        this.bitField0_ |= 8;
        this.inResponseToReqNo_ = value;
    }

    final void setStreamSource(BabyMonitorProtobuf$SenderInfo value) {
        value.getClass();
        this.streamSource_ = value;
        this.bitField0_ |= 2;
    }

    final void setStreamingKind(StreamingKind value) {
        this.streamingKind_ = value.number;
        this.bitField0_ |= 1;
    }

    final void setVideoDetails(BabyMonitorProtobuf$VideoStreamDetails value) {
        value.getClass();
        this.videoDetails_ = value;
        this.bitField0_ |= 128;
    }

    final void setVideoFullSeqNo(long value) {
        this.bitField0_ |= 512;
        this.videoFullSeqNo_ = value;
    }

    public BabyMonitorProtobuf$AudioStreamDetails getAudioDetails() {
        BabyMonitorProtobuf$AudioStreamDetails current = this.audioDetails_;
        return current == null ? BabyMonitorProtobuf$AudioStreamDetails.getDefaultInstance() : current;
    }

    public long getAudioFullSeqNo() {
        return this.audioFullSeqNo_;
    }

    public String getGlobalStreamingAddr() {
        return this.globalStreamingAddr_;
    }

    public ByteString getGlobalStreamingAddrBytes() {
        return ByteString.copyFromUtf8(this.globalStreamingAddr_);
    }

    public int getGlobalStreamingPort() {
        return this.globalStreamingPort_;
    }

    public BabyMonitorProtobuf$SenderInfo getInResponseTo() {
        BabyMonitorProtobuf$SenderInfo current = this.inResponseTo_;
        return current == null ? BabyMonitorProtobuf$SenderInfo.getDefaultInstance() : current;
    }

    public int getInResponseToReqNo() {
        return this.inResponseToReqNo_;
    }

    public BabyMonitorProtobuf$SenderInfo getStreamSource() {
        BabyMonitorProtobuf$SenderInfo current = this.streamSource_;
        return current == null ? BabyMonitorProtobuf$SenderInfo.getDefaultInstance() : current;
    }

    public StreamingKind getStreamingKind() {
        StreamingKind kind = StreamingKind.forNumber(this.streamingKind_);
        return kind == null ? StreamingKind.NONE : kind;
    }

    public BabyMonitorProtobuf$VideoStreamDetails getVideoDetails() {
        BabyMonitorProtobuf$VideoStreamDetails current = this.videoDetails_;
        return current == null ? BabyMonitorProtobuf$VideoStreamDetails.getDefaultInstance() : current;
    }

    public long getVideoFullSeqNo() {
        return this.videoFullSeqNo_;
    }

    public boolean hasStreamingKind() {
        return (this.bitField0_ & 1) != 0;
    }

    private void clearStreamingKind() {
        this.bitField0_ &= -2;
        this.streamingKind_ = 0;
    }

    public boolean hasStreamSource() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasInResponseTo() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasInResponseToReqNo() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasGlobalStreamingAddr() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasGlobalStreamingPort() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasAudioDetails() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasVideoDetails() {
        return (this.bitField0_ & 128) != 0;
    }

    public boolean hasAudioFullSeqNo() {
        return (this.bitField0_ & 256) != 0;
    }

    public boolean hasVideoFullSeqNo() {
        return (this.bitField0_ & 512) != 0;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "streamingKind_", StreamingKindVerifier.INSTANCE, "streamSource_", "inResponseTo_", "inResponseToReqNo_", "globalStreamingAddr_", "globalStreamingPort_", "audioDetails_", "videoDetails_", "audioFullSeqNo_", "videoFullSeqNo_"};
                String info = "\u0001\n\0\u0001\u0001\n\n\0\0\u0005\u0001\u1d0c\0\u0002\u1409\u0001\u0003\u1409\u0002\u0004\u100b\u0003\u0005\u1008\u0004\u0006\u100b\u0005\u0007\u1409\u0006\b\u1409\u0007\t\u1002\b\n\u1002\t";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new BabyMonitorProtobuf$StreamingDetails();
            case 4:
                return new StreamingDetailsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (BabyMonitorProtobuf$StreamingDetails.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }
                return tmpPARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$StreamingDetails.class, DEFAULT_INSTANCE);
    }

    public static StreamingDetailsBuilder newBuilder() {
        return (StreamingDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StreamingDetailsBuilder newBuilder(BabyMonitorProtobuf$StreamingDetails prototype) {
        return (StreamingDetailsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$StreamingDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$StreamingDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
