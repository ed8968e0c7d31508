package protocol;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of a MacPerLinkId message (BabyMonitorProtobuf$MacPerLinkId implements it).
 */
public interface MacPerLinkIdOrBuilder extends MessageLiteOrBuilder {
}
