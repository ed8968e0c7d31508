package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ConnectFailed messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ConnectFailedBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ServerMsg.ConnectFailed, ConnectFailedBuilder> {

    public ConnectFailedBuilder(BabyMonitorProtobuf$ServerMsg.ConnectFailed defaultInstance) {
        super(defaultInstance);
    }
}
