package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of BindingHello messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class BindingHelloBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$BindingMsg.BindingHello, BindingHelloBuilder> {

    public BindingHelloBuilder(BabyMonitorProtobuf$BindingMsg.BindingHello defaultInstance) {
        super(defaultInstance);
    }
}
