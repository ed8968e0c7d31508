package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of MessageReplayInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class MessageReplayInfoBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ControlMsg.MessageReplayInfo, MessageReplayInfoBuilder> {

    public MessageReplayInfoBuilder(BabyMonitorProtobuf$ControlMsg.MessageReplayInfo defaultInstance) {
        super(defaultInstance);
    }
}
