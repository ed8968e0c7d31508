package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ChildCapacitorChange messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ChildCapacitorChangeBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ControlMsg.ChildCapacitorChange, ChildCapacitorChangeBuilder> {

    public ChildCapacitorChangeBuilder(BabyMonitorProtobuf$ControlMsg.ChildCapacitorChange defaultInstance) {
        super(defaultInstance);
    }
}
