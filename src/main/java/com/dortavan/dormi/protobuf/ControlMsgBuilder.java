package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ControlMsg messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ControlMsgBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ControlMsg, ControlMsgBuilder> {

    public ControlMsgBuilder(BabyMonitorProtobuf$ControlMsg defaultInstance) {
        super(defaultInstance);
    }
}
