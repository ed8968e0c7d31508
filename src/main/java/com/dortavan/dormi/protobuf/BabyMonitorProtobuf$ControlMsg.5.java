package com.dortavan.dormi.protobuf;
import com.google.protobuf.g1_2;
import com.google.protobuf.i2_2;
import com.google.protobuf.q2_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

// Purpose: Protocol Buffers runtime representation for nested messages
// EncryptedMessage and NewSms, including field accessors and builder/mutator methods.
public final class BabyMonitorProtobuf$ControlMsg extends com.google.protobuf.s0_2 implements i2_2 {

    public static final class EncryptedMessage extends com.google.protobuf.s0_2<EncryptedMessage, x_2> implements i2_2 {
        public static final int ENCRYPTEDMSGBYTES_FIELD_NUMBER = 4;
        public static final int ENCRYPTIONDETAILSIDX_FIELD_NUMBER = 1;
        public static final int SENDERLINKID_FIELD_NUMBER = 2;
        public static final int SEQNO_FIELD_NUMBER = 3;
        private static final EncryptedMessage DEFAULT_INSTANCE;
        private static volatile q2_2 PARSER;
        private int bitField0_;
        private int encryptionDetailsIdx_;
        private int senderLinkId_;
        private long seqNo_;
        private com.google.protobuf.m_2 encryptedMsgBytes_;
        private byte memoizedIsInitialized;

        private EncryptedMessage() {
            encryptedMsgBytes_ = com.google.protobuf.m_2.c;
            memoizedIsInitialized = 2;
        }

        public static void access$44200(EncryptedMessage message) {
            message.clearEncryptionDetailsIdx();
        }

        public static void access$44400(EncryptedMessage message) {
            message.clearSenderLinkId();
        }

        public static void access$44600(EncryptedMessage message) {
            message.clearSeqNo();
        }

        public static void access$44800(EncryptedMessage message) {
            message.clearEncryptedMsgBytes();
        }

        public final void setEncryptionDetailsIdx(int value) {
            bitField0_ |= 1;
            encryptionDetailsIdx_ = value;
        }

        private void clearEncryptionDetailsIdx() {
            bitField0_ &= -2;
            encryptionDetailsIdx_ = 0;
        }

        public boolean hasEncryptionDetailsIdx() {
            return (bitField0_ & 1) != 0;
        }

        public int getEncryptionDetailsIdx() {
            return encryptionDetailsIdx_;
        }

        public final void setSenderLinkId(int value) {
            bitField0_ |= 2;
            senderLinkId_ = value;
        }

        private void clearSenderLinkId() {
            bitField0_ &= -3;
            senderLinkId_ = 0;
        }

        public boolean hasSenderLinkId() {
            return (bitField0_ & 2) != 0;
        }

        public int getSenderLinkId() {
            return senderLinkId_;
        }

        public final void setSeqNo(long value) {
            bitField0_ |= 4;
            seqNo_ = value;
        }

        private void clearSeqNo() {
            bitField0_ &= -5;
            seqNo_ = 0L;
        }

        public boolean hasSeqNo() {
            return (bitField0_ & 4) != 0;
        }

        public long getSeqNo() {
            return seqNo_;
        }

        public final void setEncryptedMsgBytes(com.google.protobuf.m_2 value) {
            value.getClass();
            bitField0_ |= 8;
            encryptedMsgBytes_ = value;
        }

        private void clearEncryptedMsgBytes() {
            bitField0_ &= -9;
            encryptedMsgBytes_ = getDefaultInstance().getEncryptedMsgBytes();
        }

        public boolean hasEncryptedMsgBytes() {
            return (bitField0_ & 8) != 0;
        }

        public com.google.protobuf.m_2 getEncryptedMsgBytes() {
            return encryptedMsgBytes_;
        }

