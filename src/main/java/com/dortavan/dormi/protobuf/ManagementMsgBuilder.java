package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ManagementMsg messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class ManagementMsgBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ManagementMsg, ManagementMsgBuilder> {

    public ManagementMsgBuilder(BabyMonitorProtobuf$ManagementMsg defaultInstance) {
        super(defaultInstance);
    }
}
