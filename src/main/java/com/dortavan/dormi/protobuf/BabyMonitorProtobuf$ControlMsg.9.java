package com.dortavan.dormi.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import protocol.Level;
import protocol.LevelVerifier;
import protocol.PurchaseStatus;
import protocol.PurchaseStatusVerifier;

public final class BabyMonitorProtobuf$ControlMsg extends
        com.google.protobuf.GeneratedMessageLite implements
        MessageLiteOrBuilder {

    public static final class ChildCapacitorChange extends
            com.google.protobuf.GeneratedMessageLite<
                    ChildCapacitorChange, ChildCapacitorChangeBuilder> implements
            MessageLiteOrBuilder {
        private ChildCapacitorChange() {
        }

        private int bitField0_;
        private byte memoizedIsInitialized = 2;

        public static final int CAPACITORVALUE_FIELD_NUMBER = 1;
        private int capacitorValue_;

        public boolean hasCapacitorValue() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public int getCapacitorValue() {
            return capacitorValue_;
        }

        public final void setCapacitorValue(int value) {
            bitField0_ |= 0x00000001;
            capacitorValue_ = value;
        }

        private void clearCapacitorValue() {
            bitField0_ = (bitField0_ & ~0x00000001);
            capacitorValue_ = 0;
        }

        public static final int ISACTIVE_FIELD_NUMBER = 2;
        private boolean isActive_;

        public boolean hasIsActive() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public boolean getIsActive() {
            return isActive_;
        }

        public final void setIsActive(boolean value) {
            bitField0_ |= 0x00000002;
            isActive_ = value;
        }

        private void clearIsActive() {
            bitField0_ = (bitField0_ & ~0x00000002);
            isActive_ = false;
        }

        public static ChildCapacitorChange parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ChildCapacitorChange parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChildCapacitorChange parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ChildCapacitorChange parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChildCapacitorChange parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ChildCapacitorChange parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ChildCapacitorChange parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChildCapacitorChange parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChildCapacitorChangeBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static ChildCapacitorChangeBuilder newBuilder(ChildCapacitorChange prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ChildCapacitorChange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ChildCapacitorChange> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Hooks the lite runtime calls for the schema, new instances, builders, the parser and the initialization memo.
        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ChildCapacitorChange();
                }
                case NEW_BUILDER: {
                    return new ChildCapacitorChangeBuilder(DEFAULT_INSTANCE);
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "capacitorValue_",
                            "isActive_",
                    };
                    String info =
                            "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u150b\0\u0002\u1507\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ChildCapacitorChange> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChildCapacitorChange.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ChildCapacitorChange>(DEFAULT_INSTANCE);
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


        private static final ChildCapacitorChange DEFAULT_INSTANCE;
        static {
            ChildCapacitorChange defaultInstance = new ChildCapacitorChange();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ChildCapacitorChange.class, defaultInstance);
        }

        private static volatile Parser<ChildCapacitorChange> PARSER;
    }


    public static final class Hello extends
            com.google.protobuf.GeneratedMessageLite<
                    Hello, HelloBuilder> implements
            MessageLiteOrBuilder {
        private Hello() {
            peerName_ = "";
            purchaseStatus_ = 1;
            ipAddresses_ = emptyProtobufList();
        }

        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int PEERNAME_FIELD_NUMBER = 1;
        private String peerName_;

        public boolean hasPeerName() {
            return ((bitField0_ & 0x00000001) != 0);
        }


        public String getPeerName() {
            return peerName_;
        }

        public com.google.protobuf.ByteString
        getPeerNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(peerName_);
        }

        final void setPeerName(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            peerName_ = value;
        }

        private void clearPeerName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            peerName_ = getDefaultInstance().getPeerName();
        }


        private void setPeerNameBytes(
                com.google.protobuf.ByteString value) {
            peerName_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static final int PURCHASESTATUS_FIELD_NUMBER = 2;
        private int purchaseStatus_;

        public boolean hasPurchaseStatus() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public PurchaseStatus getPurchaseStatus() {
            PurchaseStatus result = PurchaseStatus.forNumber(purchaseStatus_);
            return result == null ? PurchaseStatus.PURCHASED : result;
        }

        final void setPurchaseStatus(PurchaseStatus value) {
            purchaseStatus_ = value.number;
            bitField0_ |= 0x00000002;
        }

        private void clearPurchaseStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            purchaseStatus_ = 1;
        }

        public static final int IPADDRESSES_FIELD_NUMBER = 3;
        private com.google.protobuf.Internal.ProtobufList<String> ipAddresses_;

        public List<String> getIpAddressesList() {
            return ipAddresses_;
        }

        public int getIpAddressesCount() {
            return ipAddresses_.size();
        }

        public String getIpAddresses(int index) {
            return ipAddresses_.get(index);
        }

        public com.google.protobuf.ByteString getIpAddressesBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(ipAddresses_.get(index));
        }

        // Swaps a shared, frozen list for a writable copy before any change.
        private void ensureIpAddressesIsMutable() {
            com.google.protobuf.Internal.ProtobufList<String> tmp = ipAddresses_;
            if (!tmp.isModifiable()) {
                ipAddresses_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addIpAddresses(
                String value) {
            value.getClass();
            ensureIpAddressesIsMutable();
            ipAddresses_.add(value);
        }

        final void addAllIpAddresses(
                Iterable<String> values) {
            ensureIpAddressesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, ipAddresses_);
        }

        private void addIpAddressesBytes(
                com.google.protobuf.ByteString value) {
            ensureIpAddressesIsMutable();
            ipAddresses_.add(value.toStringUtf8());
        }

        private void setIpAddresses(
                int index, String value) {
            value.getClass();
            ensureIpAddressesIsMutable();
            ipAddresses_.set(index, value);
        }

        private void clearIpAddresses() {
            ipAddresses_ = emptyProtobufList();
        }

        public static final int MANAGEMENTPORT_FIELD_NUMBER = 4;
        private int managementPort_;

        public boolean hasManagementPort() {
            return ((bitField0_ & 0x00000004) != 0);
        }


        public int getManagementPort() {
            return managementPort_;
        }

        final void setManagementPort(int value) {
            bitField0_ |= 0x00000004;
            managementPort_ = value;
        }

        private void clearManagementPort() {
            bitField0_ = (bitField0_ & ~0x00000004);
            managementPort_ = 0;
        }


        public static final int SESSIONINFO_FIELD_NUMBER = 5;
        private BabyMonitorProtobuf$SessionInfo sessionInfo_;

        public boolean hasSessionInfo() {
            return ((bitField0_ & 0x00000008) != 0);
        }


        public BabyMonitorProtobuf$SessionInfo getSessionInfo() {
            return sessionInfo_ == null ? BabyMonitorProtobuf$SessionInfo.getDefaultInstance() : sessionInfo_;
        }

        final void setSessionInfo(BabyMonitorProtobuf$SessionInfo value) {
            value.getClass();
            sessionInfo_ = value;
            bitField0_ |= 0x00000008;
        }


        private void mergeSessionInfo(BabyMonitorProtobuf$SessionInfo value) {
            value.getClass();
            if (sessionInfo_ != null && sessionInfo_ != BabyMonitorProtobuf$SessionInfo.getDefaultInstance()) {
                sessionInfo_ = (BabyMonitorProtobuf$SessionInfo)
                        BabyMonitorProtobuf$SessionInfo.newBuilder(sessionInfo_).mergeFrom(value).buildPartial();
            } else {
                sessionInfo_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        private void clearSessionInfo() {
            sessionInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        public static final int DONOTUSEDEPRECATED_FIELD_NUMBER = 6;
        private int doNotUseDeprecated_;

        public boolean hasDoNotUseDeprecated() {
            return ((bitField0_ & 0x00000010) != 0);
        }


        public Level getDoNotUseDeprecated() {
            Level result = Level.forNumber(doNotUseDeprecated_);
            return result == null ? Level.LOW : result;
        }

        private void setDoNotUseDeprecated(Level value) {
            doNotUseDeprecated_ = value.number;
            bitField0_ |= 0x00000010;
        }

        private void clearDoNotUseDeprecated() {
            bitField0_ = (bitField0_ & ~0x00000010);
            doNotUseDeprecated_ = 0;
        }


        public static final int APPVERSIONCODE_FIELD_NUMBER = 7;
        private int appVersionCode_;

        public boolean hasAppVersionCode() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        public int getAppVersionCode() {
            return appVersionCode_;
        }

        final void setAppVersionCode(int value) {
            bitField0_ |= 0x00000020;
            appVersionCode_ = value;
        }

        private void clearAppVersionCode() {
            bitField0_ = (bitField0_ & ~0x00000020);
            appVersionCode_ = 0;
        }


        public static final int VERSION_FIELD_NUMBER = 8;
        private int version_;

        public boolean hasVersion() {
            return ((bitField0_ & 0x00000040) != 0);
        }


        public int getVersion() {
            return version_;
        }

        final void setVersion(int value) {
            bitField0_ |= 0x00000040;
            version_ = value;
        }

        private void clearVersion() {
            bitField0_ = (bitField0_ & ~0x00000040);
            version_ = 0;
        }


        public static final int CAMERACOUNT_FIELD_NUMBER = 9;
        private int cameraCount_;

        public boolean hasCameraCount() {
            return ((bitField0_ & 0x00000080) != 0);
        }


        public int getCameraCount() {
            return cameraCount_;
        }

        final void setCameraCount(int value) {
            bitField0_ |= 0x00000080;
            cameraCount_ = value;
        }

        private void clearCameraCount() {
            bitField0_ = (bitField0_ & ~0x00000080);
            cameraCount_ = 0;
        }


        public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 10;
        private BabyMonitorProtobuf$PeerEncryptionInfo peerEncryptionInfo_;

        public boolean hasPeerEncryptionInfo() {
            return ((bitField0_ & 0x00000100) != 0);
        }


        public BabyMonitorProtobuf$PeerEncryptionInfo getPeerEncryptionInfo() {
            return peerEncryptionInfo_ == null ? BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance() : peerEncryptionInfo_;
        }

        final void setPeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo value) {
            value.getClass();
            peerEncryptionInfo_ = value;
            bitField0_ |= 0x00000100;
        }

        private void mergePeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo value) {
            value.getClass();
            if (peerEncryptionInfo_ != null
                    && peerEncryptionInfo_ != BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance()) {
                peerEncryptionInfo_ = (BabyMonitorProtobuf$PeerEncryptionInfo)
                        BabyMonitorProtobuf$PeerEncryptionInfo.newBuilder(peerEncryptionInfo_).mergeFrom(value).buildPartial();
            } else {
                peerEncryptionInfo_ = value;
            }
            bitField0_ |= 0x00000100;
        }

        private void clearPeerEncryptionInfo() {
            peerEncryptionInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000100);
        }


        public static Hello parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Hello parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Hello parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Hello parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Hello parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Hello parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Hello parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Hello parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Hello parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Hello parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Hello parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Hello parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HelloBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static HelloBuilder newBuilder(Hello prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Hello getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Hello> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Hooks the lite runtime calls for the schema, new instances, builders, the parser and the initialization memo.
        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Hello();
                }
                case NEW_BUILDER: {
                    return new HelloBuilder(DEFAULT_INSTANCE);
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "peerName_",
                            "purchaseStatus_",
                            PurchaseStatusVerifier.INSTANCE,
                            "ipAddresses_",
                            "managementPort_",
                            "sessionInfo_",
                            "doNotUseDeprecated_",
                            LevelVerifier.INSTANCE,
                            "appVersionCode_",
                            "version_",
                            "cameraCount_",
                            "peerEncryptionInfo_",
                    };
                    String info =
                            "\u0001\n\0\u0001\u0001\n\n\0\u0001\u0004\u0001\u1508\0\u0002\u1d0c\u0001\u0003\u001a\u0004\u100b\u0002\u0005\u1409\u0003\u0006\u180c\u0004\u0007\u100b\u0005\b\u100b\u0006\t\u100b\u0007\n\u1409\b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Hello> parser = PARSER;
                    if (parser == null) {
                        synchronized (Hello.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Hello>(DEFAULT_INSTANCE);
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

        private static final Hello DEFAULT_INSTANCE;
        static {
            Hello defaultInstance = new Hello();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Hello.class, defaultInstance);
        }

        private static volatile Parser<Hello> PARSER;
    }
}
