package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RegistrationDone messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class RegistrationDoneBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ManagementMsg.RegistrationDone, RegistrationDoneBuilder> {

    public RegistrationDoneBuilder(BabyMonitorProtobuf$ManagementMsg.RegistrationDone defaultInstance) {
        super(defaultInstance);
    }
}
