package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of EncryptionDetailsMsg messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class EncryptionDetailsMsgBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ControlMsg.EncryptionDetailsMsg, EncryptionDetailsMsgBuilder> {

    public EncryptionDetailsMsgBuilder(BabyMonitorProtobuf$ControlMsg.EncryptionDetailsMsg defaultInstance) {
        super(defaultInstance);
    }
}
