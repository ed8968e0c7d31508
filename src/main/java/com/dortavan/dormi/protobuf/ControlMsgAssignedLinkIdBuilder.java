package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of AssignedLinkId messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ControlMsgAssignedLinkIdBuilder extends GeneratedMessageLite.Builder {

    public ControlMsgAssignedLinkIdBuilder(BabyMonitorProtobuf$ControlMsg.AssignedLinkId defaultInstance) {
        super(defaultInstance);
    }
}
