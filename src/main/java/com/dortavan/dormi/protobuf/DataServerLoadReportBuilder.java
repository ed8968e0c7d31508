package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of DataServerLoadReport messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class DataServerLoadReportBuilder extends GeneratedMessageLite.Builder {

    public DataServerLoadReportBuilder(BabyMonitorProtobuf$BalancerMsg.DataServerLoadReport defaultInstance) {
        super(defaultInstance);
    }
}
