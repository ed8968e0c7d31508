package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of PresenceChange messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class PresenceChangeBuilder extends GeneratedMessageLite.Builder {

    public PresenceChangeBuilder(BabyMonitorProtobuf$ControlMsg.PresenceChange defaultInstance) {
        super(defaultInstance);
    }
}
