package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RegistrationFailed messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class RegistrationFailedBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ManagementMsg.RegistrationFailed, RegistrationFailedBuilder> {

    public RegistrationFailedBuilder(BabyMonitorProtobuf$ManagementMsg.RegistrationFailed defaultInstance) {
        super(defaultInstance);
    }
}
