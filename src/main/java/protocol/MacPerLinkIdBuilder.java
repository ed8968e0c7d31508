package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$MacPerLinkId;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of MacPerLinkId messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class MacPerLinkIdBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$MacPerLinkId, MacPerLinkIdBuilder> {

    public MacPerLinkIdBuilder(BabyMonitorProtobuf$MacPerLinkId defaultInstance) {
        super(defaultInstance);
    }
}
