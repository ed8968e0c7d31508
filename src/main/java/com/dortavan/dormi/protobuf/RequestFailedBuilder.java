package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RequestFailed messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class RequestFailedBuilder extends GeneratedMessageLite.Builder {

    public RequestFailedBuilder(BabyMonitorProtobuf$BalancerMsg.RequestFailed defaultInstance) {
        super(defaultInstance);
    }
}
