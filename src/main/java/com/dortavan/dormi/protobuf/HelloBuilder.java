package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of Hello messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class HelloBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ControlMsg.Hello, HelloBuilder> {

    public HelloBuilder(BabyMonitorProtobuf$ControlMsg.Hello defaultInstance) {
        super(defaultInstance);
    }
}
