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

import protocol.PeerType;
import protocol.PeerTypeVerifier;

public final class BabyMonitorProtobuf$ControlMsg extends GeneratedMessageLite implements MessageLiteOrBuilder {

    public static final class Connect extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int APPVERSIONCODE_FIELD_NUMBER = 5;
        private static volatile Parser PARSER;
        public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 6;
        public static final int PEERIDL_FIELD_NUMBER = 3;
        public static final int PEERIDM_FIELD_NUMBER = 2;
        public static final int PEERTYPE_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 4;
        private static final Connect DEFAULT_INSTANCE = new Connect();
        private int appVersionCode_;
        private int bitField0_;
        private BabyMonitorProtobuf$PeerEncryptionInfo peerEncryptionInfo_;
        private long peerIdL_;
        private long peerIdM_;
        private int peerType_;
        private int version_;
        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(Connect.class, DEFAULT_INSTANCE);
        }

        public static ControlMsgConnectBuilder newBuilder() {
            return (ControlMsgConnectBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Connect parseDelimitedFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(ByteBuffer arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static ControlMsgConnectBuilder newBuilder(Connect arg2) {
            return (ControlMsgConnectBuilder) DEFAULT_INSTANCE.createBuilder(arg2);
        }

        public static Connect parseDelimitedFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(ByteBuffer arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(ByteString arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(ByteString arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(byte[] arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(byte[] arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(CodedInputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(CodedInputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        private Connect() {
        }

        private void clearAppVersionCode() {
            this.bitField0_ &= -17;
            this.appVersionCode_ = 0;
        }

        private void clearPeerEncryptionInfo() {
            this.peerEncryptionInfo_ = null;
            this.bitField0_ &= -33;
        }

        private void clearPeerIdL() {
            this.bitField0_ &= -5;
            this.peerIdL_ = 0L;
        }

        private void clearPeerIdM() {
            this.bitField0_ &= -3;
            this.peerIdM_ = 0L;
        }

        private void clearPeerType() {
            this.bitField0_ &= -2;
            this.peerType_ = 0;
        }

        private void clearVersion() {
            this.bitField0_ &= -9;
            this.version_ = 0;
        }

        public static Connect getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergePeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo arg3) {
            if (arg3 == null) {
                throw new NullPointerException();
            }
            BabyMonitorProtobuf$PeerEncryptionInfo current = this.peerEncryptionInfo_;
            if (current != null && current != BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance()) {
                GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$PeerEncryptionInfo.newBuilder(this.peerEncryptionInfo_);
                builder.mergeFrom(arg3);
                this.peerEncryptionInfo_ = (BabyMonitorProtobuf$PeerEncryptionInfo) builder.c();
            } else {
                this.peerEncryptionInfo_ = arg3;
            }
            this.bitField0_ |= 32;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        final void setAppVersionCode(int arg2) {
            this.bitField0_ |= 16;
            this.appVersionCode_ = arg2;
        }

        final void setPeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo arg2) {
            if (arg2 == null) {
                throw new NullPointerException();
            }
            this.peerEncryptionInfo_ = arg2;
            this.bitField0_ |= 32;
        }

        final void setPeerIdL(long arg2) {
            this.bitField0_ |= 4;
            this.peerIdL_ = arg2;
        }

        final void setPeerIdM(long arg2) {
            this.bitField0_ |= 2;
            this.peerIdM_ = arg2;
        }

        final void setPeerType(PeerType arg2) {
            this.peerType_ = arg2.number;
            this.bitField0_ |= 1;
        }

        final void setVersion(int arg2) {
            this.bitField0_ |= 8;
            this.version_ = arg2;
        }

        // Cases follow the ordinals of GeneratedMessageLite.MethodToInvoke.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke arg8, Object arg9, Object arg10) {
            switch (arg8.ordinal()) {
                case 0: {
                    return memoizedIsInitialized;
                }
                case 1: {
                    memoizedIsInitialized = (byte) (arg9 == null ? 0 : 1);
                    return null;
                }
                case 2: {
                    Object[] objects = {"bitField0_", "peerType_", PeerTypeVerifier.INSTANCE, "peerIdM_", "peerIdL_", "version_",
                            "appVersionCode_", "peerEncryptionInfo_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\0\u0004\u0001\u1d0c\0\u0002\u150e\u0001\u0003\u150e\u0002\u0004\u100b\u0003\u0005\u100b\u0004\u0006\u1409\u0005",
                            objects);
                }
                case 3: {
                    return new Connect();
                }
                case 4: {
                    return new ControlMsgConnectBuilder(DEFAULT_INSTANCE);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Connect.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public int getAppVersionCode() {
            return this.appVersionCode_;
        }

        public BabyMonitorProtobuf$PeerEncryptionInfo getPeerEncryptionInfo() {
            BabyMonitorProtobuf$PeerEncryptionInfo v0 = this.peerEncryptionInfo_;
            return v0 == null ? BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance() : v0;
        }

        public long getPeerIdL() {
            return this.peerIdL_;
        }

        public long getPeerIdM() {
            return this.peerIdM_;
        }

        public PeerType getPeerType() {
            PeerType v0 = PeerType.forNumber(this.peerType_);
            if (v0 == null) {
                v0 = PeerType.CHILD;
            }
            return v0;
        }

        public int getVersion() {
            return this.version_;
        }

        public boolean hasAppVersionCode() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasPeerEncryptionInfo() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasPeerIdL() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasPeerIdM() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasPeerType() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasVersion() {
            return (this.bitField0_ & 8) != 0;
        }
    }

    public static final class AssignedLinkId extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int LINKID_FIELD_NUMBER = 3;
        private static volatile Parser PARSER;
        public static final int PEERIDL_FIELD_NUMBER = 2;
        public static final int PEERIDM_FIELD_NUMBER = 1;
        private static final AssignedLinkId DEFAULT_INSTANCE = new AssignedLinkId();
        private int bitField0_;
        private int linkId_;
        private long peerIdL_;
        private long peerIdM_;
        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(AssignedLinkId.class, DEFAULT_INSTANCE);
        }

        public static ControlMsgAssignedLinkIdBuilder newBuilder() {
            return (ControlMsgAssignedLinkIdBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AssignedLinkId parseDelimitedFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(ByteBuffer arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static ControlMsgAssignedLinkIdBuilder newBuilder(AssignedLinkId arg2) {
            return (ControlMsgAssignedLinkIdBuilder) DEFAULT_INSTANCE.createBuilder(arg2);
        }

        public static AssignedLinkId parseDelimitedFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(ByteBuffer arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(ByteString arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(ByteString arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(byte[] arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(byte[] arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(CodedInputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(CodedInputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        private AssignedLinkId() {
        }

        private void clearLinkId() {
            this.bitField0_ &= -5;
            this.linkId_ = 0;
        }

        private void clearPeerIdL() {
            this.bitField0_ &= -3;
            this.peerIdL_ = 0L;
        }

        private void clearPeerIdM() {
            this.bitField0_ &= -2;
            this.peerIdM_ = 0L;
        }

        public static AssignedLinkId getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setLinkId(int arg2) {
            this.bitField0_ |= 4;
            this.linkId_ = arg2;
        }

        public final void setPeerIdL(long arg2) {
            this.bitField0_ |= 2;
            this.peerIdL_ = arg2;
        }

        public final void setPeerIdM(long arg2) {
            this.bitField0_ |= 1;
            this.peerIdM_ = arg2;
        }

        // Cases follow the ordinals of GeneratedMessageLite.MethodToInvoke.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke arg8, Object arg9, Object arg10) {
            switch (arg8.ordinal()) {
                case 0: {
                    return memoizedIsInitialized;
                }
                case 1: {
                    memoizedIsInitialized = (byte) (arg9 == null ? 0 : 1);
                    return null;
                }
                case 2: {
                    Object[] objects = {"bitField0_", "peerIdM_", "peerIdL_", "linkId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u150e\0\u0002\u150e\u0001\u0003\u1504\u0002",
                            objects);
                }
                case 3: {
                    return new AssignedLinkId();
                }
                case 4: {
                    return new ControlMsgAssignedLinkIdBuilder(DEFAULT_INSTANCE);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AssignedLinkId.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public int getLinkId() {
            return this.linkId_;
        }

        public long getPeerIdL() {
            return this.peerIdL_;
        }

        public long getPeerIdM() {
            return this.peerIdM_;
        }

        public boolean hasLinkId() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasPeerIdL() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasPeerIdM() {
            return (this.bitField0_ & 1) != 0;
        }
    }
}
