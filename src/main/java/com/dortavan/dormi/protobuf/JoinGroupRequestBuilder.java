package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of JoinGroupRequest messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class JoinGroupRequestBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$BindingMsg.JoinGroupRequest, JoinGroupRequestBuilder> {

    public JoinGroupRequestBuilder(BabyMonitorProtobuf$BindingMsg.JoinGroupRequest defaultInstance) {
        super(defaultInstance);
    }
}
