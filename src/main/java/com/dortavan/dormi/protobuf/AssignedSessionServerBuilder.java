package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of AssignedSessionServer messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class AssignedSessionServerBuilder extends GeneratedMessageLite.Builder {

    public AssignedSessionServerBuilder(BabyMonitorProtobuf$BalancerMsg.AssignedSessionServer defaultInstance) {
        super(defaultInstance);
    }
}
