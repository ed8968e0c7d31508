package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ChangeEncryptionRequest messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ChangeEncryptionRequestBuilder extends GeneratedMessageLite.Builder {

    public ChangeEncryptionRequestBuilder(BabyMonitorProtobuf$ControlMsg.ChangeEncryptionRequest defaultInstance) {
        super(defaultInstance);
    }
}
