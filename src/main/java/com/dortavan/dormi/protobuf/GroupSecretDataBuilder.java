package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of GroupSecretData messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class GroupSecretDataBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$BindingMsg.GroupSecretData, GroupSecretDataBuilder> {

    public GroupSecretDataBuilder(BabyMonitorProtobuf$BindingMsg.GroupSecretData defaultInstance) {
        super(defaultInstance);
    }
}
