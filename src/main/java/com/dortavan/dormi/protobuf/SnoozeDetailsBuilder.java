package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SnoozeDetails messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SnoozeDetailsBuilder extends GeneratedMessageLite.Builder {

    public SnoozeDetailsBuilder(BabyMonitorProtobuf$ControlMsg.SnoozeDetails defaultInstance) {
        super(defaultInstance);
    }
}
