package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$PeerEncryptionInfo;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of PeerEncryptionInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class PeerEncryptionInfoBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$PeerEncryptionInfo, PeerEncryptionInfoBuilder> {

    public PeerEncryptionInfoBuilder(BabyMonitorProtobuf$PeerEncryptionInfo defaultInstance) {
        super(defaultInstance);
    }
}
