package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import protocol.AudioStreamDetailsBuilder;
import protocol.StreamType;
import protocol.StreamTypeVerifier;

public  final class BabyMonitorProtobuf$AudioStreamDetails extends
    GeneratedMessageLite<
        BabyMonitorProtobuf$AudioStreamDetails, AudioStreamDetailsBuilder> implements
    MessageLiteOrBuilder {
  private BabyMonitorProtobuf$AudioStreamDetails() {
  }
  private int bitField0_;
  // 2 = not yet computed, otherwise 0 or 1
  private byte memoizedIsInitialized = 2;
  public static final int STREAMID_FIELD_NUMBER = 1;
  private int streamId_;
  /**
   * @return Whether the streamId field is set.
   */
  public boolean hasStreamId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The streamId.
   */
  public int getStreamId() {
    return streamId_;
  }
  /**
   * @param value The streamId to set.
   */
  final void setStreamId(int value) {
    bitField0_ |= 0x00000001;
    streamId_ = value;
  }
  private void clearStreamId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    streamId_ = 0;
  }

  public static final int STREAMTYPE_FIELD_NUMBER = 2;
  private int streamType_;
  /**
   * @return Whether the streamType field is set.
   */
  public boolean hasStreamType() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The streamType, RAW_OPUS for unknown values.
   */
  public StreamType getStreamType() {
    StreamType result;
    switch (streamType_) {
      case 0:
        result = StreamType.RAW_OPUS;
        break;
      case 1:
        result = StreamType.RAW_AAC;
        break;
      default:
        result = null;
    }
    return result == null ? StreamType.RAW_OPUS : result;
  }
  /**
   * @param value The streamType to set.
   */
  final void setStreamType(StreamType value) {
    streamType_ = value.number;
    bitField0_ |= 0x00000002;
  }
  private void clearStreamType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    streamType_ = 0;
  }

  public static final int SAMPLINGRATE_FIELD_NUMBER = 3;
  private int samplingRate_;
  /**
   * @return Whether the samplingRate field is set.
   */
  public boolean hasSamplingRate() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The samplingRate.
   */
  public int getSamplingRate() {
    return samplingRate_;
  }
  /**
   * @param value The samplingRate to set.
   */
  final void setSamplingRate(int value) {
    bitField0_ |= 0x00000004;
    samplingRate_ = value;
  }
  private void clearSamplingRate() {
    bitField0_ = (bitField0_ & ~0x00000004);
    samplingRate_ = 0;
  }

  public static final int FRAMELENGTHMS_FIELD_NUMBER = 4;
  private int frameLengthMs_;
  /**
   * @return Whether the frameLengthMs field is set.
   */
  public boolean hasFrameLengthMs() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * @return The frameLengthMs.
   */
  public int getFrameLengthMs() {
    return frameLengthMs_;
  }
  /**
   * @param value The frameLengthMs to set.
   */
  final void setFrameLengthMs(int value) {
    bitField0_ |= 0x00000008;
    frameLengthMs_ = value;
  }
  private void clearFrameLengthMs() {
    bitField0_ = (bitField0_ & ~0x00000008);
    frameLengthMs_ = 0;
  }

  // Static accessors for clearing fields from outside this class
  public static void access$6600(BabyMonitorProtobuf$AudioStreamDetails details) {
    details.clearStreamId();
  }
  public static void access$6800(BabyMonitorProtobuf$AudioStreamDetails details) {
    details.clearStreamType();
  }
  public static void access$7000(BabyMonitorProtobuf$AudioStreamDetails details) {
    details.clearSamplingRate();
  }
  public static void access$7200(BabyMonitorProtobuf$AudioStreamDetails details) {
    details.clearFrameLengthMs();
  }

  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$AudioStreamDetails parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AudioStreamDetailsBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static AudioStreamDetailsBuilder newBuilder(BabyMonitorProtobuf$AudioStreamDetails prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BabyMonitorProtobuf$AudioStreamDetails();
      }
      case NEW_BUILDER: {
        return new AudioStreamDetailsBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "streamId_",
            "streamType_",
            StreamTypeVerifier.INSTANCE,
            "samplingRate_",
            "frameLengthMs_",
          };
          String info =
              "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0004\u0001\u150b\0\u0002\u1d0c\u0001\u0003\u150b\u0002\u0004\u150b\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<BabyMonitorProtobuf$AudioStreamDetails> parser = PARSER;
        if (parser == null) {
          synchronized (BabyMonitorProtobuf$AudioStreamDetails.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BabyMonitorProtobuf$AudioStreamDetails>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return memoizedIsInitialized;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final BabyMonitorProtobuf$AudioStreamDetails DEFAULT_INSTANCE;
  static {
    BabyMonitorProtobuf$AudioStreamDetails defaultInstance = new BabyMonitorProtobuf$AudioStreamDetails();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BabyMonitorProtobuf$AudioStreamDetails.class, defaultInstance);
  }

  public static BabyMonitorProtobuf$AudioStreamDetails getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BabyMonitorProtobuf$AudioStreamDetails> PARSER;

  public static com.google.protobuf.Parser<BabyMonitorProtobuf$AudioStreamDetails> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
