package com.dortavan.dormi.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protocol.ConnectionType;
import protocol.ConnectionTypeVerifier;
import protocol.DeviceInfoBuilder;
import protocol.UiState;
import protocol.UiStateVerifier;
import protocol.VideoStreamQuality;
import protocol.VideoStreamQualityVerifier;

public final class BabyMonitorProtobuf$DeviceInfo extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int BATTERYLEVEL_FIELD_NUMBER = 1;
    public static final int BATTERYONCHARGER_FIELD_NUMBER = 2;
    public static final int CONNECTEDTHROUGHSERVER_FIELD_NUMBER = 3;
    public static final int CONNECTIONTYPE_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    private static final BabyMonitorProtobuf$DeviceInfo DEFAULT_INSTANCE;
    public static final int UISTATE_FIELD_NUMBER = 7;
    public static final int VIDEOENABLED_FIELD_NUMBER = 5;
    public static final int VIDEOSTREAMQUALITY_FIELD_NUMBER = 6;
    public static final int WAKEONSTREAMING_FIELD_NUMBER = 8;
    private int batteryLevel_;
    private boolean batteryOnCharger_;
    private int bitField0_;
    private boolean connectedThroughServer_;
    private int connectionType_;
    private byte memoizedIsInitialized = (byte) 2;
    private int uiState_;
    private boolean videoEnabled_;
    private int videoStreamQuality_;
    private boolean wakeOnStreaming_;

    private BabyMonitorProtobuf$DeviceInfo() {
    }

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        BabyMonitorProtobuf$DeviceInfo defaultInstance = new BabyMonitorProtobuf$DeviceInfo();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$DeviceInfo.class, defaultInstance);
    }

    // Static entry points that let the builder clear private fields.
    public static void clearBatteryLevelOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearBatteryLevel();
    }

    public static void clearBatteryOnChargerOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearBatteryOnCharger();
    }

    public static void clearConnectedThroughServerOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearConnectedThroughServer();
    }

    public static void clearConnectionTypeOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearConnectionType();
    }

    public static void clearVideoEnabledOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearVideoEnabled();
    }

    public static void clearVideoStreamQualityOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearVideoStreamQuality();
    }

    public static void clearUiStateOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearUiState();
    }

    public static void clearWakeOnStreamingOf(BabyMonitorProtobuf$DeviceInfo info) {
        info.clearWakeOnStreaming();
    }

    public int getBatteryLevel() {
        return this.batteryLevel_;
    }

    private void clearBatteryLevel() {
        this.bitField0_ &= -2;
        this.batteryLevel_ = 0;
    }

    final void setBatteryLevel(int batteryLevel) {
        this.bitField0_ |= 1;
        this.batteryLevel_ = batteryLevel;
    }

    public boolean hasBatteryLevel() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean getBatteryOnCharger() {
        return this.batteryOnCharger_;
    }

    private void clearBatteryOnCharger() {
        this.bitField0_ &= -3;
        this.batteryOnCharger_ = false;
    }

    final void setBatteryOnCharger(boolean batteryOnCharger) {
        this.bitField0_ = (this.bitField0_ & -3) | 2;
        this.batteryOnCharger_ = batteryOnCharger;
    }

    public boolean hasBatteryOnCharger() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean getConnectedThroughServer() {
        return this.connectedThroughServer_;
    }

    private void clearConnectedThroughServer() {
        this.bitField0_ &= -5;
        this.connectedThroughServer_ = false;
    }

    final void setConnectedThroughServer(boolean connectedThroughServer) {
        this.bitField0_ |= 4;
        this.connectedThroughServer_ = connectedThroughServer;
    }

    public boolean hasConnectedThroughServer() {
        return (this.bitField0_ & 4) != 0;
    }

    public ConnectionType getConnectionType() {
        ConnectionType forNumber = ConnectionType.forNumber(this.connectionType_);
        return forNumber == null ? ConnectionType.UNKNOWN : forNumber;
    }

    private void clearConnectionType() {
        this.bitField0_ &= -9;
        this.connectionType_ = 0;
    }

    final void setConnectionType(ConnectionType connectionType) {
        this.connectionType_ = connectionType.number;
        this.bitField0_ |= 8;
    }

    public boolean hasConnectionType() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean getVideoEnabled() {
        return this.videoEnabled_;
    }

    private void clearVideoEnabled() {
        this.bitField0_ &= -17;
        this.videoEnabled_ = false;
    }

    final void setVideoEnabled(boolean videoEnabled) {
        this.bitField0_ = (this.bitField0_ & -17) | 16;
        this.videoEnabled_ = videoEnabled;
    }

    public boolean hasVideoEnabled() {
        return (this.bitField0_ & 16) != 0;
    }

    public VideoStreamQuality getVideoStreamQuality() {
        VideoStreamQuality forNumber = VideoStreamQuality.forNumber(this.videoStreamQuality_);
        return forNumber == null ? VideoStreamQuality.NO_STREAM : forNumber;
    }

    private void clearVideoStreamQuality() {
        this.bitField0_ &= -33;
        this.videoStreamQuality_ = 0;
    }

    final void setVideoStreamQuality(VideoStreamQuality videoStreamQuality) {
        this.videoStreamQuality_ = videoStreamQuality.number;
        this.bitField0_ |= 32;
    }

    public boolean hasVideoStreamQuality() {
        return (this.bitField0_ & 32) != 0;
    }

    public UiState getUiState() {
        UiState forNumber = UiState.forNumber(this.uiState_);
        return forNumber == null ? UiState.OFF : forNumber;
    }

    private void clearUiState() {
        this.bitField0_ &= -65;
        this.uiState_ = 0;
    }

    final void setUiState(UiState uiState) {
        this.uiState_ = uiState.number;
        this.bitField0_ |= 64;
    }

    public boolean hasUiState() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean getWakeOnStreaming() {
        return this.wakeOnStreaming_;
    }

    private void clearWakeOnStreaming() {
        this.bitField0_ &= -129;
        this.wakeOnStreaming_ = false;
    }

    final void setWakeOnStreaming(boolean wakeOnStreaming) {
        this.bitField0_ |= 128;
        this.wakeOnStreaming_ = wakeOnStreaming;
    }

    public boolean hasWakeOnStreaming() {
        return (this.bitField0_ & 128) != 0;
    }

    public static BabyMonitorProtobuf$DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<BabyMonitorProtobuf$DeviceInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static DeviceInfoBuilder newBuilder(BabyMonitorProtobuf$DeviceInfo prototype) {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(ByteBuffer byteBuffer) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(ByteBuffer byteBuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(com.google.protobuf.ByteString byteString) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(com.google.protobuf.ByteString byteString, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(byte[] bytes, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(InputStream inputStream) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseDelimitedFrom(InputStream inputStream) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(CodedInputStream codedInputStream) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BabyMonitorProtobuf$DeviceInfo parseFrom(CodedInputStream codedInputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$DeviceInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // memoized initialization state
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2: {
                // field layout description for the message schema
                Object[] objects = new Object[]{"bitField0_", "batteryLevel_", "batteryOnCharger_", "connectedThroughServer_", "connectionType_", ConnectionTypeVerifier.INSTANCE, "videoEnabled_", "videoStreamQuality_", VideoStreamQualityVerifier.INSTANCE, "uiState_", UiStateVerifier.INSTANCE, "wakeOnStreaming_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\b\0\u0001\u0001\b\b\0\0\u0004\u0001\u150b\0\u0002\u1507\u0001\u0003\u1507\u0002\u0004\u1d0c\u0003\u0005\u1007\u0004\u0006\u180c\u0005\u0007\u180c\u0006\b\u1007\u0007", objects);
            }
            case 3:
                return new BabyMonitorProtobuf$DeviceInfo();
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // lazily created parser, double-checked locking
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BabyMonitorProtobuf$DeviceInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
