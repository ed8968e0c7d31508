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

import protocol.Level;
import protocol.LevelVerifier;
import protocol.SessionInfoBuilder;
import protocol.State;
import protocol.StateVerifier;

public final class BabyMonitorProtobuf$SessionInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AMBIENTTEMPERATURE_FIELD_NUMBER = 6;
    public static final int CAPACITORCONDUCTING_FIELD_NUMBER = 5;
    public static final int CAPACITORLEVEL_FIELD_NUMBER = 4;
    public static final int DONOTUSEDEPRECATED_FIELD_NUMBER = 7;
    private static final BabyMonitorProtobuf$SessionInfo DEFAULT_INSTANCE = new BabyMonitorProtobuf$SessionInfo();
    private static volatile Parser PARSER = null;
    public static final int SNOOZETIMEOUT_FIELD_NUMBER = 3;
    public static final int STATE_FIELD_NUMBER = 1;
    public static final int STREAMINGDETAILS_FIELD_NUMBER = 2;
    private BabyMonitorProtobuf$AmbientTemperature ambientTemperature_;
    private int bitField0_;
    private boolean capacitorConducting_;
    private int capacitorLevel_;
    private int doNotUseDeprecated_;
    private byte memoizedIsInitialized = 2;
    private int snoozeTimeout_;
    private int state_;
    private BabyMonitorProtobuf$StreamingDetails streamingDetails_;

    static {
        GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$SessionInfo.class, DEFAULT_INSTANCE);
    }

    private BabyMonitorProtobuf$SessionInfo() {
    }

    // Static accessors used by the builder to reach the private mutators.
    public static void accessClearState(BabyMonitorProtobuf$SessionInfo info) {
        info.clearState();
    }

    public static void accessMergeStreamingDetails(BabyMonitorProtobuf$SessionInfo info, BabyMonitorProtobuf$StreamingDetails details) {
        info.mergeStreamingDetails(details);
    }

    public static void accessClearStreamingDetails(BabyMonitorProtobuf$SessionInfo info) {
        info.clearStreamingDetails();
    }

    public static void accessClearSnoozeTimeout(BabyMonitorProtobuf$SessionInfo info) {
        info.clearSnoozeTimeout();
    }

    public static void accessClearCapacitorLevel(BabyMonitorProtobuf$SessionInfo info) {
        info.clearCapacitorLevel();
    }

    public static void accessClearCapacitorConducting(BabyMonitorProtobuf$SessionInfo info) {
        info.clearCapacitorConducting();
    }

    public static void accessMergeAmbientTemperature(BabyMonitorProtobuf$SessionInfo info, BabyMonitorProtobuf$AmbientTemperature temperature) {
        info.mergeAmbientTemperature(temperature);
    }

    public static void accessClearAmbientTemperature(BabyMonitorProtobuf$SessionInfo info) {
        info.clearAmbientTemperature();
    }

    public static void accessSetDoNotUseDeprecated(BabyMonitorProtobuf$SessionInfo info, Level value) {
        info.setDoNotUseDeprecated(value);
    }

    public static void accessClearDoNotUseDeprecated(BabyMonitorProtobuf$SessionInfo info) {
        info.clearDoNotUseDeprecated();
    }

    private void clearAmbientTemperature() {
        this.ambientTemperature_ = null;
        this.bitField0_ &= -33;
    }

    private void clearCapacitorConducting() {
        this.bitField0_ &= -17;
        this.capacitorConducting_ = false;
    }

    private void clearCapacitorLevel() {
        this.bitField0_ &= -9;
        this.capacitorLevel_ = 0;
    }

    private void clearDoNotUseDeprecated() {
        this.bitField0_ &= -65;
        this.doNotUseDeprecated_ = 0;
    }

    private void clearSnoozeTimeout() {
        this.bitField0_ &= -5;
        this.snoozeTimeout_ = 0;
    }

    private void clearState() {
        this.bitField0_ &= -2;
        this.state_ = 0;
    }

    private void clearStreamingDetails() {
        this.streamingDetails_ = null;
        this.bitField0_ &= -3;
    }

    public static BabyMonitorProtobuf$SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAmbientTemperature(BabyMonitorProtobuf$AmbientTemperature value) {
        value.getClass();
        BabyMonitorProtobuf$AmbientTemperature current = this.ambientTemperature_;
        if (current == null || current == BabyMonitorProtobuf$AmbientTemperature.getDefaultInstance()) {
            this.ambientTemperature_ = value;
        } else {
            this.ambientTemperature_ = (BabyMonitorProtobuf$AmbientTemperature) BabyMonitorProtobuf$AmbientTemperature.newBuilder(this.ambientTemperature_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 32;
    }

    private void mergeStreamingDetails(BabyMonitorProtobuf$StreamingDetails value) {
        value.getClass();
        BabyMonitorProtobuf$StreamingDetails current = this.streamingDetails_;
        if (current == null || current == BabyMonitorProtobuf$StreamingDetails.getDefaultInstance()) {
            this.streamingDetails_ = value;
        } else {
            this.streamingDetails_ = (BabyMonitorProtobuf$StreamingDetails) BabyMonitorProtobuf$StreamingDetails.newBuilder(this.streamingDetails_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    public static SessionInfoBuilder newBuilder() {
        return (SessionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionInfoBuilder newBuilder(BabyMonitorProtobuf$SessionInfo prototype) {
        return (SessionInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BabyMonitorProtobuf$SessionInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$SessionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$SessionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (BabyMonitorProtobuf$SessionInfo) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // GET_MEMOIZED_IS_INITIALIZED
                return memoizedIsInitialized;
            case 1:
                // SET_MEMOIZED_IS_INITIALIZED
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 2: {
                // BUILD_MESSAGE_INFO
                Object[] objects = {"bitField0_", "state_", StateVerifier.INSTANCE, "streamingDetails_", "snoozeTimeout_",
                        "capacitorLevel_", "capacitorConducting_", "ambientTemperature_", "doNotUseDeprecated_",
                        LevelVerifier.INSTANCE};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0007\0\u0001\u0001\u0007\u0007\0\0\u0005\u0001\u1d0c\0\u0002\u1509\u0001\u0003\u100b\u0002\u0004\u150b\u0003\u0005\u1507\u0004\u0006\u1409\u0005\u0007\u180c\u0006",
                        objects);
            }
            case 3:
                // NEW_MUTABLE_INSTANCE
                return new BabyMonitorProtobuf$SessionInfo();
            case 4:
                // NEW_BUILDER
                return new SessionInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 6: {
                // GET_PARSER, created lazily with double-checked locking
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BabyMonitorProtobuf$SessionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public BabyMonitorProtobuf$AmbientTemperature getAmbientTemperature() {
        BabyMonitorProtobuf$AmbientTemperature ambientTemperature = this.ambientTemperature_;
        return ambientTemperature == null ? BabyMonitorProtobuf$AmbientTemperature.getDefaultInstance() : ambientTemperature;
    }

    public boolean getCapacitorConducting() {
        return this.capacitorConducting_;
    }

    public int getCapacitorLevel() {
        return this.capacitorLevel_;
    }

    public Level getDoNotUseDeprecated() {
        Level result = Level.forNumber(this.doNotUseDeprecated_);
        return result == null ? Level.LOW : result;
    }

    public int getSnoozeTimeout() {
        return this.snoozeTimeout_;
    }

    public State getState() {
        State result = State.forNumber(this.state_);
        return result == null ? State.WAITING_FOR_PEERS : result;
    }

    public BabyMonitorProtobuf$StreamingDetails getStreamingDetails() {
        BabyMonitorProtobuf$StreamingDetails streamingDetails = this.streamingDetails_;
        return streamingDetails == null ? BabyMonitorProtobuf$StreamingDetails.getDefaultInstance() : streamingDetails;
    }

    public boolean hasAmbientTemperature() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasCapacitorConducting() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasCapacitorLevel() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasDoNotUseDeprecated() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasSnoozeTimeout() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasState() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasStreamingDetails() {
        return (this.bitField0_ & 2) != 0;
    }

    final void setAmbientTemperature(BabyMonitorProtobuf$AmbientTemperature value) {
        value.getClass();
        this.ambientTemperature_ = value;
        this.bitField0_ |= 32;
    }

    final void setCapacitorConducting(boolean value) {
        this.bitField0_ |= 16;
        this.capacitorConducting_ = value;
    }

    final void setCapacitorLevel(int value) {
        this.bitField0_ |= 8;
        this.capacitorLevel_ = value;
    }

    private void setDoNotUseDeprecated(Level value) {
        this.doNotUseDeprecated_ = value.number;
        this.bitField0_ |= 64;
    }

    final void setSnoozeTimeout(int value) {
        this.bitField0_ |= 4;
        this.snoozeTimeout_ = value;
    }

    final void setState(State value) {
        this.state_ = value.number;
        this.bitField0_ |= 1;
    }

    final void setStreamingDetails(BabyMonitorProtobuf$StreamingDetails value) {
        value.getClass();
        this.streamingDetails_ = value;
        this.bitField0_ |= 2;
    }
}
