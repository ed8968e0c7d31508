package protobuf;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of LinkIdWithPeerEncryptionInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class LinkIdWithPeerEncryptionInfoBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo, LinkIdWithPeerEncryptionInfoBuilder> {

    public LinkIdWithPeerEncryptionInfoBuilder(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo defaultInstance) {
        super(defaultInstance);
    }
}
