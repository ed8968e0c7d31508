/*
 * Protobuf-lite style message holding an encryption details index, a sender link id, a sequence
 * number and encrypted payload bytes. Each setter records its field as set in bitField0_ and then
 * stores the value. dynamicMethod answers the runtime's requests by dispatch code: the memoized
 * flag, new instances, builders, the field schema, the default instance and a shared parser
 * created on first request.
 */
package unnamed;

import java.util.Objects;

public final class EncryptedMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int ENCRYPTIONDETAILSIDX_FIELD_NUMBER = 1;
    public static final int SENDERLINKID_FIELD_NUMBER = 2;
    public static final int SEQNO_FIELD_NUMBER = 3;
    public static final int ENCRYPTEDMSGBYTES_FIELD_NUMBER = 4;
    private static final EncryptedMessage DEFAULT_INSTANCE = new EncryptedMessage();
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: 1 for encryptionDetailsIdx_, 2 for senderLinkId_, 4 for seqNo_ and 8 for
     * encryptedMsgBytes_; calling setSeqNo and then setSenderLinkId leaves 6.
     */
    private int bitField0_;
    private int encryptionDetailsIdx_;
    private int senderLinkId_;
    private long seqNo_;
    /**
     * Returned by dispatch code 0 and overwritten with 0 or 1 by code 1, depending on whether arg
     * is null.
     */
    private byte memoizedIsInitialized = (byte)2;
    private ByteString encryptedMsgBytes_ = ByteString.EMPTY;

    static {
        registerDefaultInstance(EncryptedMessage.class, DEFAULT_INSTANCE);
    }

    public static EncryptedMessageBuilder newBuilder() {
        return (EncryptedMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static EncryptedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // Each handled code yields one fixed kind of result; any other code reaches throw null,
        // which raises a NullPointerException.
        switch (MessageTypes.getMessageType(method)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                byte initialized = (byte)(arg == null ? 0 : 1);
                this.memoizedIsInitialized = initialized;
                return null;
            case 2:
                // The presence word comes first, then the fields in field-number order.
                Object[] objects = new Object[]{"bitField0_", "encryptionDetailsIdx_", "senderLinkId_", "seqNo_", "encryptedMsgBytes_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EncryptedMessage();
            case 4:
                return new EncryptedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field lets this unlocked read see a fully
                // built parser, and the second check under the class lock keeps concurrent first
                // callers from creating two.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized(EncryptedMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    public final ByteString getEncryptedMsgBytes() {
        return this.encryptedMsgBytes_;
    }

    public final int getEncryptionDetailsIdx() {
        return this.encryptionDetailsIdx_;
    }

    public final int getSenderLinkId() {
        return this.senderLinkId_;
    }

    public final long getSeqNo() {
        return this.seqNo_;
    }

    public final void setEncryptedMsgBytes(ByteSequence value) {
        // A null value throws here, before the presence bit is set, so the message is left
        // unchanged.
        Objects.requireNonNull(value);
        this.bitField0_ |= 8;
        this.encryptedMsgBytes_ = value;
    }

    public final void setEncryptionDetailsIdx(int value) {
        this.bitField0_ |= 1;
        this.encryptionDetailsIdx_ = value;
    }

    public final void setSenderLinkId(int value) {
        this.bitField0_ |= 2;
        this.senderLinkId_ = value;
    }

    public final void setSeqNo(long value) {
        this.bitField0_ |= 4;
        this.seqNo_ = value;
    }
}
