package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of DataServerBootReport messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class DataServerBootReportBuilder extends GeneratedMessageLite.Builder {

    public DataServerBootReportBuilder(BabyMonitorProtobuf$BalancerMsg.DataServerBootReport defaultInstance) {
        super(defaultInstance);
    }
}
