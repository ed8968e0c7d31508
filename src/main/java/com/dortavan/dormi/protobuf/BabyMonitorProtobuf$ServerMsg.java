package com.dortavan.dormi.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;

import protocol.PeerType;
import protocol.PeerTypeVerifier;
import protocol.ServerMsgType;
import protocol.ServerMsgTypeVerifier;

public  final class BabyMonitorProtobuf$ServerMsg extends
    com.google.protobuf.GeneratedMessageLite<
        BabyMonitorProtobuf$ServerMsg, ServerMsgBuilder> implements
    MessageLiteOrBuilder {
  private BabyMonitorProtobuf$ServerMsg() {
  }

  // Static accessors used by the builder classes.
  public static void access$31600(BabyMonitorProtobuf$ServerMsg msg) {
    msg.clearType();
  }

  public static void access$31800(BabyMonitorProtobuf$ServerMsg msg, ServerSessionInfo info) {
    msg.mergeServerSessionInfo(info);
  }

  public static void access$31900(BabyMonitorProtobuf$ServerMsg msg) {
    msg.clearServerSessionInfo();
  }

  public static void access$32100(BabyMonitorProtobuf$ServerMsg msg, Connect connect) {
    msg.mergeConnect(connect);
  }

  public static void access$32200(BabyMonitorProtobuf$ServerMsg msg) {
    msg.clearConnect();
  }

  public static void access$32400(BabyMonitorProtobuf$ServerMsg msg, ConnectFailed failed) {
    msg.mergeConnectFailed(failed);
  }

  public static void access$32500(BabyMonitorProtobuf$ServerMsg msg) {
    msg.clearConnectFailed();
  }

  public  static final class ServerSessionInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ServerSessionInfo, ServerSessionInfoBuilder> implements
      MessageLiteOrBuilder {
    private ServerSessionInfo() {
    }

    // Static accessors used by the builder class.
    public static void access$29400(ServerSessionInfo info) {
      info.clearParentsOnControlChannel();
    }

    public static void access$29600(ServerSessionInfo info) {
      info.clearOtherServerPeerConnected();
    }

    public static void access$29800(ServerSessionInfo info) {
      info.clearControlPort();
    }

    public static void access$30000(ServerSessionInfo info) {
      info.clearDataPort();
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int PARENTSONCONTROLCHANNEL_FIELD_NUMBER = 1;
    private int parentsOnControlChannel_;
    public boolean hasParentsOnControlChannel() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public int getParentsOnControlChannel() {
      return parentsOnControlChannel_;
    }
    public final void setParentsOnControlChannel(int value) {
      bitField0_ |= 0x00000001;
      parentsOnControlChannel_ = value;
    }
    private void clearParentsOnControlChannel() {
      bitField0_ = (bitField0_ & ~0x00000001);
      parentsOnControlChannel_ = 0;
    }

    public static final int OTHERSERVERPEERCONNECTED_FIELD_NUMBER = 2;
    private boolean otherServerPeerConnected_;
    public boolean hasOtherServerPeerConnected() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public boolean getOtherServerPeerConnected() {
      return otherServerPeerConnected_;
    }
    public final void setOtherServerPeerConnected(boolean value) {
      bitField0_ |= 0x00000002;
      otherServerPeerConnected_ = value;
    }
    private void clearOtherServerPeerConnected() {
      bitField0_ = (bitField0_ & ~0x00000002);
      otherServerPeerConnected_ = false;
    }

    public static final int CONTROLPORT_FIELD_NUMBER = 3;
    private int controlPort_;
    public boolean hasControlPort() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public int getControlPort() {
      return controlPort_;
    }
    public final void setControlPort(int value) {
      bitField0_ |= 0x00000004;
      controlPort_ = value;
    }
    private void clearControlPort() {
      bitField0_ = (bitField0_ & ~0x00000004);
      controlPort_ = 0;
    }

    public static final int DATAPORT_FIELD_NUMBER = 4;
    private int dataPort_;
    public boolean hasDataPort() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public int getDataPort() {
      return dataPort_;
    }
    public final void setDataPort(int value) {
      bitField0_ |= 0x00000008;
      dataPort_ = value;
    }
    private void clearDataPort() {
      bitField0_ = (bitField0_ & ~0x00000008);
      dataPort_ = 0;
    }

    public static ServerSessionInfo parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ServerSessionInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ServerSessionInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ServerSessionInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ServerSessionInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ServerSessionInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ServerSessionInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ServerSessionInfo parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ServerSessionInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ServerSessionInfo parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ServerSessionInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ServerSessionInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ServerSessionInfoBuilder newBuilder() {
      return (ServerSessionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static ServerSessionInfoBuilder newBuilder(ServerSessionInfo prototype) {
      return (ServerSessionInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 3: {
          return new ServerSessionInfo();
        }
        case 4: {
          return new ServerSessionInfoBuilder(DEFAULT_INSTANCE);
        }
        case 2: {
            Object[] objects = new Object[] {
              "bitField0_",
              "parentsOnControlChannel_",
              "otherServerPeerConnected_",
              "controlPort_",
              "dataPort_",
            };
            String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0002\u0001\u150b\u0000\u0002\u1507\u0001\u0003\u100b\u0002\u0004" +
                "\u100b\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<ServerSessionInfo> parser = PARSER;
          if (parser == null) {
            synchronized (ServerSessionInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ServerSessionInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case 0: {
          return memoizedIsInitialized;
        }
        case 1: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static final ServerSessionInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServerSessionInfo();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ServerSessionInfo.class, DEFAULT_INSTANCE);
    }

    public static ServerSessionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ServerSessionInfo> PARSER;

    public static Parser<ServerSessionInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public  static final class Connect extends
      com.google.protobuf.GeneratedMessageLite<
          Connect, ConnectBuilder> implements
      MessageLiteOrBuilder {
    private Connect() {
    }

    // Static accessors used by the builder class.
    public static void access$30400(Connect connect) {
      connect.clearPeerType();
    }

    public static void access$30600(Connect connect) {
      connect.clearPeerIdM();
    }

    public static void access$30800(Connect connect) {
      connect.clearPeerIdL();
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int PEERTYPE_FIELD_NUMBER = 1;
    private int peerType_;
    public boolean hasPeerType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public PeerType getPeerType() {
      PeerType result = PeerType.forNumber(peerType_);
      return result == null ? PeerType.CHILD : result;
    }
    public final void setPeerType(PeerType value) {
      peerType_ = value.number;
      bitField0_ |= 0x00000001;
    }
    private void clearPeerType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      peerType_ = 0;
    }

    public static final int PEERIDM_FIELD_NUMBER = 2;
    private long peerIdM_;
    public boolean hasPeerIdM() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public long getPeerIdM() {
      return peerIdM_;
    }
    public final void setPeerIdM(long value) {
      bitField0_ |= 0x00000002;
      peerIdM_ = value;
    }
    private void clearPeerIdM() {
      bitField0_ = (bitField0_ & ~0x00000002);
      peerIdM_ = 0L;
    }

    public static final int PEERIDL_FIELD_NUMBER = 3;
    private long peerIdL_;
    public boolean hasPeerIdL() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public long getPeerIdL() {
      return peerIdL_;
    }
    public final void setPeerIdL(long value) {
      bitField0_ |= 0x00000004;
      peerIdL_ = value;
    }
    private void clearPeerIdL() {
      bitField0_ = (bitField0_ & ~0x00000004);
      peerIdL_ = 0L;
    }

    public static Connect parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Connect parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Connect parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Connect parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Connect parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Connect parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Connect parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Connect parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Connect parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Connect parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Connect parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Connect parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConnectBuilder newBuilder() {
      return (ConnectBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static ConnectBuilder newBuilder(Connect prototype) {
      return (ConnectBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 3: {
          return new Connect();
        }
        case 4: {
          return new ConnectBuilder(DEFAULT_INSTANCE);
        }
        case 2: {
            Object[] objects = new Object[] {
              "bitField0_",
              "peerType_",
              PeerTypeVerifier.INSTANCE,
              "peerIdM_",
              "peerIdL_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u1d0c\u0000\u0002\u150e\u0001\u0003\u150e\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<Connect> parser = PARSER;
          if (parser == null) {
            synchronized (Connect.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Connect>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case 0: {
          return memoizedIsInitialized;
        }
        case 1: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static final Connect DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Connect();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Connect.class, DEFAULT_INSTANCE);
    }

    public static Connect getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Connect> PARSER;

    public static Parser<Connect> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public  static final class ConnectFailed extends
      com.google.protobuf.GeneratedMessageLite<
          ConnectFailed, ConnectFailedBuilder> implements
      MessageLiteOrBuilder {
    private ConnectFailed() {
    }

    // Static accessor used by the builder class.
    public static void access$31200(ConnectFailed failed) {
      failed.clearReason();
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int REASON_FIELD_NUMBER = 1;
    private int reason_;
    public boolean hasReason() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public ConnectFailedReason getReason() {
      // Number 0 is the only one that maps to a reason; anything else falls back to the default.
      ConnectFailedReason result = reason_ == 0 ? ConnectFailedReason.ANOTHER_SERVER_PEER_ALREADY_CONNECTED : null;
      return result == null ? ConnectFailedReason.ANOTHER_SERVER_PEER_ALREADY_CONNECTED : result;
    }
    final void setReason(ConnectFailedReason value) {
      value.getClass();
      reason_ = 0;
      bitField0_ |= 0x00000001;
    }
    private void clearReason() {
      bitField0_ = (bitField0_ & ~0x00000001);
      reason_ = 0;
    }

    public static ConnectFailed parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectFailed parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectFailed parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectFailed parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectFailed parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectFailed parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectFailed parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectFailed parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectFailed parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectFailed parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectFailed parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectFailed parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConnectFailedBuilder newBuilder() {
      return (ConnectFailedBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static ConnectFailedBuilder newBuilder(ConnectFailed prototype) {
      return (ConnectFailedBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 3: {
          return new ConnectFailed();
        }
        case 4: {
          return new ConnectFailedBuilder(DEFAULT_INSTANCE);
        }
        case 2: {
            Object[] objects = new Object[] {
              "bitField0_",
              "reason_",
              ConnectFailedReasonVerifier.INSTANCE,
            };
            String info =
                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1d0c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<ConnectFailed> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectFailed.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ConnectFailed>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case 0: {
          return memoizedIsInitialized;
        }
        case 1: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static final ConnectFailed DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ConnectFailed();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ConnectFailed.class, DEFAULT_INSTANCE);
    }

    public static ConnectFailed getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectFailed> PARSER;

    public static Parser<ConnectFailed> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  private int bitField0_;
  private byte memoizedIsInitialized = 2;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  public ServerMsgType getType() {
    ServerMsgType result = ServerMsgType.forNumber(type_);
    return result == null ? ServerMsgType.PING : result;
  }
  public final void setType(ServerMsgType value) {
    type_ = value.number;
    bitField0_ |= 0x00000001;
  }
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;
  }

  public static final int SERVERSESSIONINFO_FIELD_NUMBER = 2;
  private ServerSessionInfo serverSessionInfo_;
  public boolean hasServerSessionInfo() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  public ServerSessionInfo getServerSessionInfo() {
    return serverSessionInfo_ == null ? ServerSessionInfo.getDefaultInstance() : serverSessionInfo_;
  }
  public final void setServerSessionInfo(ServerSessionInfo value) {
    value.getClass();
  serverSessionInfo_ = value;
    bitField0_ |= 0x00000002;
  }
  @SuppressWarnings("unused")
  private void clearServerSessionInfo() {
    serverSessionInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  @SuppressWarnings("unused")
  private void mergeServerSessionInfo(ServerSessionInfo value) {
    value.getClass();
    if (serverSessionInfo_ != null &&
        serverSessionInfo_ != ServerSessionInfo.getDefaultInstance()) {
      serverSessionInfo_ =
        ServerSessionInfo.newBuilder(serverSessionInfo_)
        .mergeFrom(value).buildPartial();
    } else {
      serverSessionInfo_ = value;
    }
    bitField0_ |= 0x00000002;
  }

  public static final int CONNECT_FIELD_NUMBER = 3;
  private Connect connect_;
  public boolean hasConnect() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  public Connect getConnect() {
    return connect_ == null ? Connect.getDefaultInstance() : connect_;
  }
  public final void setConnect(Connect value) {
    value.getClass();
  connect_ = value;
    bitField0_ |= 0x00000004;
  }
  @SuppressWarnings("unused")
  private void clearConnect() {
    connect_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  @SuppressWarnings("unused")
  private void mergeConnect(Connect value) {
    value.getClass();
    if (connect_ != null &&
        connect_ != Connect.getDefaultInstance()) {
      connect_ =
        Connect.newBuilder(connect_)
        .mergeFrom(value).buildPartial();
    } else {
      connect_ = value;
    }
    bitField0_ |= 0x00000004;
  }

  public static final int CONNECTFAILED_FIELD_NUMBER = 4;
  private ConnectFailed connectFailed_;
  public boolean hasConnectFailed() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  public ConnectFailed getConnectFailed() {
    return connectFailed_ == null ? ConnectFailed.getDefaultInstance() : connectFailed_;
  }
  final void setConnectFailed(ConnectFailed value) {
    value.getClass();
  connectFailed_ = value;
    bitField0_ |= 0x00000008;
  }
  @SuppressWarnings("unused")
  private void clearConnectFailed() {
    connectFailed_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  @SuppressWarnings("unused")
  private void mergeConnectFailed(ConnectFailed value) {
    value.getClass();
    if (connectFailed_ != null &&
        connectFailed_ != ConnectFailed.getDefaultInstance()) {
      connectFailed_ =
        ConnectFailed.newBuilder(connectFailed_)
        .mergeFrom(value).buildPartial();
    } else {
      connectFailed_ = value;
    }
    bitField0_ |= 0x00000008;
  }

  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$ServerMsg parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$ServerMsg parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$ServerMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ServerMsgBuilder newBuilder() {
    return (ServerMsgBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ServerMsgBuilder newBuilder(BabyMonitorProtobuf$ServerMsg prototype) {
    return (ServerMsgBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 3: {
        return new BabyMonitorProtobuf$ServerMsg();
      }
      case 4: {
        return new ServerMsgBuilder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            ServerMsgTypeVerifier.INSTANCE,
            "serverSessionInfo_",
            "connect_",
            "connectFailed_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004\u0001\u1d0c\u0000\u0002\u1409\u0001\u0003\u1409\u0002\u0004" +
              "\u1409\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<BabyMonitorProtobuf$ServerMsg> parser = PARSER;
        if (parser == null) {
          synchronized (BabyMonitorProtobuf$ServerMsg.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<BabyMonitorProtobuf$ServerMsg>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 0: {
        return memoizedIsInitialized;
      }
      case 1: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }


  private static final BabyMonitorProtobuf$ServerMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BabyMonitorProtobuf$ServerMsg();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BabyMonitorProtobuf$ServerMsg.class, DEFAULT_INSTANCE);
  }

  public static BabyMonitorProtobuf$ServerMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BabyMonitorProtobuf$ServerMsg> PARSER;

  public static Parser<BabyMonitorProtobuf$ServerMsg> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
