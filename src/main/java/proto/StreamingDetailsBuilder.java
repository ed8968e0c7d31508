package proto;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$StreamingDetails;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of StreamingDetails messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class StreamingDetailsBuilder extends GeneratedMessageLite.Builder {

    public StreamingDetailsBuilder(BabyMonitorProtobuf$StreamingDetails defaultInstance) {
        super(defaultInstance);
    }
}
