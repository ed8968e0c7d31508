package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of DataBalancerRequest messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class DataBalancerRequestBuilder extends GeneratedMessageLite.Builder {

    public DataBalancerRequestBuilder(BabyMonitorProtobuf$BalancerMsg.DataBalancerRequest defaultInstance) {
        super(defaultInstance);
    }
}
