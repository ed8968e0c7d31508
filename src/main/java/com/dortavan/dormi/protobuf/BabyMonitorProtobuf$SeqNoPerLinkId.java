package com.dortavan.dormi.protobuf;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protocol.SeqNoPerLinkIdBuilder;
import protocol.SeqNoPerLinkIdOrBuilder;

public final class BabyMonitorProtobuf$SeqNoPerLinkId extends GeneratedMessageLite implements SeqNoPerLinkIdOrBuilder {
  private static final BabyMonitorProtobuf$SeqNoPerLinkId DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  public static final int PEERLINKID_FIELD_NUMBER = 1;
  public static final int SEQNO_FIELD_NUMBER = 2;
  private int bitField0_;
  private int peerLinkId_;
  private long seqNo_;
  private byte memoizedIsInitialized = 2;

  private BabyMonitorProtobuf$SeqNoPerLinkId() {
  }

  private void clearPeerLinkId() {
    this.bitField0_ &= -2;
    this.peerLinkId_ = 0;
  }

  private void clearSeqNo() {
    this.bitField0_ &= -3;
    this.seqNo_ = 0L;
  }

  static {
    BabyMonitorProtobuf$SeqNoPerLinkId seqNoPerLinkId = new BabyMonitorProtobuf$SeqNoPerLinkId();
    DEFAULT_INSTANCE = seqNoPerLinkId;
    GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$SeqNoPerLinkId.class, seqNoPerLinkId);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  final void setPeerLinkId(int value) {
    this.bitField0_ |= 1;
    this.peerLinkId_ = value;
  }

  final void setSeqNo(long value) {
    this.bitField0_ |= 2;
    this.seqNo_ = value;
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      case 2:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u150b\u0000\u0002\u1503\u0001", new Object[]{"bitField0_", "peerLinkId_", "seqNo_"});
      case 3:
        return new BabyMonitorProtobuf$SeqNoPerLinkId();
      case 4:
        return new SeqNoPerLinkIdBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // lazily create the parser, double-checked under the class lock
        Parser cachedParser = PARSER;
        Parser result = cachedParser;
        if (cachedParser == null) {
          synchronized (BabyMonitorProtobuf$SeqNoPerLinkId.class) {
            result = PARSER;
            if (result == null) {
              DefaultInstanceBasedParser parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              Parser created = parser;
              Parser toStore = created;
              Parser toReturn = toStore;
              PARSER = toStore;
              result = toReturn;
            }
          }
        }
        return result;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public int getPeerLinkId() {
    return this.peerLinkId_;
  }

  public long getSeqNo() {
    return this.seqNo_;
  }

  public boolean hasPeerLinkId() {
    return (this.bitField0_ & 1) != 0;
  }

  public boolean hasSeqNo() {
    return (this.bitField0_ & 2) != 0;
  }

  public static SeqNoPerLinkIdBuilder newBuilder() {
    return (SeqNoPerLinkIdBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static SeqNoPerLinkIdBuilder newBuilder(BabyMonitorProtobuf$SeqNoPerLinkId prototype) {
    return (SeqNoPerLinkIdBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$SeqNoPerLinkId parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SeqNoPerLinkId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
}
