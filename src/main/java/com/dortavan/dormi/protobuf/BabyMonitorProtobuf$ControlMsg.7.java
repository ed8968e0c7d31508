package com.dortavan.dormi.protobuf;
import com.google.protobuf.g1_2;
import com.google.protobuf.i2_2;
import com.google.protobuf.q2_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BabyMonitorProtobuf$ControlMsg extends com.google.protobuf.s0_2 implements i2_2 {

    public static final class StreamingRequestDetails extends com.google.protobuf.s0_2 implements i2_2 {
        public static final int AUDIODETAILS_FIELD_NUMBER = 4;
        public static final int AUDIOFULLSEQNO_FIELD_NUMBER = 5;
        private static volatile q2_2 PARSER;
        public static final int REQUESTID_FIELD_NUMBER = 1;
        public static final int START_FIELD_NUMBER = 2;
        public static final int TALK_FIELD_NUMBER = 3;
        private static final StreamingRequestDetails DEFAULT_INSTANCE = new StreamingRequestDetails();
        private BabyMonitorProtobuf$AudioStreamDetails audioDetails_;
        private long audioFullSeqNo_;
        private int bitField0_;
        private int requestId_;
        private boolean start_;
        private boolean talk_;
        private byte memoizedIsInitialized = 2;

        static {
            com.google.protobuf.s0_2.registerDefaultInstance(StreamingRequestDetails.class, DEFAULT_INSTANCE);
        }

        public static h0_2 newBuilder() {
            return (h0_2) DEFAULT_INSTANCE.createBuilder();
        }

        public static StreamingRequestDetails parseDelimitedFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static StreamingRequestDetails parseFrom(ByteBuffer buffer) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static h0_2 newBuilder(StreamingRequestDetails details) {
            return (h0_2) DEFAULT_INSTANCE.createBuilder(details);
        }

        public static StreamingRequestDetails parseDelimitedFrom(InputStream stream,
                com.google.protobuf.c0_2 extensionRegistry) throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(ByteBuffer buffer, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(com.google.protobuf.m_2 bytes) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static StreamingRequestDetails parseFrom(com.google.protobuf.m_2 bytes,
                com.google.protobuf.c0_2 extensionRegistry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(byte[] data) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StreamingRequestDetails parseFrom(byte[] data, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static StreamingRequestDetails parseFrom(InputStream stream, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(com.google.protobuf.q_2 input) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StreamingRequestDetails parseFrom(com.google.protobuf.q_2 input,
                com.google.protobuf.c0_2 extensionRegistry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private StreamingRequestDetails() {}

        public static void access$39500(StreamingRequestDetails details) {
            details.clearRequestId();
        }

        public static void access$39700(StreamingRequestDetails details) {
            details.clearStart();
        }

        public static void access$39900(StreamingRequestDetails details) {
            details.clearTalk();
        }

        public static void access$40100(StreamingRequestDetails details,
                BabyMonitorProtobuf$AudioStreamDetails audioDetails) {
            details.mergeAudioDetails(audioDetails);
        }

        public static void access$40200(StreamingRequestDetails details) {
            details.clearAudioDetails();
        }

        public static void access$40400(StreamingRequestDetails details) {
            details.clearAudioFullSeqNo();
        }

        private void clearAudioDetails() {
            audioDetails_ = null;
            bitField0_ &= ~8;
        }

        private void clearAudioFullSeqNo() {
            bitField0_ &= ~0x10;
            audioFullSeqNo_ = 0L;
        }

        private void clearRequestId() {
            bitField0_ &= ~1;
            requestId_ = 0;
        }

        private void clearStart() {
            bitField0_ &= ~2;
            start_ = false;
        }

        private void clearTalk() {
            bitField0_ &= ~4;
            talk_ = false;
        }

        public static StreamingRequestDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        // Merges into the existing value unless it is unset or the default instance.
        private void mergeAudioDetails(BabyMonitorProtobuf$AudioStreamDetails audioDetails_) {
            audioDetails_.getClass();
            BabyMonitorProtobuf$AudioStreamDetails current = this.audioDetails_;
            if (current != null && current != BabyMonitorProtobuf$AudioStreamDetails.getDefaultInstance()) {
                com.google.protobuf.n0_2 builder = BabyMonitorProtobuf$AudioStreamDetails.newBuilder(this.audioDetails_);
                builder.f(audioDetails_);
                this.audioDetails_ = (BabyMonitorProtobuf$AudioStreamDetails) builder.c();
            } else {
                this.audioDetails_ = audioDetails_;
            }
            bitField0_ |= 8;
        }

        public static q2_2 parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        final void setAudioDetails(BabyMonitorProtobuf$AudioStreamDetails audioDetails_) {
            audioDetails_.getClass();
            this.audioDetails_ = audioDetails_;
            bitField0_ |= 8;
        }

        final void setAudioFullSeqNo(long audioFullSeqNo_) {
            bitField0_ |= 0x10;
            this.audioFullSeqNo_ = audioFullSeqNo_;
        }

        final void setRequestId(int requestId_) {
            bitField0_ |= 1;
            this.requestId_ = requestId_;
        }

        final void setStart(boolean start_) {
            bitField0_ |= 2;
            this.start_ = start_;
        }

        final void setTalk(boolean talk_) {
            bitField0_ |= 4;
            this.talk_ = talk_;
        }

        @Override
        public final Object dynamicMethod(com.google.protobuf.r0_2 method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Field names are resolved by reflection from the message info.
                        Object[] fields = {"bitField0_", "requestId_", "start_", "talk_", "audioDetails_",
                                "audioFullSeqNo_"};
                        return com.google.protobuf.s0_2.newMessageInfo(DEFAULT_INSTANCE,
                                "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\u0004\u0001\u150b\0\u0002\u1507\u0001\u0003\u1507\u0002\u0004\u1409\u0003\u0005\u1002\u0004",
                                fields);
                    }
                case 3:
                    return new StreamingRequestDetails();
                case 4:
                    return new h0_2(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    {
                        q2_2 parser = PARSER;
                        if (parser == null) {
                            synchronized (StreamingRequestDetails.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new com.google.protobuf.o0_2(DEFAULT_INSTANCE);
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

        public BabyMonitorProtobuf$AudioStreamDetails getAudioDetails() {
            BabyMonitorProtobuf$AudioStreamDetails audioDetails_ = this.audioDetails_;
            return audioDetails_ == null ? BabyMonitorProtobuf$AudioStreamDetails.getDefaultInstance() : audioDetails_;
        }

        public long getAudioFullSeqNo() {
            return audioFullSeqNo_;
        }

        public int getRequestId() {
            return requestId_;
        }

        public boolean getStart() {
            return start_;
        }

        public boolean getTalk() {
            return talk_;
        }

        public boolean hasAudioDetails() {
            return (bitField0_ & 8) != 0;
        }

        public boolean hasAudioFullSeqNo() {
            return (bitField0_ & 0x10) != 0;
        }

        public boolean hasRequestId() {
            return (bitField0_ & 1) != 0;
        }

        public boolean hasStart() {
            return (bitField0_ & 2) != 0;
        }

        public boolean hasTalk() {
            return (bitField0_ & 4) != 0;
        }
    }

    public static final class MissedCall extends com.google.protobuf.s0_2 implements i2_2 {
        public static final int CONTACTNAME_FIELD_NUMBER = 2;
        public static final int NUMBER_FIELD_NUMBER = 1;
        private static volatile q2_2 PARSER;
        private static final MissedCall DEFAULT_INSTANCE = new MissedCall();
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        private String number_ = "";
        private String contactName_ = "";

        static {
            com.google.protobuf.s0_2.registerDefaultInstance(MissedCall.class, DEFAULT_INSTANCE);
        }

        public static b0_2 newBuilder() {
            return (b0_2) DEFAULT_INSTANCE.createBuilder();
        }

        public static MissedCall parseDelimitedFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static MissedCall parseFrom(ByteBuffer buffer) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static b0_2 newBuilder(MissedCall call) {
            return (b0_2) DEFAULT_INSTANCE.createBuilder(call);
        }

        public static MissedCall parseDelimitedFrom(InputStream stream, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static MissedCall parseFrom(ByteBuffer buffer, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static MissedCall parseFrom(com.google.protobuf.m_2 bytes) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static MissedCall parseFrom(com.google.protobuf.m_2 bytes, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static MissedCall parseFrom(byte[] data) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MissedCall parseFrom(byte[] data, com.google.protobuf.c0_2 extensionRegistry) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MissedCall parseFrom(InputStream stream) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static MissedCall parseFrom(InputStream stream, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static MissedCall parseFrom(com.google.protobuf.q_2 input) throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MissedCall parseFrom(com.google.protobuf.q_2 input, com.google.protobuf.c0_2 extensionRegistry)
                throws g1_2 {
            return com.google.protobuf.s0_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private MissedCall() {}

        public static void access$38700(MissedCall call) {
            call.clearNumber();
        }

        public static void access$38800(MissedCall call, com.google.protobuf.m_2 bytes) {
            call.setNumberBytes(bytes);
        }

        public static void access$39000(MissedCall call) {
            call.clearContactName();
        }

        public static void access$39100(MissedCall call, com.google.protobuf.m_2 bytes) {
            call.setContactNameBytes(bytes);
        }

        private void clearContactName() {
            bitField0_ &= ~2;
            contactName_ = getDefaultInstance().getContactName();
        }

        private void clearNumber() {
            bitField0_ &= ~1;
            number_ = getDefaultInstance().getNumber();
        }

        public static MissedCall getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static q2_2 parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setContactName(String contactName_) {
            contactName_.getClass();
            bitField0_ |= 2;
            this.contactName_ = contactName_;
        }

        private void setContactNameBytes(com.google.protobuf.m_2 bytes) {
            contactName_ = bytes.y();
            bitField0_ |= 2;
        }

        public final void setNumber(String number_) {
            number_.getClass();
            bitField0_ |= 1;
            this.number_ = number_;
        }

        private void setNumberBytes(com.google.protobuf.m_2 bytes) {
            number_ = bytes.y();
            bitField0_ |= 1;
        }

        @Override
        public final Object dynamicMethod(com.google.protobuf.r0_2 method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Field names are resolved by reflection from the message info.
                        Object[] fields = {"bitField0_", "number_", "contactName_"};
                        return com.google.protobuf.s0_2.newMessageInfo(DEFAULT_INSTANCE,
                                "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0001\u0001\u1508\0\u0002\u1008\u0001", fields);
                    }
                case 3:
                    return new MissedCall();
                case 4:
                    return new b0_2(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    {
                        q2_2 parser = PARSER;
                        if (parser == null) {
                            synchronized (MissedCall.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new com.google.protobuf.o0_2(DEFAULT_INSTANCE);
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

        public String getContactName() {
            return contactName_;
        }

        public com.google.protobuf.m_2 getContactNameBytes() {
            return com.google.protobuf.m_2.o(contactName_);
        }

        public String getNumber() {
            return number_;
        }

        public com.google.protobuf.m_2 getNumberBytes() {
            return com.google.protobuf.m_2.o(number_);
        }

        public boolean hasContactName() {
            return (bitField0_ & 2) != 0;
        }

        public boolean hasNumber() {
            return (bitField0_ & 1) != 0;
        }
    }
}
