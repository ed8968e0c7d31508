package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$SenderInfo;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SenderInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SenderInfoBuilder extends GeneratedMessageLite.Builder {

    public SenderInfoBuilder(BabyMonitorProtobuf$SenderInfo defaultInstance) {
        super(defaultInstance);
    }
}
