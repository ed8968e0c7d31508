package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import protocol.PeerInfoBuilder;
import protocol.PeerType;
import protocol.PeerTypeVerifier;

public final  class BabyMonitorProtobuf$PeerInfo extends
        GeneratedMessageLite<BabyMonitorProtobuf$PeerInfo,
                PeerInfoBuilder> implements
        MessageLiteOrBuilder {
    private BabyMonitorProtobuf$PeerInfo() {
        groupHash_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int PEERTYPE_FIELD_NUMBER = 1;
    private int peerType_;
    public boolean hasPeerType() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * Unknown numbers fall back to {@code CHILD}.
     */
    public PeerType getPeerType() {
        PeerType result = PeerType.forNumber(peerType_);
        return result == null ? PeerType.CHILD : result;
    }
    public final void setPeerType(PeerType value) {
        peerType_ = value.number;
        bitField0_ |= 0x00000001;
    }
    private void clearPeerType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        peerType_ = 0;
    }

    public static final int GROUPHASH_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString groupHash_;
    public boolean hasGroupHash() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    public com.google.protobuf.ByteString getGroupHash() {
        return groupHash_;
    }
    public final void setGroupHash(com.google.protobuf.ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        groupHash_ = value;
    }
    private void clearGroupHash() {
        bitField0_ = (bitField0_ & ~0x00000002);
        groupHash_ = getDefaultInstance().getGroupHash();
    }

    public static final int MANAGEMENTPORT_FIELD_NUMBER = 3;
    private int managementPort_;
    public boolean hasManagementPort() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    public int getManagementPort() {
        return managementPort_;
    }
    public final void setManagementPort(int value) {
        bitField0_ |= 0x00000004;
        managementPort_ = value;
    }
    private void clearManagementPort() {
        bitField0_ = (bitField0_ & ~0x00000004);
        managementPort_ = 0;
    }

    public static void access$200(BabyMonitorProtobuf$PeerInfo info) {
        info.clearPeerType();
    }

    public static void access$400(BabyMonitorProtobuf$PeerInfo info) {
        info.clearGroupHash();
    }

    public static void access$600(BabyMonitorProtobuf$PeerInfo info) {
        info.clearManagementPort();
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(final java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(
            final java.nio.ByteBuffer data,
            final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(final com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(
            final com.google.protobuf.ByteString data,
            final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(final byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(
            final byte[] data,
            final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(final java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(
            final java.io.InputStream input,
            final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$PeerInfo parseDelimitedFrom(final java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$PeerInfo parseDelimitedFrom(
            final java.io.InputStream input,
            final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(
            final com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$PeerInfo parseFrom(
            final com.google.protobuf.CodedInputStream input,
            final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PeerInfoBuilder newBuilder() {
        return (PeerInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PeerInfoBuilder newBuilder(final BabyMonitorProtobuf$PeerInfo prototype) {
        return (PeerInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            final com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            final java.lang.Object arg0, final java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BabyMonitorProtobuf$PeerInfo();
            }
            case NEW_BUILDER: {
                return new PeerInfoBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "peerType_",
                        PeerTypeVerifier.INSTANCE,
                        "groupHash_",
                        "managementPort_",
                };
                java.lang.String info =
                        "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0002\u0001\u1d0c\u0000\u0002" +
                                "\u150a\u0001\u0003\u100b\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BabyMonitorProtobuf$PeerInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (BabyMonitorProtobuf$PeerInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BabyMonitorProtobuf$PeerInfo>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return memoizedIsInitialized;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final BabyMonitorProtobuf$PeerInfo DEFAULT_INSTANCE;
    static {
        // New instances are implicitly initialized to their default values, so we don't need to do
        // anything.
        BabyMonitorProtobuf$PeerInfo defaultInstance = new BabyMonitorProtobuf$PeerInfo();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                BabyMonitorProtobuf$PeerInfo.class, defaultInstance);
    }

    public static BabyMonitorProtobuf$PeerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BabyMonitorProtobuf$PeerInfo> PARSER;

    public static com.google.protobuf.Parser<BabyMonitorProtobuf$PeerInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
