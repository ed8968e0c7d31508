package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of RegistrationRequest messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class RegistrationRequestBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$ManagementMsg.RegistrationRequest, RegistrationRequestBuilder> {

    public RegistrationRequestBuilder(BabyMonitorProtobuf$ManagementMsg.RegistrationRequest defaultInstance) {
        super(defaultInstance);
    }
}
