package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$PeerInfo;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of PeerInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class PeerInfoBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$PeerInfo, PeerInfoBuilder> {

    public PeerInfoBuilder(BabyMonitorProtobuf$PeerInfo defaultInstance) {
        super(defaultInstance);
    }
}
