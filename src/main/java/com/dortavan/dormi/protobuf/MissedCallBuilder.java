package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of MissedCall messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class MissedCallBuilder extends GeneratedMessageLite.Builder {

    public MissedCallBuilder(BabyMonitorProtobuf$ControlMsg.MissedCall defaultInstance) {
        super(defaultInstance);
    }
}
