package com.dortavan.dormi.protobuf;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import messages.EncryptionMode;
import messages.EncryptionModeVerifier;
import messages.SeqNoPerLinkIdOrBuilder;

public final class BabyMonitorProtobuf$ControlMsg extends
        com.google.protobuf.GeneratedMessageLite implements
        MessageLiteOrBuilder {

    public static final class MessageReplayInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    MessageReplayInfo, MessageReplayInfoBuilder> implements
            MessageLiteOrBuilder {
        private MessageReplayInfo() {
            ctrlReplayMapByLinkId_ = emptyProtobufList();
        }

        public static final int CTRLREPLAYMAPBYLINKID_FIELD_NUMBER = 1;
        private byte memoizedIsInitialized = 2;
        private Internal.ProtobufList<BabyMonitorProtobuf$SeqNoPerLinkId> ctrlReplayMapByLinkId_;

        private void addCtrlReplayMapByLinkId(int index, BabyMonitorProtobuf$SeqNoPerLinkId value) {
            if (value == null)
                throw new NullPointerException();
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.add(index, value);
        }

        public final void addAllCtrlReplayMapByLinkId(
                Iterable<? extends BabyMonitorProtobuf$SeqNoPerLinkId> values) {
            ensureCtrlReplayMapByLinkIdIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, ctrlReplayMapByLinkId_);
        }

        private void addCtrlReplayMapByLinkId(BabyMonitorProtobuf$SeqNoPerLinkId value) {
            if (value == null)
                throw new NullPointerException();
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.add(value);
        }

        private void clearCtrlReplayMapByLinkId() {
            ctrlReplayMapByLinkId_ = emptyProtobufList();
        }

        private void ensureCtrlReplayMapByLinkIdIsMutable() {
            Internal.ProtobufList<BabyMonitorProtobuf$SeqNoPerLinkId> tmp = ctrlReplayMapByLinkId_;
            if (!((com.google.protobuf.AbstractProtobufList<BabyMonitorProtobuf$SeqNoPerLinkId>) tmp).isModifiable()) {
                ctrlReplayMapByLinkId_ = mutableCopy(tmp);
            }
        }

        public BabyMonitorProtobuf$SeqNoPerLinkId getCtrlReplayMapByLinkId(int index) {
            return ctrlReplayMapByLinkId_.get(index);
        }

        public int getCtrlReplayMapByLinkIdCount() {
            return ctrlReplayMapByLinkId_.size();
        }

        public List<BabyMonitorProtobuf$SeqNoPerLinkId> getCtrlReplayMapByLinkIdList() {
            return ctrlReplayMapByLinkId_;
        }

        public SeqNoPerLinkIdOrBuilder getCtrlReplayMapByLinkIdOrBuilder(int index) {
            return ctrlReplayMapByLinkId_.get(index);
        }

        public List<? extends SeqNoPerLinkIdOrBuilder>
                getCtrlReplayMapByLinkIdOrBuilderList() {
            return ctrlReplayMapByLinkId_;
        }

        private void removeCtrlReplayMapByLinkId(int index) {
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.remove(index);
        }

        private void setCtrlReplayMapByLinkId(
                int index, BabyMonitorProtobuf$SeqNoPerLinkId value) {
            if (value == null)
                throw new NullPointerException();
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.set(index, value);
        }

        public static MessageReplayInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageReplayInfo parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageReplayInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageReplayInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageReplayInfo parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageReplayInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageReplayInfo parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageReplayInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageReplayInfoBuilder newBuilder() {
            return (MessageReplayInfoBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static MessageReplayInfoBuilder newBuilder(MessageReplayInfo prototype) {
            return (MessageReplayInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "ctrlReplayMapByLinkId_",
                            BabyMonitorProtobuf$SeqNoPerLinkId.class,
                    };
                    String info =
                            "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0001\u0001" +
                                    "\u041b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageReplayInfo();
                }
                case NEW_BUILDER: {
                    return new MessageReplayInfoBuilder(DEFAULT_INSTANCE);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageReplayInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageReplayInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<MessageReplayInfo>(
                                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final MessageReplayInfo DEFAULT_INSTANCE;

        static {
            MessageReplayInfo defaultInstance = new MessageReplayInfo();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    MessageReplayInfo.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static MessageReplayInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MessageReplayInfo> PARSER;

        public static Parser<MessageReplayInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class EncryptionDetailsMsg extends
            com.google.protobuf.GeneratedMessageLite<
                    EncryptionDetailsMsg, EncryptionDetailsMsgBuilder>
            implements
            MessageLiteOrBuilder {
        private EncryptionDetailsMsg() {
            encryptionMode_ = 1;
            masterSalt_ = com.google.protobuf.ByteString.EMPTY;
        }

        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int ENCRYPTIONDETAILSIDX_FIELD_NUMBER = 1;
        private int encryptionDetailsIdx_;

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        public boolean hasEncryptionDetailsIdx() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        public int getEncryptionDetailsIdx() {
            return encryptionDetailsIdx_;
        }

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        public final void setEncryptionDetailsIdx(int value) {
            bitField0_ |= 0x00000001;
            encryptionDetailsIdx_ = value;
        }

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        private void clearEncryptionDetailsIdx() {
            bitField0_ = (bitField0_ & ~0x00000001);
            encryptionDetailsIdx_ = 0;
        }

        public static final int ENCRYPTIONON_FIELD_NUMBER = 2;
        private boolean encryptionOn_;

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        public boolean hasEncryptionOn() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        public boolean getEncryptionOn() {
            return encryptionOn_;
        }

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        public final void setEncryptionOn(boolean value) {
            bitField0_ |= 0x00000002;
            encryptionOn_ = value;
        }

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        private void clearEncryptionOn() {
            bitField0_ = (bitField0_ & ~0x00000002);
            encryptionOn_ = false;
        }

        public static final int ENCRYPTIONVERSION_FIELD_NUMBER = 3;
        private int encryptionVersion_;

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        public boolean hasEncryptionVersion() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        public int getEncryptionVersion() {
            return encryptionVersion_;
        }

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        public final void setEncryptionVersion(int value) {
            bitField0_ |= 0x00000004;
            encryptionVersion_ = value;
        }

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        private void clearEncryptionVersion() {
            bitField0_ = (bitField0_ & ~0x00000004);
            encryptionVersion_ = 0;
        }

        public static final int GROUPSECRETVERSION_FIELD_NUMBER = 4;
        private int groupSecretVersion_;

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        public boolean hasGroupSecretVersion() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        public int getGroupSecretVersion() {
            return groupSecretVersion_;
        }

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        public final void setGroupSecretVersion(int value) {
            bitField0_ |= 0x00000008;
            groupSecretVersion_ = value;
        }

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        private void clearGroupSecretVersion() {
            bitField0_ = (bitField0_ & ~0x00000008);
            groupSecretVersion_ = 0;
        }

        public static final int ENCRYPTIONMODE_FIELD_NUMBER = 5;
        private int encryptionMode_;

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        public boolean hasEncryptionMode() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        public EncryptionMode getEncryptionMode() {
            EncryptionMode result = encryptionMode_ == 1 ? EncryptionMode.CHACHA20 : null;
            return result == null ? EncryptionMode.CHACHA20 : result;
        }

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        public final void setEncryptionMode(EncryptionMode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // number of CHACHA20
            encryptionMode_ = 1;
            bitField0_ |= 0x00000010;
        }

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        private void clearEncryptionMode() {
            bitField0_ = (bitField0_ & ~0x00000010);
            encryptionMode_ = 1;
        }

        public static final int MASTERSALT_FIELD_NUMBER = 6;
        private com.google.protobuf.ByteString masterSalt_;

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        public boolean hasMasterSalt() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        public com.google.protobuf.ByteString getMasterSalt() {
            return masterSalt_;
        }

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        public final void setMasterSalt(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            masterSalt_ = value;
        }

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        private void clearMasterSalt() {
            bitField0_ = (bitField0_ & ~0x00000020);
            masterSalt_ = getDefaultInstance().getMasterSalt();
        }

        public static EncryptionDetailsMsg parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptionDetailsMsg parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptionDetailsMsg parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptionDetailsMsg parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptionDetailsMsg parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptionDetailsMsg parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptionDetailsMsg parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EncryptionDetailsMsgBuilder newBuilder() {
            return (EncryptionDetailsMsgBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static EncryptionDetailsMsgBuilder newBuilder(EncryptionDetailsMsg prototype) {
            return (EncryptionDetailsMsgBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "encryptionDetailsIdx_",
                            "encryptionOn_",
                            "encryptionVersion_",
                            "groupSecretVersion_",
                            "encryptionMode_",
                            EncryptionModeVerifier.INSTANCE,
                            "masterSalt_",
                    };
                    String info =
                            "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0006\u0001" +
                                    "\u150b\u0000\u0002\u1507\u0001\u0003\u150b\u0002\u0004\u150b" +
                                    "\u0003\u0005\u1d0c\u0004\u0006\u150a\u0005";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new EncryptionDetailsMsg();
                }
                case NEW_BUILDER: {
                    return new EncryptionDetailsMsgBuilder(DEFAULT_INSTANCE);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<EncryptionDetailsMsg> parser = PARSER;
                    if (parser == null) {
                        synchronized (EncryptionDetailsMsg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<EncryptionDetailsMsg>(
                                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final EncryptionDetailsMsg DEFAULT_INSTANCE;

        static {
            EncryptionDetailsMsg defaultInstance = new EncryptionDetailsMsg();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    EncryptionDetailsMsg.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static EncryptionDetailsMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<EncryptionDetailsMsg> PARSER;

        public static Parser<EncryptionDetailsMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
