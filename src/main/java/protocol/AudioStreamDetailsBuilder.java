package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$AudioStreamDetails;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of AudioStreamDetails messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class AudioStreamDetailsBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$AudioStreamDetails, AudioStreamDetailsBuilder> {

    public AudioStreamDetailsBuilder(BabyMonitorProtobuf$AudioStreamDetails defaultInstance) {
        super(defaultInstance);
    }
}
