package com.dortavan.dormi.protobuf;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protocol.PeerType;
import protocol.PeerTypeVerifier;
import protocol.SenderInfoBuilder;

public final class BabyMonitorProtobuf$SenderInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final BabyMonitorProtobuf$SenderInfo DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  public static final int PEERIDL_FIELD_NUMBER = 2;
  public static final int PEERIDM_FIELD_NUMBER = 1;
  public static final int PEERLINKID_FIELD_NUMBER = 4;
  public static final int PEERTYPE_FIELD_NUMBER = 3;
  private int bitField0_;
  private long peerIdL_;
  private long peerIdM_;
  private int peerLinkId_;
  private int peerType_;
  private byte memoizedIsInitialized = 2;

  private BabyMonitorProtobuf$SenderInfo() {
  }

  private void clearPeerIdL() {
    this.bitField0_ &= -3;
    this.peerIdL_ = 0L;
  }

  private void clearPeerIdM() {
    this.bitField0_ &= -2;
    this.peerIdM_ = 0L;
  }

  private void clearPeerLinkId() {
    this.bitField0_ &= -9;
    this.peerLinkId_ = 0;
  }

  private void clearPeerType() {
    this.bitField0_ &= -5;
    this.peerType_ = 0;
  }

  static {
    BabyMonitorProtobuf$SenderInfo babyMonitorProtobuf$SenderInfo = new BabyMonitorProtobuf$SenderInfo();
    DEFAULT_INSTANCE = babyMonitorProtobuf$SenderInfo;
    GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$SenderInfo.class, babyMonitorProtobuf$SenderInfo);
  }

  public static BabyMonitorProtobuf$SenderInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public final void setPeerIdL(long value) {
    this.bitField0_ |= 2;
    this.peerIdL_ = value;
  }

  public final void setPeerIdM(long value) {
    this.bitField0_ |= 1;
    this.peerIdM_ = value;
  }

  final void setPeerLinkId(int value) {
    this.bitField0_ |= 8;
    this.peerLinkId_ = value;
  }

  public final void setPeerType(PeerType value) {
    this.peerType_ = value.number;
    this.bitField0_ |= 4;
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
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0003\u0001\u150e\u0000\u0002\u150e\u0001\u0003\u1d0c\u0002\u0004\u1004\u0003", new Object[]{"bitField0_", "peerIdM_", "peerIdL_", "peerType_", PeerTypeVerifier.INSTANCE, "peerLinkId_"});
      case 3:
        return new BabyMonitorProtobuf$SenderInfo();
      case 4:
        return new SenderInfoBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // lazily create the parser, double-checked under the class lock
        Parser cachedParser = PARSER;
        Parser result = cachedParser;
        if (cachedParser == null) {
          synchronized (BabyMonitorProtobuf$SenderInfo.class) {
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

  public long getPeerIdL() {
    return this.peerIdL_;
  }

  public long getPeerIdM() {
    return this.peerIdM_;
  }

  public int getPeerLinkId() {
    return this.peerLinkId_;
  }

  public PeerType getPeerType() {
    PeerType found = PeerType.forNumber(this.peerType_);
    PeerType peerType = found;
    if (found == null) {
      peerType = PeerType.CHILD;
    }
    return peerType;
  }

  public boolean hasPeerIdL() {
    return (this.bitField0_ & 2) != 0;
  }

  public boolean hasPeerIdM() {
    return (this.bitField0_ & 1) != 0;
  }

  public boolean hasPeerLinkId() {
    return (this.bitField0_ & 8) != 0;
  }

  public boolean hasPeerType() {
    return (this.bitField0_ & 4) != 0;
  }

  public static SenderInfoBuilder newBuilder() {
    return (SenderInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static SenderInfoBuilder newBuilder(BabyMonitorProtobuf$SenderInfo prototype) {
    return (SenderInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$SenderInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$SenderInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$SenderInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (BabyMonitorProtobuf$SenderInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
}
