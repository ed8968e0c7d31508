package protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of a LinkIdWithPeerEncryptionInfo message
 * (BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo implements it).
 */
public interface LinkIdWithPeerEncryptionInfoOrBuilder extends MessageLiteOrBuilder {
}
