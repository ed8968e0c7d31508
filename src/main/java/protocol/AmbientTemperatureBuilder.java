package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$AmbientTemperature;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of AmbientTemperature messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class AmbientTemperatureBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$AmbientTemperature, AmbientTemperatureBuilder> {

    public AmbientTemperatureBuilder(BabyMonitorProtobuf$AmbientTemperature defaultInstance) {
        super(defaultInstance);
    }
}
