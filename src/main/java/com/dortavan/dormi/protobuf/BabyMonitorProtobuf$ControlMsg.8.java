package com.dortavan.dormi.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protocol.LinkIdWithPeerEncryptionInfoOrBuilder;

public final class BabyMonitorProtobuf$ControlMsg extends GeneratedMessageLite implements MessageLiteOrBuilder {

  public static final class PresenceChange extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    public static final int PEERIDM_FIELD_NUMBER = 2;
    private long peerIdM_;
    public static final int PEERIDL_FIELD_NUMBER = 3;
    private long peerIdL_;
    public static final int PROPERLYCLOSEDCONNECTION_FIELD_NUMBER = 4;
    private boolean properlyClosedConnection_;
    public static final int PEERLINKID_FIELD_NUMBER = 5;
    private int peerLinkId_;
    public static final int LINKIDWITHPEERENCRYPTIONINFO_FIELD_NUMBER = 6;
    private Internal.ProtobufList<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> linkIdWithPeerEncryptionInfo_ =
        emptyProtobufList();

    private PresenceChange() {}

    /**
     * @return The type, or {@code PEER_CONNECTED} when the stored number is unknown.
     */
    public PresenceEventType getType() {
      PresenceEventType result = PresenceEventType.forNumber(type_);
      return result == null ? PresenceEventType.PEER_CONNECTED : result;
    }
    final void setType(PresenceEventType value) {
      type_ = value.number;
      bitField0_ |= 0x00000001;
    }
    private void clearType() {
      bitField0_ &= ~0x00000001;
      type_ = 0;
    }

    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public boolean hasPeerLinkId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public int getPeerLinkId() {
      return peerLinkId_;
    }
    final void setPeerLinkId(int value) {
      bitField0_ |= 0x00000010;
      peerLinkId_ = value;
    }
    private void clearPeerLinkId() {
      bitField0_ &= ~0x00000010;
      peerLinkId_ = 0;
    }

    public boolean hasPeerIdM() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public long getPeerIdM() {
      return peerIdM_;
    }
    final void setPeerIdM(long value) {
      bitField0_ |= 0x00000002;
      peerIdM_ = value;
    }
    private void clearPeerIdM() {
      bitField0_ &= ~0x00000002;
      peerIdM_ = 0L;
    }

    public boolean hasPeerIdL() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public long getPeerIdL() {
      return peerIdL_;
    }
    final void setPeerIdL(long value) {
      bitField0_ |= 0x00000004;
      peerIdL_ = value;
    }
    private void clearPeerIdL() {
      bitField0_ &= ~0x00000004;
      peerIdL_ = 0L;
    }

    public boolean hasProperlyClosedConnection() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public boolean getProperlyClosedConnection() {
      return properlyClosedConnection_;
    }
    final void setProperlyClosedConnection(boolean value) {
      bitField0_ |= 0x00000008;
      properlyClosedConnection_ = value;
    }
    private void clearProperlyClosedConnection() {
      bitField0_ &= ~0x00000008;
      properlyClosedConnection_ = false;
    }

