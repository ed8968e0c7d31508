package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SessionServerSyncReport messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SessionServerSyncReportBuilder extends GeneratedMessageLite.Builder {

    public SessionServerSyncReportBuilder(BabyMonitorProtobuf$BalancerMsg.SessionServerSyncReport defaultInstance) {
        super(defaultInstance);
    }
}
