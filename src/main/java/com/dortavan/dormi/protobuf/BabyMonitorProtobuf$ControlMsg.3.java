package com.dortavan.dormi.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import enums.ControlType;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BabyMonitorProtobuf$ControlMsg extends GeneratedMessageLite implements
    MessageLiteOrBuilder {
  private int bitField0_;
  private BabyMonitorProtobuf$SenderInfo senderInfo_;
  private BabyMonitorProtobuf$ControlMsg.SnoozeDetails snoozeDetails_;
  private BabyMonitorProtobuf$StreamingDetails streamingDetails_;
  private BabyMonitorProtobuf$ControlMsg.StreamingRequestDetails streamingRequestDetails_;
  private int type_ = 1000;
  
  public BabyMonitorProtobuf$SenderInfo getSenderInfo()
  {
    return senderInfo_ == null ? BabyMonitorProtobuf$SenderInfo.getDefaultInstance() : senderInfo_;
  }
  
  public ControlType getType()
  {
    ControlType controlType = ControlType.forNumber(type_);
    return controlType == null ? ControlType.UNKNOWN : controlType;
  }
  
  public BabyMonitorProtobuf$ControlMsg.SnoozeDetails getSnoozeDetails()
  {
    return snoozeDetails_ == null ? BabyMonitorProtobuf$ControlMsg.SnoozeDetails.getDefaultInstance() : snoozeDetails_;
  }
  
  public BabyMonitorProtobuf$StreamingDetails getStreamingDetails()
  {
    return streamingDetails_ == null ? BabyMonitorProtobuf$StreamingDetails.getDefaultInstance() : streamingDetails_;
  }
  
  public BabyMonitorProtobuf$ControlMsg.StreamingRequestDetails getStreamingRequestDetails()
  {
    return streamingRequestDetails_ == null ? BabyMonitorProtobuf$ControlMsg.StreamingRequestDetails.getDefaultInstance() : streamingRequestDetails_;
  }
  
  public boolean hasAmbientTemperatureMsg()
  {
    return (bitField0_ & 0x8000) != 0;
  }
  
  public boolean hasAssignedLinkId()
  {
    return (bitField0_ & 0x400) != 0;
  }
  
  public boolean hasBindingMsg()
  {
    return (bitField0_ & 0x2000) != 0;
  }
  
  public boolean hasChangeEncryptionRequest()
  {
    return (bitField0_ & 0x200000) != 0;
  }
  
  public boolean hasChildCapacitorChange()
  {
    return (bitField0_ & 0x8) != 0;
  }
  
  public boolean hasChildMicAutoSensitivity()
  {
    return (bitField0_ & 0x10000) != 0;
  }
  
  public boolean hasChildMicManualSensitivityValue()
  {
    return (bitField0_ & 0x20000) != 0;
  }
  
  public boolean hasConnect()
  {
    return (bitField0_ & 0x800) != 0;
  }
  
  public boolean hasDeviceInfo()
  {
    return (bitField0_ & 0x40) != 0;
  }
  
  public boolean hasEncryptedMessage()
  {
    return (bitField0_ & 0x40000) != 0;
  }
  
  public boolean hasEncryptionDetails()
  {
    return (bitField0_ & 0x80000) != 0;
  }
  
  public boolean hasHello()
  {
    return (bitField0_ & 0x4) != 0;
  }
  
  public boolean hasMessageReplayInfo()
  {
    return (bitField0_ & 0x100000) != 0;
  }
  
  public boolean hasMissedCall()
  {
    return (bitField0_ & 0x80) != 0;
  }
  
  public boolean hasNewSmsMsg()
  {
    return (bitField0_ & 0x4000) != 0;
  }
  
  public boolean hasPresenceChange()
  {
    return (bitField0_ & 0x10) != 0;
  }
  
  public boolean hasRequestorInfo()
  {
    return (bitField0_ & 0x1000) != 0;
  }
  
  public boolean hasSenderInfo()
  {
    return (bitField0_ & 0x2) != 0;
  }
  
  public boolean hasSnoozeDetails()
  {
    return (bitField0_ & 0x20) != 0;
  }
  
  public boolean hasStreamingDetails()
  {
    return (bitField0_ & 0x100) != 0;
  }
  
  public boolean hasStreamingRequestDetails()
  {
    return (bitField0_ & 0x200) != 0;
  }
  
  public boolean hasType()
  {
    return (bitField0_ & 0x1) != 0;
  }
  
  public static final class ChangeEncryptionRequest
    extends GeneratedMessageLite
    implements MessageLiteOrBuilder
  {
    public static final int HIGHESTKNOWNENCRYPTIONDETAILSIDX_FIELD_NUMBER = 2;
    public static final int LINKIDWITHPEERENCRYPTIONINFO_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int PREVENCRYPTIONDETAILSIDX_FIELD_NUMBER = 3;
    public static final int PREVENCRYPTIONDETAILSMSGMAC_FIELD_NUMBER = 4;
    private static final ChangeEncryptionRequest DEFAULT_INSTANCE = new ChangeEncryptionRequest();
    private int bitField0_;
    private int highestKnownEncryptionDetailsIdx_;
    private BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo linkIdWithPeerEncryptionInfo_;
    private byte memoizedIsInitialized = 2;
    private int prevEncryptionDetailsIdx_;
    private ByteString prevEncryptionDetailsMsgMac_ = ByteString.EMPTY;
    
    static
    {
      GeneratedMessageLite.registerDefaultInstance(ChangeEncryptionRequest.class, DEFAULT_INSTANCE);
    }
    
    private ChangeEncryptionRequest() {}
    
    private void clearHighestKnownEncryptionDetailsIdx()
    {
      bitField0_ &= 0xFFFFFFFD;
      highestKnownEncryptionDetailsIdx_ = 0;
    }
    
    private void clearLinkIdWithPeerEncryptionInfo()
    {
      linkIdWithPeerEncryptionInfo_ = null;
      bitField0_ &= 0xFFFFFFFE;
    }
    
    private void clearPrevEncryptionDetailsIdx()
    {
      bitField0_ &= 0xFFFFFFFB;
      prevEncryptionDetailsIdx_ = 0;
    }
    
    private void clearPrevEncryptionDetailsMsgMac()
    {
      bitField0_ &= 0xFFFFFFF7;
      prevEncryptionDetailsMsgMac_ = getDefaultInstance().getPrevEncryptionDetailsMsgMac();
    }
    
    public static ChangeEncryptionRequest getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }
    
    private void mergeLinkIdWithPeerEncryptionInfo(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value)
    {
      value.getClass();
      BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo current = linkIdWithPeerEncryptionInfo_;
      if ((current != null) && (current != BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.getDefaultInstance()))
      {
        GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.newBuilder(linkIdWithPeerEncryptionInfo_);
        builder.mergeFrom(value);
        BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo merged = (BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo)builder.buildPartial();
        linkIdWithPeerEncryptionInfo_ = merged;
      }
      else
      {
        linkIdWithPeerEncryptionInfo_ = value;
      }
      bitField0_ |= 0x1;
    }
    
    public static Parser parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }
    
    public final void setHighestKnownEncryptionDetailsIdx(int value)
    {
      bitField0_ |= 0x2;
      highestKnownEncryptionDetailsIdx_ = value;
    }
    
    public final void setLinkIdWithPeerEncryptionInfo(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value)
    {
      value.getClass();
      linkIdWithPeerEncryptionInfo_ = value;
      bitField0_ |= 0x1;
    }
    
    public final void setPrevEncryptionDetailsIdx(int value)
    {
      bitField0_ |= 0x4;
      prevEncryptionDetailsIdx_ = value;
    }
    
    public final void setPrevEncryptionDetailsMsgMac(ByteString value)
    {
      value.getClass();
      bitField0_ |= 0x8;
      prevEncryptionDetailsMsgMac_ = value;
    }
    
    public static ChangeEncryptionRequestBuilder newBuilder()
    {
      return (ChangeEncryptionRequestBuilder)DEFAULT_INSTANCE.createBuilder();
    }
    
    public static ChangeEncryptionRequestBuilder newBuilder(ChangeEncryptionRequest prototype)
    {
      return (ChangeEncryptionRequestBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
    }
    
    public static ChangeEncryptionRequest parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    
    public static ChangeEncryptionRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static ChangeEncryptionRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static ChangeEncryptionRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static ChangeEncryptionRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method.ordinal())
      {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        case 2:
        {
          Object[] objects = {"bitField0_", "linkIdWithPeerEncryptionInfo_",
              "highestKnownEncryptionDetailsIdx_", "prevEncryptionDetailsIdx_",
              "prevEncryptionDetailsMsgMac_"};
          // Schema descriptor consumed by the protobuf runtime.
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0003\u0001\u1509\0\u0002\u100b\u0001\u0003\u150b\u0002\u0004\u150a\u0003",
              objects);
        }
        case 3:
          return new ChangeEncryptionRequest();
        case 4:
          return new ChangeEncryptionRequestBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
        {
          // Lazily created parser, double-checked under the class lock.
          Parser parser = PARSER;
          if (parser == null)
          {
            synchronized (ChangeEncryptionRequest.class)
            {
              parser = PARSER;
              if (parser == null)
              {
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
    
    public int getHighestKnownEncryptionDetailsIdx()
    {
      return highestKnownEncryptionDetailsIdx_;
    }
    
    public BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo getLinkIdWithPeerEncryptionInfo()
    {
      return linkIdWithPeerEncryptionInfo_ == null ? BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.getDefaultInstance() : linkIdWithPeerEncryptionInfo_;
    }
    
    public int getPrevEncryptionDetailsIdx()
    {
      return prevEncryptionDetailsIdx_;
    }
    
    public ByteString getPrevEncryptionDetailsMsgMac()
    {
      return prevEncryptionDetailsMsgMac_;
    }
    
    public boolean hasHighestKnownEncryptionDetailsIdx()
    {
      return (bitField0_ & 0x2) != 0;
    }
    
    public boolean hasLinkIdWithPeerEncryptionInfo()
    {
      return (bitField0_ & 0x1) != 0;
    }
    
    public boolean hasPrevEncryptionDetailsIdx()
    {
      return (bitField0_ & 0x4) != 0;
    }
    
    public boolean hasPrevEncryptionDetailsMsgMac()
    {
      return (bitField0_ & 0x8) != 0;
    }
  }
}
