package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$VideoStreamDetails;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of VideoStreamDetails messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class VideoStreamDetailsBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$VideoStreamDetails, VideoStreamDetailsBuilder> {

    public VideoStreamDetailsBuilder(BabyMonitorProtobuf$VideoStreamDetails defaultInstance) {
        super(defaultInstance);
    }
}
