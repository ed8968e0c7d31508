package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of BindingMsg messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class BindingMsgBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$BindingMsg, BindingMsgBuilder> {

    public BindingMsgBuilder(BabyMonitorProtobuf$BindingMsg defaultInstance) {
        super(defaultInstance);
    }
}
