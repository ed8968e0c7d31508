package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SessionServerBootReport messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SessionServerBootReportBuilder extends GeneratedMessageLite.Builder {

    public SessionServerBootReportBuilder(BabyMonitorProtobuf$BalancerMsg.SessionServerBootReport defaultInstance) {
        super(defaultInstance);
    }
}
