package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ServerSessionInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ServerSessionInfoBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ServerMsg.ServerSessionInfo, ServerSessionInfoBuilder> {

    public ServerSessionInfoBuilder(BabyMonitorProtobuf$ServerMsg.ServerSessionInfo defaultInstance) {
        super(defaultInstance);
    }
}
