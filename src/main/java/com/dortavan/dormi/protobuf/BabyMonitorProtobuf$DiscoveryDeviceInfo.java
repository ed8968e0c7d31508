package com.dortavan.dormi.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protobuf.DiscoveryDeviceInfoBuilder;

public final class BabyMonitorProtobuf$DiscoveryDeviceInfo extends GeneratedMessageLite<BabyMonitorProtobuf$DiscoveryDeviceInfo, DiscoveryDeviceInfoBuilder> implements MessageLiteOrBuilder {
   private int bitField0_;
   public static final int DEVICENAME_FIELD_NUMBER = 1;
   private String deviceName_;
   public static final int DEVICEUUID_FIELD_NUMBER = 2;
   private String deviceUuid_;
   public static final int GROUPHASH_FIELD_NUMBER = 3;
   private ByteString groupHash_;
   public static final int GROUPIDSUFFIX_FIELD_NUMBER = 5;
   private String groupIdSuffix_;
   public static final int JOINGROUPREQUESTLISTENPORT_FIELD_NUMBER = 4;
   private int joinGroupRequestListenPort_;
   public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
   private int protocolVersion_;
   public static final int SUPPORTEDENCRYPTIONVERSION_FIELD_NUMBER = 7;
   private int supportedEncryptionVersion_;
   private static final BabyMonitorProtobuf$DiscoveryDeviceInfo DEFAULT_INSTANCE = new BabyMonitorProtobuf$DiscoveryDeviceInfo();
   private byte memoizedIsInitialized = 2;
   private static volatile Parser<BabyMonitorProtobuf$DiscoveryDeviceInfo> PARSER;

   private BabyMonitorProtobuf$DiscoveryDeviceInfo() {
      this.deviceName_ = "";
      this.deviceUuid_ = "";
      this.groupHash_ = ByteString.EMPTY;
      this.groupIdSuffix_ = "";
   }

   private void clearDeviceName() {
      this.bitField0_ &= -2;
      this.deviceName_ = getDefaultInstance().getDeviceName();
   }

   private void clearDeviceUuid() {
      this.bitField0_ &= -3;
      this.deviceUuid_ = getDefaultInstance().getDeviceUuid();
   }

   private void clearGroupHash() {
      this.bitField0_ &= -5;
      this.groupHash_ = getDefaultInstance().getGroupHash();
   }

   private void clearGroupIdSuffix() {
      this.bitField0_ &= -17;
      this.groupIdSuffix_ = getDefaultInstance().getGroupIdSuffix();
   }

   private void clearJoinGroupRequestListenPort() {
      this.bitField0_ &= -9;
      this.joinGroupRequestListenPort_ = 0;
   }

   private void clearProtocolVersion() {
      this.bitField0_ &= -33;
      this.protocolVersion_ = 0;
   }

   private void clearSupportedEncryptionVersion() {
      this.bitField0_ &= -65;
      this.supportedEncryptionVersion_ = 0;
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<BabyMonitorProtobuf$DiscoveryDeviceInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static DiscoveryDeviceInfoBuilder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
   }

   public static DiscoveryDeviceInfoBuilder newBuilder(BabyMonitorProtobuf$DiscoveryDeviceInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static BabyMonitorProtobuf$DiscoveryDeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public String getDeviceName() {
      return this.deviceName_;
   }

   public ByteString getDeviceNameBytes() {
      return ByteString.copyFromUtf8(this.deviceName_);
   }

   public final void setDeviceName(String value) {
      value.getClass();
      this.bitField0_ |= 1;
      this.deviceName_ = value;
   }

   private void setDeviceNameBytes(ByteString value) {
      this.deviceName_ = value.toStringUtf8();
      this.bitField0_ |= 1;
   }

   public boolean hasDeviceName() {
      return (this.bitField0_ & 1) != 0;
   }

   public String getDeviceUuid() {
      return this.deviceUuid_;
   }

   public ByteString getDeviceUuidBytes() {
      return ByteString.copyFromUtf8(this.deviceUuid_);
   }

   public final void setDeviceUuid(String value) {
      value.getClass();
      this.bitField0_ |= 2;
      this.deviceUuid_ = value;
   }

   private void setDeviceUuidBytes(ByteString value) {
      this.deviceUuid_ = value.toStringUtf8();
      this.bitField0_ |= 2;
   }

   public boolean hasDeviceUuid() {
      return (this.bitField0_ & 2) != 0;
   }

   public ByteString getGroupHash() {
      return this.groupHash_;
   }

   public final void setGroupHash(ByteString value) {
      value.getClass();
      this.bitField0_ |= 4;
      this.groupHash_ = value;
   }

   public boolean hasGroupHash() {
      return (this.bitField0_ & 4) != 0;
   }

   public String getGroupIdSuffix() {
      return this.groupIdSuffix_;
   }

   public ByteString getGroupIdSuffixBytes() {
      return ByteString.copyFromUtf8(this.groupIdSuffix_);
   }

   public final void setGroupIdSuffix(String value) {
      value.getClass();
      this.bitField0_ |= 16;
      this.groupIdSuffix_ = value;
   }

   private void setGroupIdSuffixBytes(ByteString value) {
      this.groupIdSuffix_ = value.toStringUtf8();
      this.bitField0_ |= 16;
   }

   public boolean hasGroupIdSuffix() {
      return (this.bitField0_ & 16) != 0;
   }

   public int getJoinGroupRequestListenPort() {
      return this.joinGroupRequestListenPort_;
   }

   public final void setJoinGroupRequestListenPort(int value) {
      this.bitField0_ |= 8;
      this.joinGroupRequestListenPort_ = value;
   }

   public boolean hasJoinGroupRequestListenPort() {
      return (this.bitField0_ & 8) != 0;
   }

   public int getProtocolVersion() {
      return this.protocolVersion_;
   }

   public final void setProtocolVersion(int value) {
      this.bitField0_ |= 32;
      this.protocolVersion_ = value;
   }

   public boolean hasProtocolVersion() {
      return (this.bitField0_ & 32) != 0;
   }

   public int getSupportedEncryptionVersion() {
      return this.supportedEncryptionVersion_;
   }

   public final void setSupportedEncryptionVersion(int value) {
      this.bitField0_ |= 64;
      this.supportedEncryptionVersion_ = value;
   }

   public boolean hasSupportedEncryptionVersion() {
      return (this.bitField0_ & 64) != 0;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // dispatches on the ordinal of the requested operation
      switch (method.ordinal()) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            this.memoizedIsInitialized = (byte)(arg0 == null ? 0 : 1);
            return null;
         case 2:
            Object[] objects = new Object[]{"bitField0_", "deviceName_", "deviceUuid_", "groupHash_", "joinGroupRequestListenPort_", "groupIdSuffix_", "protocolVersion_", "supportedEncryptionVersion_"};
            String info = "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0002\u0001\u1508\u0000\u0002\u1508\u0001\u0003\u100a\u0002\u0004\u1004\u0003\u0005\u1008\u0004\u0006\u100b\u0005\u0007\u100b\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new BabyMonitorProtobuf$DiscoveryDeviceInfo();
         case 4:
            return new DiscoveryDeviceInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser<BabyMonitorProtobuf$DiscoveryDeviceInfo> parser = PARSER;
            if (parser == null) {
               synchronized(BabyMonitorProtobuf$DiscoveryDeviceInfo.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$DiscoveryDeviceInfo.class, DEFAULT_INSTANCE);
   }
}
