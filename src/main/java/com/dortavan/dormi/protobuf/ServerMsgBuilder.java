package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ServerMsg messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ServerMsgBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ServerMsg, ServerMsgBuilder> {

    public ServerMsgBuilder(BabyMonitorProtobuf$ServerMsg defaultInstance) {
        super(defaultInstance);
    }
}