    public java.util.List<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> getLinkIdWithPeerEncryptionInfoList() {
      return linkIdWithPeerEncryptionInfo_;
    }
    public java.util.List<? extends LinkIdWithPeerEncryptionInfoOrBuilder> 
        getLinkIdWithPeerEncryptionInfoOrBuilderList() {
      return linkIdWithPeerEncryptionInfo_;
    }
    public int getLinkIdWithPeerEncryptionInfoCount() {
      return linkIdWithPeerEncryptionInfo_.size();
    }
    public BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo getLinkIdWithPeerEncryptionInfo(int index) {
      return linkIdWithPeerEncryptionInfo_.get(index);
    }
    public LinkIdWithPeerEncryptionInfoOrBuilder getLinkIdWithPeerEncryptionInfoOrBuilder(
        int index) {
      return linkIdWithPeerEncryptionInfo_.get(index);
    }
    // Replaces a shared immutable list with a private mutable copy before any change.
    private void ensureLinkIdWithPeerEncryptionInfoIsMutable() {
      Internal.ProtobufList<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> tmp = linkIdWithPeerEncryptionInfo_;
      if (!tmp.isModifiable()) {
        linkIdWithPeerEncryptionInfo_ = GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setLinkIdWithPeerEncryptionInfo(
        int index, BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value) {
      value.getClass();
  ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.set(index, value);
    }
    private void addLinkIdWithPeerEncryptionInfo(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value) {
      value.getClass();
  ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.add(value);
    }
    private void addLinkIdWithPeerEncryptionInfo(
        int index, BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value) {
      value.getClass();
  ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.add(index, value);
    }
    final void addAllLinkIdWithPeerEncryptionInfo(
        Iterable<? extends BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> values) {
      ensureLinkIdWithPeerEncryptionInfoIsMutable();
      AbstractMessageLite.addAll(
          values, linkIdWithPeerEncryptionInfo_);
    }
    private void clearLinkIdWithPeerEncryptionInfo() {
      linkIdWithPeerEncryptionInfo_ = emptyProtobufList();
    }
    private void removeLinkIdWithPeerEncryptionInfo(int index) {
      ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.remove(index);
    }

    public static PresenceChange parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PresenceChange parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PresenceChange parseFrom(
        com.google.protobuf.q_2 data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PresenceChange parseFrom(
        com.google.protobuf.q_2 data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PresenceChange parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PresenceChange parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PresenceChange parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PresenceChange parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PresenceChange parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PresenceChange parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PresenceChange parseFrom(
        com.google.protobuf.m_2 input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PresenceChange parseFrom(
        com.google.protobuf.m_2 input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PresenceChangeBuilder newBuilder() {
      return (PresenceChangeBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PresenceChangeBuilder newBuilder(PresenceChange prototype) {
      return (PresenceChangeBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Dispatches the lite runtime's requests by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        case 2: {
          // Field table and encoded schema read by the lite runtime.
          Object[] objects = {"bitField0_", "type_", PresenceTypeVerifier.INSTANCE, "peerIdM_", "peerIdL_",
              "properlyClosedConnection_", "peerLinkId_", "linkIdWithPeerEncryptionInfo_",
              BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.class};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\u0001\u0002\u0001\u1d0c\0\u0002\u100e\u0001\u0003\u100e\u0002\u0004\u1007\u0003\u0005\u1004\u0004\u0006\u041b",
              objects);
        }
        case 3:
          return new PresenceChange();
        case 4:
          return new PresenceChangeBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<PresenceChange> parser = PARSER;
          if (parser == null) {
            synchronized (PresenceChange.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    private static final PresenceChange DEFAULT_INSTANCE;
    static {
      PresenceChange defaultInstance = new PresenceChange();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PresenceChange.class, defaultInstance);
    }

    public static PresenceChange getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PresenceChange> PARSER;

    public static Parser<PresenceChange> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class SnoozeDetails extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int SNOOZETIMEOUTINMILLIS_FIELD_NUMBER = 1;
    private int snoozeTimeoutInMillis_;

    private SnoozeDetails() {}

    public boolean hasSnoozeTimeoutInMillis() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public int getSnoozeTimeoutInMillis() {
      return snoozeTimeoutInMillis_;
    }
    public final void setSnoozeTimeoutInMillis(int value) {
      bitField0_ |= 0x00000001;
      snoozeTimeoutInMillis_ = value;
    }
    private void clearSnoozeTimeoutInMillis() {
      bitField0_ &= ~0x00000001;
      snoozeTimeoutInMillis_ = 0;
    }

    public static final int SNOOZETIMETOTIMEOUT_FIELD_NUMBER = 2;
    private int snoozeTimeToTimeout_;

    public boolean hasSnoozeTimeToTimeout() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public int getSnoozeTimeToTimeout() {
      return snoozeTimeToTimeout_;
    }
    public final void setSnoozeTimeToTimeout(int value) {
      bitField0_ |= 0x00000002;
      snoozeTimeToTimeout_ = value;
    }
    private void clearSnoozeTimeToTimeout() {
      bitField0_ &= ~0x00000002;
      snoozeTimeToTimeout_ = 0;
    }

    public static SnoozeDetails parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SnoozeDetails parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(
        com.google.protobuf.q_2 data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SnoozeDetails parseFrom(
        com.google.protobuf.q_2 data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SnoozeDetails parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SnoozeDetails parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SnoozeDetails parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SnoozeDetails parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(
        com.google.protobuf.m_2 input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SnoozeDetails parseFrom(
        com.google.protobuf.m_2 input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SnoozeDetailsBuilder newBuilder() {
      return (SnoozeDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static SnoozeDetailsBuilder newBuilder(SnoozeDetails prototype) {
      return (SnoozeDetailsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Dispatches the lite runtime's requests by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        case 2: {
          // Field table and encoded schema read by the lite runtime.
          Object[] objects = {"bitField0_", "snoozeTimeoutInMillis_", "snoozeTimeToTimeout_"};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0001\u0001\u150b\0\u0002\u100b\u0001", objects);
        }
        case 3:
          return new SnoozeDetails();
        case 4:
          return new SnoozeDetailsBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<SnoozeDetails> parser = PARSER;
          if (parser == null) {
            synchronized (SnoozeDetails.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    private static final SnoozeDetails DEFAULT_INSTANCE;
    static {
      SnoozeDetails defaultInstance = new SnoozeDetails();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SnoozeDetails.class, defaultInstance);
    }

    public static SnoozeDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SnoozeDetails> PARSER;

    public static Parser<SnoozeDetails> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
