package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of AssignedDataServer messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class AssignedDataServerBuilder extends GeneratedMessageLite.Builder {

    public AssignedDataServerBuilder(BabyMonitorProtobuf$BalancerMsg.AssignedDataServer defaultInstance) {
        super(defaultInstance);
    }
}
