package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SessionServerLoadReport messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SessionServerLoadReportBuilder extends GeneratedMessageLite.Builder {

    public SessionServerLoadReportBuilder(BabyMonitorProtobuf$BalancerMsg.SessionServerLoadReport defaultInstance) {
        super(defaultInstance);
    }
}
