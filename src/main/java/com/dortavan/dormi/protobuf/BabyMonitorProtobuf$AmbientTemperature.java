package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import protocol.AmbientTemperatureBuilder;

public  final class BabyMonitorProtobuf$AmbientTemperature extends
    GeneratedMessageLite<
        BabyMonitorProtobuf$AmbientTemperature, AmbientTemperatureBuilder> implements
    MessageLiteOrBuilder {
  private BabyMonitorProtobuf$AmbientTemperature() {
  }
  private int bitField0_;
  // 2 = not yet computed, otherwise 0 or 1
  private byte memoizedIsInitialized = 2;
  public static final int ENABLED_FIELD_NUMBER = 1;
  private boolean enabled_;
  /**
   * @return Whether the enabled field is set.
   */
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The enabled.
   */
  public boolean getEnabled() {
    return enabled_;
  }
  /**
   * @param value The enabled to set.
   */
  public final void setEnabled(boolean value) {
    bitField0_ |= 0x00000001;
    enabled_ = value;
  }
  private void clearEnabled() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enabled_ = false;
  }

  public static final int TEMPERATURE_FIELD_NUMBER = 2;
  private float temperature_;
  /**
   * @return Whether the temperature field is set.
   */
  public boolean hasTemperature() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The temperature.
   */
  public float getTemperature() {
    return temperature_;
  }
  /**
   * @param value The temperature to set.
   */
  public final void setTemperature(float value) {
    bitField0_ |= 0x00000002;
    temperature_ = value;
  }
  private void clearTemperature() {
    bitField0_ = (bitField0_ & ~0x00000002);
    temperature_ = 0F;
  }

  // Static accessors for clearing fields from outside this class
  public static void access$10300(BabyMonitorProtobuf$AmbientTemperature temperature) {
    temperature.clearEnabled();
  }
  public static void access$10500(BabyMonitorProtobuf$AmbientTemperature temperature) {
    temperature.clearTemperature();
  }

  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$AmbientTemperature parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AmbientTemperatureBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static AmbientTemperatureBuilder newBuilder(BabyMonitorProtobuf$AmbientTemperature prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BabyMonitorProtobuf$AmbientTemperature();
      }
      case NEW_BUILDER: {
        return new AmbientTemperatureBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "enabled_",
            "temperature_",
          };
          String info =
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0001\u0001\u1507\0\u0002\u1001\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<BabyMonitorProtobuf$AmbientTemperature> parser = PARSER;
        if (parser == null) {
          synchronized (BabyMonitorProtobuf$AmbientTemperature.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BabyMonitorProtobuf$AmbientTemperature>(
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


  private static final BabyMonitorProtobuf$AmbientTemperature DEFAULT_INSTANCE;
  static {
    BabyMonitorProtobuf$AmbientTemperature defaultInstance = new BabyMonitorProtobuf$AmbientTemperature();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BabyMonitorProtobuf$AmbientTemperature.class, defaultInstance);
  }

  public static BabyMonitorProtobuf$AmbientTemperature getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BabyMonitorProtobuf$AmbientTemperature> PARSER;

  public static com.google.protobuf.Parser<BabyMonitorProtobuf$AmbientTemperature> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