        public static EncryptedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static q2_2 parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the runtime's method-kind enum.
        @Override
        public final Object dynamicMethod(com.google.protobuf.r0_2 method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    Object[] objects = {"bitField0_", "encryptionDetailsIdx_", "senderLinkId_", "seqNo_", "encryptedMsgBytes_"};
                    return com.google.protobuf.s0_2.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0004\u0001\u150b\0\u0002\u150b\u0001\u0003\u1503\u0002\u0004\u150a\u0003", objects);
                case 3:
                    return new EncryptedMessage();
                case 4:
                    return new x_2(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    q2_2 parser = PARSER;
                    if (parser == null) {
                        synchronized (EncryptedMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.o0_2(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            EncryptedMessage encryptedMessage = new EncryptedMessage();
            DEFAULT_INSTANCE = encryptedMessage;
            com.google.protobuf.s0_2.registerDefaultInstance(EncryptedMessage.class, encryptedMessage);
        }

        public static x_2 newBuilder() {
            return (x_2) DEFAULT_INSTANCE.createBuilder();
        }

        public static x_2 newBuilder(EncryptedMessage message) {
            return (x_2) DEFAULT_INSTANCE.createBuilder(message);
        }

        public static EncryptedMessage parseDelimitedFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static EncryptedMessage parseDelimitedFrom(InputStream stream, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static EncryptedMessage parseFrom(ByteBuffer buffer) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static EncryptedMessage parseFrom(ByteBuffer buffer, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer, registry);
        }

        public static EncryptedMessage parseFrom(com.google.protobuf.m_2 data) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptedMessage parseFrom(com.google.protobuf.m_2 data, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static EncryptedMessage parseFrom(byte[] bytes) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static EncryptedMessage parseFrom(byte[] bytes, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static EncryptedMessage parseFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static EncryptedMessage parseFrom(InputStream stream, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static EncryptedMessage parseFrom(com.google.protobuf.q_2 input) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptedMessage parseFrom(com.google.protobuf.q_2 input, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input, registry);
        }
    }

    public static final class NewSms extends com.google.protobuf.s0_2<NewSms, c0_2> implements i2_2 {
        public static final int CONTACTNAME_FIELD_NUMBER = 2;
        public static final int MESSAGETEXT_FIELD_NUMBER = 3;
        public static final int NUMBER_FIELD_NUMBER = 1;
        private static final NewSms DEFAULT_INSTANCE;
        private static volatile q2_2 PARSER;
        private int bitField0_;
        private String number_;
        private String contactName_;
        private String messageText_;
        private byte memoizedIsInitialized;

        private NewSms() {
            number_ = "";
            contactName_ = "";
            messageText_ = "";
            memoizedIsInitialized = 2;
        }

        public static void access$43100(NewSms sms) {
            sms.clearNumber();
        }

        public static void access$43200(NewSms sms, com.google.protobuf.m_2 value) {
            sms.setNumberBytes(value);
        }

        public static void access$43400(NewSms sms) {
            sms.clearContactName();
        }

        public static void access$43500(NewSms sms, com.google.protobuf.m_2 value) {
            sms.setContactNameBytes(value);
        }

        public static void access$43700(NewSms sms) {
            sms.clearMessageText();
        }

        public static void access$43800(NewSms sms, com.google.protobuf.m_2 value) {
            sms.setMessageTextBytes(value);
        }

        public final void setNumber(String string) {
            string.getClass();
            bitField0_ |= 1;
            number_ = string;
        }

        private void setNumberBytes(com.google.protobuf.m_2 value) {
            number_ = value.y();
            bitField0_ |= 1;
        }

        private void clearNumber() {
            bitField0_ &= -2;
            number_ = getDefaultInstance().getNumber();
        }

        public boolean hasNumber() {
            return (bitField0_ & 1) != 0;
        }

        public String getNumber() {
            return number_;
        }

        public com.google.protobuf.m_2 getNumberBytes() {
            return com.google.protobuf.m_2.o(number_);
        }

        public final void setContactName(String string) {
            string.getClass();
            bitField0_ |= 2;
            contactName_ = string;
        }

        private void setContactNameBytes(com.google.protobuf.m_2 value) {
            contactName_ = value.y();
            bitField0_ |= 2;
        }

        private void clearContactName() {
            bitField0_ &= -3;
            contactName_ = getDefaultInstance().getContactName();
        }

        public boolean hasContactName() {
            return (bitField0_ & 2) != 0;
        }

        public String getContactName() {
            return contactName_;
        }

        public com.google.protobuf.m_2 getContactNameBytes() {
            return com.google.protobuf.m_2.o(contactName_);
        }

        public final void setMessageText(String string) {
            string.getClass();
            bitField0_ |= 4;
            messageText_ = string;
        }

        private void setMessageTextBytes(com.google.protobuf.m_2 value) {
            messageText_ = value.y();
            bitField0_ |= 4;
        }

        private void clearMessageText() {
            bitField0_ &= -5;
            messageText_ = getDefaultInstance().getMessageText();
        }

        public boolean hasMessageText() {
            return (bitField0_ & 4) != 0;
        }

        public String getMessageText() {
            return messageText_;
        }

        public com.google.protobuf.m_2 getMessageTextBytes() {
            return com.google.protobuf.m_2.o(messageText_);
        }

        public static NewSms getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static q2_2 parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the runtime's method-kind enum.
        @Override
        public final Object dynamicMethod(com.google.protobuf.r0_2 method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    Object[] objects = {"bitField0_", "number_", "contactName_", "messageText_"};
                    return com.google.protobuf.s0_2.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0001\u0001\u1008\0\u0002\u1008\u0001\u0003\u1508\u0002", objects);
                case 3:
                    return new NewSms();
                case 4:
                    return new c0_2(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    q2_2 parser = PARSER;
                    if (parser == null) {
                        synchronized (NewSms.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.o0_2(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            NewSms newSms = new NewSms();
            DEFAULT_INSTANCE = newSms;
            com.google.protobuf.s0_2.registerDefaultInstance(NewSms.class, newSms);
        }

        public static c0_2 newBuilder() {
            return (c0_2) DEFAULT_INSTANCE.createBuilder();
        }

        public static c0_2 newBuilder(NewSms sms) {
            return (c0_2) DEFAULT_INSTANCE.createBuilder(sms);
        }

        public static NewSms parseDelimitedFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static NewSms parseDelimitedFrom(InputStream stream, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static NewSms parseFrom(ByteBuffer buffer) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static NewSms parseFrom(ByteBuffer buffer, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer, registry);
        }

        public static NewSms parseFrom(com.google.protobuf.m_2 data) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NewSms parseFrom(com.google.protobuf.m_2 data, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static NewSms parseFrom(byte[] bytes) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static NewSms parseFrom(byte[] bytes, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static NewSms parseFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static NewSms parseFrom(InputStream stream, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static NewSms parseFrom(com.google.protobuf.q_2 input) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NewSms parseFrom(com.google.protobuf.q_2 input, com.google.protobuf.c0_2 registry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input, registry);
        }
    }
}
