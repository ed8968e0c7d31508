package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SessionBalancerRequest messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SessionBalancerRequestBuilder extends GeneratedMessageLite.Builder {

    public SessionBalancerRequestBuilder(BabyMonitorProtobuf$BalancerMsg.SessionBalancerRequest defaultInstance) {
        super(defaultInstance);
    }
}
