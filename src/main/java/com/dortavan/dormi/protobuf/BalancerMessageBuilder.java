package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of BalancerMsg messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class BalancerMessageBuilder extends GeneratedMessageLite.Builder {

    public BalancerMessageBuilder(BabyMonitorProtobuf$BalancerMsg defaultInstance) {
        super(defaultInstance);
    }
}
