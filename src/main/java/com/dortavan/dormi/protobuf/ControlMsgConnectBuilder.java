package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of Connect messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ControlMsgConnectBuilder extends GeneratedMessageLite.Builder {

    public ControlMsgConnectBuilder(BabyMonitorProtobuf$ControlMsg.Connect defaultInstance) {
        super(defaultInstance);
    }
}
