package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of JoinGroupResponse messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class JoinGroupResponseBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$BindingMsg.JoinGroupResponse, JoinGroupResponseBuilder> {

    public JoinGroupResponseBuilder(BabyMonitorProtobuf$BindingMsg.JoinGroupResponse defaultInstance) {
        super(defaultInstance);
    }
}
