package com.dortavan.dormi.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.Builder;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protobuf.LinkIdWithPeerEncryptionInfoBuilder;
import protobuf.LinkIdWithPeerEncryptionInfoOrBuilder;

public final class BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo extends GeneratedMessageLite<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo, LinkIdWithPeerEncryptionInfoBuilder> implements LinkIdWithPeerEncryptionInfoOrBuilder {
   private int bitField0_;
   public static final int LINKID_FIELD_NUMBER = 1;
   private int linkId_;
   public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 2;
   private BabyMonitorProtobuf$PeerEncryptionInfo peerEncryptionInfo_;
   private static final BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo DEFAULT_INSTANCE = new BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo();
   private byte memoizedIsInitialized = 2;
   private static volatile Parser<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> PARSER;

   private BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo() {
   }

   private void clearLinkId() {
      this.bitField0_ &= -2;
      this.linkId_ = 0;
   }

   private void clearPeerEncryptionInfo() {
      this.peerEncryptionInfo_ = null;
      this.bitField0_ &= -3;
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static LinkIdWithPeerEncryptionInfoBuilder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
   }

   public static LinkIdWithPeerEncryptionInfoBuilder newBuilder(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public int getLinkId() {
      return this.linkId_;
   }

   final void setLinkId(int value) {
      this.bitField0_ |= 1;
      this.linkId_ = value;
   }

   public boolean hasLinkId() {
      return (this.bitField0_ & 1) != 0;
   }

   public BabyMonitorProtobuf$PeerEncryptionInfo getPeerEncryptionInfo() {
      return this.peerEncryptionInfo_ == null ? BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance() : this.peerEncryptionInfo_;
   }

   final void setPeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo value) {
      value.getClass();
      this.peerEncryptionInfo_ = value;
      this.bitField0_ |= 2;
   }

   private void mergePeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo value) {
      value.getClass();
      if (this.peerEncryptionInfo_ != null && this.peerEncryptionInfo_ != BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance()) {
         Builder builder = BabyMonitorProtobuf$PeerEncryptionInfo.newBuilder(this.peerEncryptionInfo_);
         builder.mergeFrom(value);
         this.peerEncryptionInfo_ = (BabyMonitorProtobuf$PeerEncryptionInfo) builder.buildPartial();
      } else {
         this.peerEncryptionInfo_ = value;
      }

      this.bitField0_ |= 2;
   }

   public boolean hasPeerEncryptionInfo() {
      return (this.bitField0_ & 2) != 0;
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
            Object[] objects = new Object[]{"bitField0_", "linkId_", "peerEncryptionInfo_"};
            String info = "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u150b\u0000\u0002\u1409\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo();
         case 4:
            return new LinkIdWithPeerEncryptionInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> parser = PARSER;
            if (parser == null) {
               synchronized(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.class) {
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
      GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.class, DEFAULT_INSTANCE);
   }
}
