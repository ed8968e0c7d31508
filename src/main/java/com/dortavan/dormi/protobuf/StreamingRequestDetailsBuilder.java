package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of StreamingRequestDetails messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class StreamingRequestDetailsBuilder extends GeneratedMessageLite.Builder {

    public StreamingRequestDetailsBuilder(BabyMonitorProtobuf$ControlMsg.StreamingRequestDetails defaultInstance) {
        super(defaultInstance);
    }
}
