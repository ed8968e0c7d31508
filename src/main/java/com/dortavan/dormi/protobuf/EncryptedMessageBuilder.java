package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of EncryptedMessage messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class EncryptedMessageBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ControlMsg.EncryptedMessage, EncryptedMessageBuilder> {

    public EncryptedMessageBuilder(BabyMonitorProtobuf$ControlMsg.EncryptedMessage defaultInstance) {
        super(defaultInstance);
    }
}
