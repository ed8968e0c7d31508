package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

import protocol.MacPerLinkIdBuilder;
import protocol.MacPerLinkIdOrBuilder;

public final  class BabyMonitorProtobuf$MacPerLinkId extends
        GeneratedMessageLite<BabyMonitorProtobuf$MacPerLinkId,
                MacPerLinkIdBuilder> implements
        MacPerLinkIdOrBuilder {
    private BabyMonitorProtobuf$MacPerLinkId() {
        mac_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int PEERLINKID_FIELD_NUMBER = 1;
    private int peerLinkId_;
    public boolean hasPeerLinkId() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    public int getPeerLinkId() {
        return peerLinkId_;
    }
    final void setPeerLinkId(int value) {
        bitField0_ |= 0x00000001;
        peerLinkId_ = value;
    }
    private void clearPeerLinkId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        peerLinkId_ = 0;
    }

    public static final int MAC_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString mac_;
    public boolean hasMac() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    public com.google.protobuf.ByteString getMac() {
        return mac_;
    }
    final void setMac(com.google.protobuf.ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        mac_ = value;
    }
    private void clearMac() {
        bitField0_ = (bitField0_ & ~0x00000002);
        mac_ = getDefaultInstance().getMac();
    }

    public static void access$1600(BabyMonitorProtobuf$MacPerLinkId id) {
        id.clearPeerLinkId();
    }

    public static void access$1800(BabyMonitorProtobuf$MacPerLinkId id) {
        id.clearMac();
    }

    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BabyMonitorProtobuf$MacPerLinkId parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MacPerLinkIdBuilder newBuilder() {
        return (MacPerLinkIdBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static MacPerLinkIdBuilder newBuilder(BabyMonitorProtobuf$MacPerLinkId prototype) {
        return (MacPerLinkIdBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BabyMonitorProtobuf$MacPerLinkId();
            }
            case NEW_BUILDER: {
                return new MacPerLinkIdBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "peerLinkId_",
                        "mac_",
                };
                java.lang.String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u150b\u0000\u0002" +
                                "\u150a\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BabyMonitorProtobuf$MacPerLinkId> parser = PARSER;
                if (parser == null) {
                    synchronized (BabyMonitorProtobuf$MacPerLinkId.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BabyMonitorProtobuf$MacPerLinkId>(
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


    private static final BabyMonitorProtobuf$MacPerLinkId DEFAULT_INSTANCE;
    static {
        // New instances are implicitly initialized to their default values, so we don't need to do
        // anything.
        BabyMonitorProtobuf$MacPerLinkId defaultInstance = new BabyMonitorProtobuf$MacPerLinkId();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                BabyMonitorProtobuf$MacPerLinkId.class, defaultInstance);
    }

    public static BabyMonitorProtobuf$MacPerLinkId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BabyMonitorProtobuf$MacPerLinkId> PARSER;

    public static com.google.protobuf.Parser<BabyMonitorProtobuf$MacPerLinkId> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
