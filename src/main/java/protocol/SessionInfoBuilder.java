package protocol;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf$SessionInfo;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of SessionInfo messages. It starts from the default instance; the protobuf
 * runtime copies the message before the first change (copyOnWrite), and build() hands out the
 * finished message.
 */
public final class SessionInfoBuilder extends GeneratedMessageLite.Builder {

    public SessionInfoBuilder(BabyMonitorProtobuf$SessionInfo defaultInstance) {
        super(defaultInstance);
    }
}
