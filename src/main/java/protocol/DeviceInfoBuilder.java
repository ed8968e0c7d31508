package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$DeviceInfo;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of DeviceInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class DeviceInfoBuilder extends GeneratedMessageLite.Builder {

    public DeviceInfoBuilder(BabyMonitorProtobuf$DeviceInfo defaultInstance) {
        super(defaultInstance);
    }
}
