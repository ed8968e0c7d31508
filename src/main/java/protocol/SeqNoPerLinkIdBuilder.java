package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$SeqNoPerLinkId;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SeqNoPerLinkId messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SeqNoPerLinkIdBuilder extends GeneratedMessageLite.Builder {

    public SeqNoPerLinkIdBuilder(BabyMonitorProtobuf$SeqNoPerLinkId defaultInstance) {
        super(defaultInstance);
    }
}
