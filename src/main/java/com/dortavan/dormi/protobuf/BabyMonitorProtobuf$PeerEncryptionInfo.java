package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import protocol.PeerEncryptionInfoBuilder;

public final  class BabyMonitorProtobuf$PeerEncryptionInfo extends
        GeneratedMessageLite<BabyMonitorProtobuf$PeerEncryptionInfo,
                PeerEncryptionInfoBuilder> implements
        MessageLiteOrBuilder {
    private BabyMonitorProtobuf$PeerEncryptionInfo() {
        peerSalt_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int SUPPORTEDENCRYPTIONVERSION_FIELD_NUMBER = 1;
    private int supportedEncryptionVersion_;
    public boolean hasSupportedEncryptionVersion() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    public int getSupportedEncryptionVersion() {
        return supportedEncryptionVersion_;
    }
    final void setSupportedEncryptionVersion(int value) {
        bitField0_ |= 0x00000001;
        supportedEncryptionVersion_ = value;
    }
    private void clearSupportedEncryptionVersion() {
        bitField0_ = (bitField0_ & ~0x00000001);
        supportedEncryptionVersion_ = 0;
    }

    public static final int SUPPORTEDGROUPSECRETVERSION_FIELD_NUMBER = 2;
    private int supportedGroupSecretVersion_;
    public boolean hasSupportedGroupSecretVersion() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    public int getSupportedGroupSecretVersion() {
        return supportedGroupSecretVersion_;
    }
    final void setSupportedGroupSecretVersion(int value) {
        bitField0_ |= 0x00000002;
        supportedGroupSecretVersion_ = value;
    }
    private void clearSupportedGroupSecretVersion() {
        bitField0_ = (bitField0_ & ~0x00000002);
        supportedGroupSecretVersion_ = 0;
    }

    public static final int PEERSALT_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString peerSalt_;
    public boolean hasPeerSalt() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    public com.google.protobuf.ByteString getPeerSalt() {
        return peerSalt_;
    }
    final void setPeerSalt(com.google.protobuf.ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        peerSalt_ = value;
    }
    private void clearPeerSalt() {
        bitField0_ = (bitField0_ & ~0x00000004);
        peerSalt_ = getDefaultInstance().getPeerSalt();
    }

    public static void access$12700(BabyMonitorProtobuf$PeerEncryptionInfo info) {
        info.clearSupportedEncryptionVersion();
    }

    public static void access$12900(BabyMonitorProtobuf$PeerEncryptionInfo info) {
        info.clearSupportedGroupSecretVersion();
    }

    public static void access$13100(BabyMonitorProtobuf$PeerEncryptionInfo info) {
        info.clearPeerSalt();
    }

    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BabyMonitorProtobuf$PeerEncryptionInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PeerEncryptionInfoBuilder newBuilder() {
        return (PeerEncryptionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PeerEncryptionInfoBuilder newBuilder(BabyMonitorProtobuf$PeerEncryptionInfo prototype) {
        return (PeerEncryptionInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BabyMonitorProtobuf$PeerEncryptionInfo();
            }
            case NEW_BUILDER: {
                return new PeerEncryptionInfoBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "supportedEncryptionVersion_",
                        "supportedGroupSecretVersion_",
                        "peerSalt_",
                };
                java.lang.String info =
                        "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u150b\u0000\u0002" +
                                "\u150b\u0001\u0003\u150a\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BabyMonitorProtobuf$PeerEncryptionInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (BabyMonitorProtobuf$PeerEncryptionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BabyMonitorProtobuf$PeerEncryptionInfo>(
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


    private static final BabyMonitorProtobuf$PeerEncryptionInfo DEFAULT_INSTANCE;
    static {
        // New instances are implicitly initialized to their default values, so we don't need to do
        // anything.
        BabyMonitorProtobuf$PeerEncryptionInfo defaultInstance = new BabyMonitorProtobuf$PeerEncryptionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                BabyMonitorProtobuf$PeerEncryptionInfo.class, defaultInstance);
    }

    public static BabyMonitorProtobuf$PeerEncryptionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BabyMonitorProtobuf$PeerEncryptionInfo> PARSER;

    public static com.google.protobuf.Parser<BabyMonitorProtobuf$PeerEncryptionInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
