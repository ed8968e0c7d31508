package protobuf;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$DiscoveryDeviceInfo;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of DiscoveryDeviceInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class DiscoveryDeviceInfoBuilder
        extends GeneratedMessageLite.Builder<BabyMonitorProtobuf$DiscoveryDeviceInfo, DiscoveryDeviceInfoBuilder> {

    public DiscoveryDeviceInfoBuilder(BabyMonitorProtobuf$DiscoveryDeviceInfo defaultInstance) {
        super(defaultInstance);
    }
}
