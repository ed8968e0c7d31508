package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of NewSms messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class NewSmsBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ControlMsg.NewSms, NewSmsBuilder> {

    public NewSmsBuilder(BabyMonitorProtobuf$ControlMsg.NewSms defaultInstance) {
        super(defaultInstance);
    }
}
