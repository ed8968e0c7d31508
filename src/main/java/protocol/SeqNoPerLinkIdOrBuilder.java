package protocol;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of a SeqNoPerLinkId message (BabyMonitorProtobuf$SeqNoPerLinkId implements it).
 */
public interface SeqNoPerLinkIdOrBuilder extends MessageLiteOrBuilder {
}
