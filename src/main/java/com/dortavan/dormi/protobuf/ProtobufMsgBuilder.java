/*
 * Static factory methods that assemble the management, server, control and binding messages of the
 * BabyMonitorProtobuf schema. Each method takes the needed builders from
 * ProtobufMsgBuilderCache.getBuilderCache(), sets a type enum and the payload that goes with it,
 * copies raw byte arrays into ByteStrings, and returns either a built immutable message or a
 * builder the caller finishes. Some results are parts rather than whole messages: encryption info,
 * device info, stream details, MAC and sequence entries. Callers feed these into other factories
 * here, such as the hello, streaming and change-encryption builders. Private helpers build the
 * shared pieces: the sender header, a type-only control message, the hello body and the streaming
 * details. The only mutable state is the two lazily built ping messages.
 */
package com.dortavan.dormi.protobuf;

import com.google.protobuf.ByteString;
import com.dortavan.common.GroupIdHash;
import com.dortavan.common.Validate;
import com.dortavan.common.WifiP2pHelper;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Every member is static. The builder cache is looked up again inside each method rather than kept
 * in a field, so methods do not depend on each other's call order.
 */
public class ProtobufMsgBuilder {

  /**
   * Builds a REGISTRATION_REQUEST management message. The group id hash is sent as two separate
   * 64-bit fields read from getHashM and getHashL, and the int passed as itemsPurchased fills the
   * appVersionCode field. The groupIdHash argument is dereferenced directly, so a null value
   * throws NullPointerException before anything is built.
   */
  public static BabyMonitorProtobuf.ManagementMsg newRegistrationRequestMsg(
      BabyMonitorProtobuf.PeerType deviceType, GroupIdHash groupIdHash, long balancerSyncStamp, int itemsPurchased) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();

    final BabyMonitorProtobuf.ManagementMsg.Builder managementMsg = protobufMsgBuilderCache.getManagementMessageBuilder();
    // The literal 7 is written into a version field by every factory here that sets one: the
    // management messages, control CONNECT, HELLO, BINDING_HELLO, the join request and discovery
    // info. Changing it in only some places would make this file's messages disagree with each
    // other.
    managementMsg.setVersion(7);
    managementMsg.setType(BabyMonitorProtobuf.ManagementMsg.ManagementMsgType.REGISTRATION_REQUEST);
    managementMsg.setRegistrationRequest(
        protobufMsgBuilderCache.getRegistrationRequestBuilder()
            .setPeerType(deviceType)
            .setGroupIdHashM(groupIdHash.getHashM())
            .setGroupIdHashL(groupIdHash.getHashL())
            .setBalancerSyncStamp(balancerSyncStamp)
            .setAppVersionCode(itemsPurchased));

    return managementMsg.build();
  }

  /**
   * Builds a REGISTRATION_DONE reply whose three port fields are each optional. A null argument
   * leaves that field unset rather than writing zero, so the receiver can tell an absent port from
   * port 0.
   */
  public static BabyMonitorProtobuf.ManagementMsg newRegistrationDoneMsg(Integer controlAndDataServerPort, Integer dormiControlPort, Integer dataServerPort) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ManagementMsg.Builder managementMsg = protobufMsgBuilderCache.getManagementMessageBuilder();

    managementMsg.setType(BabyMonitorProtobuf.ManagementMsg.ManagementMsgType.REGISTRATION_DONE);
    managementMsg.setVersion(7);

    final BabyMonitorProtobuf.ManagementMsg.RegistrationDone.Builder registrationDone =
        protobufMsgBuilderCache.getRegistrationDoneBuilder();

    // Each port is checked on its own. For example, arguments (null, 5000, null) produce a
    // RegistrationDone that has only controlPort=5000 set.
    if(controlAndDataServerPort != null) {
      registrationDone.setServerPort(controlAndDataServerPort);
    }
    if(dormiControlPort != null) {
      registrationDone.setControlPort(dormiControlPort);
    }
    if(dataServerPort != null) {
      registrationDone.setDataPort(dataServerPort);
    }

    managementMsg.setRegistrationDone(registrationDone);

    return managementMsg.build();
  }

  /**
   * Builds a REGISTRATION_FAILED reply that carries an error enum and a free-text detail.
   * Generated protobuf setters reject null, so both error and errorDetails must be non-null or
   * building throws NullPointerException.
   */
  public static BabyMonitorProtobuf.ManagementMsg newRegistrationFailedMsg(final BabyMonitorProtobuf.ManagementMsg.RegistrationFailed.Error error,
                                                                           final String errorDetails) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ManagementMsg.Builder managementMsg = protobufMsgBuilderCache.getManagementMessageBuilder();

    managementMsg.setVersion(7);
    managementMsg.setType(BabyMonitorProtobuf.ManagementMsg.ManagementMsgType.REGISTRATION_FAILED);
    managementMsg.setRegistrationFailed(protobufMsgBuilderCache.getRegistrationFailedBuilder()
        .setErrorCode(error)
        .setErrorMessage(errorDetails));

    return managementMsg.build();
  }

  /**
   * Carries only the version and the INCOMPATIBLE_VERSION type, with no sub-message. The receiver
   * learns the sender's protocol version from the version field alone.
   */
  public static BabyMonitorProtobuf.ManagementMsg newIncompatibleVersionMsg() {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ManagementMsg.Builder managementMsg = protobufMsgBuilderCache.getManagementMessageBuilder();

    managementMsg.setVersion(7);
    managementMsg.setType(BabyMonitorProtobuf.ManagementMsg.ManagementMsgType.INCOMPATIBLE_VERSION);

    return managementMsg.build();
  }

  /**
   * Builds a SESSION_INFO server message. The parent count and the other-peer flag are always
   * written. The two ports are optional and are omitted when null.
   */
  public static BabyMonitorProtobuf.ServerMsg newSessionInfoMsg(final int parentsOnControlChannel, final boolean otherServerPeerConnected, final Integer freedPort,
                                                                final Integer dataServerPort) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ServerMsg.Builder serverMsg = protobufMsgBuilderCache.getServerMessageBuilder();

    serverMsg.setType(BabyMonitorProtobuf.ServerMsg.ServerMsgType.SESSION_INFO);

    final BabyMonitorProtobuf.ServerMsg.ServerSessionInfo.Builder serverSessionInfo =
        protobufMsgBuilderCache.getServerSessionInfoBuilder();
    serverSessionInfo.setParentsOnControlChannel(parentsOnControlChannel);
    serverSessionInfo.setOtherServerPeerConnected(otherServerPeerConnected);
    // The freedPort argument is stored in the controlPort field of ServerSessionInfo; there is no
    // separate "freed" field.
    if(freedPort != null) {
      serverSessionInfo.setControlPort(freedPort);
    }
    if(dataServerPort != null) {
      serverSessionInfo.setDataPort(dataServerPort);
    }

    serverMsg.setServerSessionInfo(serverSessionInfo);

    return serverMsg.build();
  }

  /**
   * Builds a server CONNECT message identifying the peer by type and UUID. The UUID is not sent as
   * text but split into two signed 64-bit halves.
   */
  public static BabyMonitorProtobuf.ServerMsg newServerConnectMsg(final BabyMonitorProtobuf.PeerType peerType, final UUID peerId) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ServerMsg.Builder serverMsg = protobufMsgBuilderCache.getServerMessageBuilder();

    serverMsg.setType(BabyMonitorProtobuf.ServerMsg.ServerMsgType.CONNECT);

    final BabyMonitorProtobuf.ServerMsg.Connect.Builder connect = protobufMsgBuilderCache.getServerConnectBuilder();
    connect.setPeerType(peerType);
    // UUID halves: for 00000000-0000-0001-0000-000000000002 the most significant bits are 1 and
    // the least significant bits are 2, so peerIdM=1 and peerIdL=2. The receiver must recombine
    // them in that order.
    connect.setPeerIdL(peerId.getLeastSignificantBits());
    connect.setPeerIdM(peerId.getMostSignificantBits());

    serverMsg.setConnect(connect);
    return serverMsg.build();
  }

  /**
   * Carries only the failure reason enum inside a CONNECT_FAILED server message; no peer identity
   * is included.
   */
  public static BabyMonitorProtobuf.ServerMsg newServerConnectFailedMsg(final BabyMonitorProtobuf.ServerMsg.ConnectFailed.Reason reason) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ServerMsg.Builder serverMsg = protobufMsgBuilderCache.getServerMessageBuilder();

    serverMsg.setType(BabyMonitorProtobuf.ServerMsg.ServerMsgType.CONNECT_FAILED);

    serverMsg.setConnectFailed(
        protobufMsgBuilderCache.getServerConnectFailedBuilder().setReason(reason));

    return serverMsg.build();
  }

  /**
   * Holds the server PING message once it has been built. Protobuf messages are immutable after
   * build(), so one instance can be returned to every caller and sent repeatedly.
   */
  private static BabyMonitorProtobuf.ServerMsg cachedServerPingMsg;

  /**
   * Builds the PING ServerMsg on first call and returns the same instance afterwards. The message
   * has only its type set, so nothing about it varies between calls.
   */
  public static BabyMonitorProtobuf.ServerMsg newServerPingMsg() {
    if(cachedServerPingMsg == null) {
      final BabyMonitorProtobuf.ServerMsg.Builder serverPingMsg =
          ProtobufMsgBuilderCache.getBuilderCache().getServerMessageBuilder();
      serverPingMsg.setType(BabyMonitorProtobuf.ServerMsg.ServerMsgType.PING);

      cachedServerPingMsg = serverPingMsg.build();
    }
    return cachedServerPingMsg;
  }

  /**
   * Holds the control-channel PING message, built lazily by newControlPingMsg in the same way as
   * the server ping.
   */
  private static BabyMonitorProtobuf.ControlMsg cachedControlPingMsg;

  /**
   * Returns a shared ControlMsg that carries only the PING type. It is built on the first call and
   * then reused.
   */
  public static BabyMonitorProtobuf.ControlMsg newControlPingMsg() {
    if(cachedControlPingMsg == null) {
      final BabyMonitorProtobuf.ControlMsg.Builder controlPingMsg =
          ProtobufMsgBuilderCache.getBuilderCache().getControlMessageBuilder();
      controlPingMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.PING);

      cachedControlPingMsg = controlPingMsg.build();
    }
    return cachedControlPingMsg;
  }

  /**
   * Builds a control CONNECT message with the peer's type, its UUID split into two halves, the
   * protocol version and appVersionCode taken from itemCount. Encryption capabilities are attached
   * only when a salt is supplied.
   */
  public static BabyMonitorProtobuf.ControlMsg newControlConnectMsg(final BabyMonitorProtobuf.PeerType peerType, final UUID peerId, int itemCount,
                                                                    int encryptionVersionSupported, int groupEncryptionVersion, byte[] masterSalt) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = protobufMsgBuilderCache.getControlMessageBuilder();

    controlMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CONNECT);

    final BabyMonitorProtobuf.ControlMsg.Connect.Builder connect = protobufMsgBuilderCache.getControlConnectBuilder();
    connect.setPeerType(peerType);
    connect.setPeerIdL(peerId.getLeastSignificantBits());
    connect.setPeerIdM(peerId.getMostSignificantBits());
    connect.setVersion(7);
    connect.setAppVersionCode(itemCount);
    // A null masterSalt omits PeerEncryptionInfo entirely, and encryptionVersionSupported and
    // groupEncryptionVersion are then ignored. With a non-null salt all three values go into the
    // nested message through newPeerEncryptionInfo.
    if(masterSalt != null) {
      connect.setPeerEncryptionInfo(
          newPeerEncryptionInfo(encryptionVersionSupported, groupEncryptionVersion, masterSalt));
    }

    controlMsg.setConnect(connect);

    return controlMsg.build();
  }

  /**
   * Packs the supported encryption and group-secret versions with the peer salt.
   * ByteString.copyFrom copies the array, so later changes by the caller do not affect the
   * message. A null masterSalt throws NullPointerException, so callers must pass a salt or skip
   * this call, as newControlConnectMsg does.
   */
  public static BabyMonitorProtobuf.PeerEncryptionInfo newPeerEncryptionInfo(int encryptionVersionSupported,
                                                                             int groupEncryptionVersion,
                                                                             byte[] masterSalt) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.PeerEncryptionInfo.Builder peerEncryptionInfo = protobufMsgBuilderCache.getPeerEncryptionInfoBuilder();
    peerEncryptionInfo.setSupportedEncryptionVersion(encryptionVersionSupported);
    peerEncryptionInfo.setSupportedGroupSecretVersion(groupEncryptionVersion);
    peerEncryptionInfo.setPeerSalt(ByteString.copyFrom(masterSalt));
    return peerEncryptionInfo.build();
  }

  /**
   * Pairs a link id with optional encryption info. The byte linkId is widened with sign extension,
   * so 0xFF is stored as -1 rather than 255.
   */
  public static BabyMonitorProtobuf.LinkIdWithPeerEncryptionInfo newLinkIdWithPeerEncryptionInfo(
      byte linkId,
      BabyMonitorProtobuf.PeerEncryptionInfo peerEncryptionInfo) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.LinkIdWithPeerEncryptionInfo.Builder linkIdWithPeerEncryptionInfoBuilder =
        protobufMsgBuilderCache.getLinkIdWithPeerEncryptionInfoBuilder();
    linkIdWithPeerEncryptionInfoBuilder.setLinkId(linkId);
    // When peerEncryptionInfo is null the field stays unset. The message then carries only the
    // link id, which newPresenceChangeMsg and newChangeEncryptionRequestMsg accept as is.
    if(peerEncryptionInfo != null)
    linkIdWithPeerEncryptionInfoBuilder.setPeerEncryptionInfo(peerEncryptionInfo);
    return linkIdWithPeerEncryptionInfoBuilder.build();
  }

  /**
   * Builds a PRESENCE_CHANGE control message. Only the change type is required. The peer id, link
   * id, close flag and encryption list are each added only when supplied, so one method covers
   * join, leave and list-style notifications.
   */
  public static BabyMonitorProtobuf.ControlMsg newPresenceChangeMsg(BabyMonitorProtobuf.ControlMsg.PresenceChange.Type type, UUID id,
                                                                    Short peerLinkId, Boolean properlyClosedConnection, List<BabyMonitorProtobuf.LinkIdWithPeerEncryptionInfo> linkIdWithPeerEncryptionInfo) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();

    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    controlMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.PRESENCE_CHANGE);

    final BabyMonitorProtobuf.ControlMsg.PresenceChange.Builder presenceChange =
        protobufMsgBuilderCache.getPresenceChangeBuilder();
    presenceChange.setType(type);

    // The peer id halves are written together or not at all, so the receiver never sees only one
    // half of a UUID.
    if(id != null) {
      presenceChange.setPeerIdL(id.getLeastSignificantBits());
      presenceChange.setPeerIdM(id.getMostSignificantBits());
    }
    if(peerLinkId != null) {
      presenceChange.setPeerLinkId(peerLinkId);
    }
    // Boolean is used as a three-state value: null leaves properlyClosedConnection absent, which
    // differs from sending false.
    if(properlyClosedConnection != null) {
      presenceChange.setProperlyClosedConnection(properlyClosedConnection);
    }
    // A null list adds nothing. An empty list also adds nothing, but a list that contains null
    // elements is rejected by the generated addAll method.
    if(linkIdWithPeerEncryptionInfo != null) {
      presenceChange.addAllLinkIdWithPeerEncryptionInfo(linkIdWithPeerEncryptionInfo);
    }

    controlMsg.setPresenceChange(presenceChange);

    return controlMsg.build();
  }

  /**
   * Tells a parent which link id it was given by sending its UUID halves and the id. Like the
   * other byte link ids here, values above 127 are stored as negative numbers after sign-extending
   * widening.
   */
  public static BabyMonitorProtobuf.ControlMsg newAssignedLinkId(UUID parentId, byte linkId) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    controlMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.ASSIGNED_LINK_ID);
    controlMsg.setAssignedLinkId(protobufMsgBuilderCache.getParentLinkIdBuilder()
        .setPeerIdM(parentId.getMostSignificantBits())
        .setPeerIdL(parentId.getLeastSignificantBits())
        .setLinkId(linkId));
    return controlMsg.build();
  }

  /**
   * Builds an AMBIENT_TEMPERATURE control message. The enabled flag is always present and the
   * reading is optional, so (false, null) yields just enabled=false. The same AmbientTemperature
   * shape is also embedded in hello session info.
   */
  public static BabyMonitorProtobuf.ControlMsg newAmbientTemperatureMsg(boolean enabled, Float temperature) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    controlMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.AMBIENT_TEMPERATURE);

    final BabyMonitorProtobuf.AmbientTemperature.Builder ambientTemperatureBuilder = protobufMsgBuilderCache.getAmbientTemperatureBuilder();
    ambientTemperatureBuilder.setEnabled(enabled);

    if(temperature != null) {
      ambientTemperatureBuilder.setTemperature(temperature);
    }

    controlMsg.setAmbientTemperatureMsg(ambientTemperatureBuilder);

    return controlMsg.build();

  }

  /**
   * Builds a complete HELLO for a child device. It forwards everything to newHelloMsgBuilder and
   * builds the result. The primitive parameters (capacitorLevel, conductingPower, ambient flag,
   * cameraCount, mic settings) are boxed on the way, so they are never null in this path.
   */
  public static BabyMonitorProtobuf.ControlMsg newChildHelloMsg(final UUID parentId, final short parentLinkIdValue,
                                                                final BabyMonitorProtobuf.PeerType peerType,
                                                                final String childName, final BabyMonitorProtobuf.PurchaseStatus itemsPurchased,
                                                                final List<String> ipAddresses,
                                                                int itemCount,
                                                                final Integer managementPort,
                                                                final BabyMonitorProtobuf.SessionState streamingState,
                                                                final BabyMonitorProtobuf.StreamingKind audioStreamingKind,
                                                                UUID audioSourceId, Short audioSourceLinkId,
                                                                BabyMonitorProtobuf.AudioStreamDetails audioStreamDetails,
                                                                BabyMonitorProtobuf.VideoStreamDetails videoStreamDetails, WifiP2pHelper globalUdpEndpoint,
                                                                Integer snoozeTimeout, int capacitorLevel,
                                                                boolean conductingPower, boolean ambientTemperatureEnabled,
                                                                Float ambientTemperature, int cameraCount, BabyMonitorProtobuf.DeviceInfo.Builder deviceInfo,
                                                                boolean childMicAutoSensitivity, int childMicManualSensitivityValue,
                                                                int supportedEncryptionVersion, int supportedGroupSecretVersion, byte[] masterSalt,
                                                                Long audioFullSeqNo, Long videoFullSeqNo) {
    // Rejects any peer type other than CHILD before building. The parent variant guards its own
    // type the same way, so each public entry point produces only one kind of hello.
    Validate.isTrue(peerType == BabyMonitorProtobuf.PeerType.CHILD);
    return newHelloMsgBuilder(
        parentId, parentLinkIdValue, peerType, childName, itemsPurchased, ipAddresses, itemCount,
        managementPort, streamingState, audioStreamingKind, audioSourceId, audioSourceLinkId,
        audioStreamDetails, videoStreamDetails, globalUdpEndpoint, snoozeTimeout, capacitorLevel, conductingPower,
        ambientTemperatureEnabled, ambientTemperature, cameraCount, deviceInfo,
        childMicAutoSensitivity, childMicManualSensitivityValue,
        supportedEncryptionVersion, supportedGroupSecretVersion, masterSalt, audioFullSeqNo, videoFullSeqNo)
        .build();
  }

  /**
   * Returns an unbuilt HELLO builder for a parent so the caller can add fields before calling
   * build(). It shares newHelloMsgBuilder with the child path but passes null for every child-only
   * argument.
   */
  public static BabyMonitorProtobuf.ControlMsg.Builder newParentHelloMsgBuilder(final UUID peerId, final short parentLinkId,
                                                                                final BabyMonitorProtobuf.PeerType peerType,
                                                                                final String peerName,
                                                                                final BabyMonitorProtobuf.PurchaseStatus itemsPurchased,
                                                                                final List<String> ipAddresses,
                                                                                int itemCount,
                                                                                BabyMonitorProtobuf.DeviceInfo.Builder deviceInfo,
                                                                                int supportedEncryptionVersion,
                                                                                int supportedGroupSecretVersion,
                                                                                byte[] masterSalt) {
    Validate.isTrue(peerType == BabyMonitorProtobuf.PeerType.PARENT);
    // The nulls stand for the management port, streaming state and kind, audio source, stream
    // details, endpoint, snooze, capacitor, ambient temperature, camera count and mic settings.
    // Streaming state and kind are null here, so no SessionInfo is added and the unboxing of
    // capacitor values inside that block is never reached.
    return newHelloMsgBuilder(
        peerId, parentLinkId, peerType, peerName, itemsPurchased, ipAddresses,
        itemCount, null,
        null, null, null, null, null,
        null, null, null, null, null,
        null, null, null, deviceInfo, null, null,
        supportedEncryptionVersion, supportedGroupSecretVersion, masterSalt, null, null);
  }

  /**
   * Builds the HELLO control message shared by parent and child. Sender info and hello fields are
   * always set. SessionInfo is added only when streaming state and kind are both present, and mic
   * settings are added only when both values are present. peerId, peerName, itemsPurchased,
   * ipAddresses, deviceInfo and masterSalt must all be non-null.
   */
  private static BabyMonitorProtobuf.ControlMsg.Builder newHelloMsgBuilder(final UUID peerId, final Short parentLinkId,
                                                                           final BabyMonitorProtobuf.PeerType peerType,
                                                                           final String peerName,
                                                                           final BabyMonitorProtobuf.PurchaseStatus itemsPurchased,
                                                                           final List<String> ipAddresses,
                                                                           int itemCount,
                                                                           final Integer managementPort,
                                                                           final BabyMonitorProtobuf.SessionState streamingState,
                                                                           final BabyMonitorProtobuf.StreamingKind audioStreamingKind,
                                                                           UUID audioSourceId, Short audioSourceLinkId,
                                                                           BabyMonitorProtobuf.AudioStreamDetails audioStreamDetails,
                                                                           BabyMonitorProtobuf.VideoStreamDetails videoStreamDetails,
                                                                           WifiP2pHelper globalUdpEndpoint, Integer snoozeTimeout,
                                                                           Integer capacitorLevel, Boolean conductingPower,
                                                                           Boolean ambientTemperatureEnabled, Float ambientTemperature,
                                                                           Integer cameraCount, BabyMonitorProtobuf.DeviceInfo.Builder deviceInfo,
                                                                           Boolean childMicAutoSensitivity, Integer childMicManualSensitivityValue,
                                                                           int supportedEncryptionVersion,
                                                                           int supportedGroupSecretVersion, byte[] masterSalt,
                                                                           Long audioFullSeqNo, Long videoFullSeqNo) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    controlMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.HELLO);

    // The sender header repeats the same UUID split and link id layout that
    // newControlMsgWithSender uses for other control messages, so receivers can read the sender
    // the same way for every type.
    controlMsg.setSenderInfo(protobufMsgBuilderCache.getSenderInfoBuilder()
        .setPeerIdM(peerId.getMostSignificantBits())
        .setPeerIdL(peerId.getLeastSignificantBits())
        .setPeerType(peerType)
        .setPeerLinkId(parentLinkId));

    final BabyMonitorProtobuf.ControlMsg.Hello.Builder hello = protobufMsgBuilderCache.getHelloBuilder();

    hello.setPeerName(peerName);

    hello.setPurchaseStatus(itemsPurchased);
    hello.setAppVersionCode(itemCount);
    hello.setVersion(7);

    // cameraCount is null for parents, so the field is absent from parent hellos and present,
    // possibly 0, in child hellos.
    if(cameraCount != null) {
      hello.setCameraCount(cameraCount);
    }

    // addAllIpAddresses throws on a null list or on null entries. An empty list is allowed and
    // simply sends no addresses.
    hello.addAllIpAddresses(ipAddresses);

    if(managementPort != null) {
      hello.setManagementPort(managementPort);
    }

    // Both values must be non-null to enter this block. Inside it, capacitorLevel and
    // conductingPower are unboxed, so a caller that supplies streaming state and kind must also
    // supply these two or a NullPointerException results. The child wrapper ensures this by boxing
    // primitives.
    if(streamingState != null && audioStreamingKind != null) {
      final BabyMonitorProtobuf.SessionInfo.Builder sessionInfo = protobufMsgBuilderCache.getSessionInfoBuilder();
      sessionInfo.setState(streamingState);
      sessionInfo.setCapacitorLevel(capacitorLevel);
      sessionInfo.setCapacitorConducting(conductingPower);
      // The stream consumer is passed as null, so the -1 request number is never written:
      // newStreamingDetails sets the reqNo only together with a consumer. Sequence numbers and
      // stream details survive only when the kind is not NONE.
      sessionInfo.setStreamingDetails(
          newStreamingDetails(audioStreamingKind, audioSourceId, audioSourceLinkId,
              null, null, -1, globalUdpEndpoint,
              audioStreamDetails, videoStreamDetails, audioFullSeqNo, videoFullSeqNo));

      if(snoozeTimeout != null) {
        sessionInfo.setSnoozeTimeout(snoozeTimeout);
      }
      // Ambient temperature is nested only when the enabled flag is given. The reading itself
      // stays optional, mirroring newAmbientTemperatureMsg.
      if(ambientTemperatureEnabled != null) {
        final BabyMonitorProtobuf.AmbientTemperature.Builder ambientTemperatureBuilder = protobufMsgBuilderCache.getAmbientTemperatureBuilder();
        ambientTemperatureBuilder.setEnabled(ambientTemperatureEnabled);
        if(ambientTemperature != null) {
          ambientTemperatureBuilder.setTemperature(ambientTemperature);
        }
        sessionInfo.setAmbientTemperature(ambientTemperatureBuilder);
      }
      hello.setSessionInfo(sessionInfo);
    }

    // Unlike newControlConnectMsg, this path always builds encryption info, so masterSalt must be
    // non-null for both parent and child hellos.
    hello.setPeerEncryptionInfo(
        newPeerEncryptionInfo(
            supportedEncryptionVersion, supportedGroupSecretVersion, masterSalt));

    // Passing a builder to a generated setX method calls build() on it at that moment. Changes
    // made to deviceInfo after this line do not reach the message. A null deviceInfo throws
    // NullPointerException.
    controlMsg.setDeviceInfo(deviceInfo);
    controlMsg.setHello(hello);

    // The two mic settings are written as a pair. The parent path passes null for both, so parent
    // hellos never carry them.
    if(childMicAutoSensitivity != null && childMicManualSensitivityValue != null) {
      controlMsg.setChildMicAutoSensitivity(childMicAutoSensitivity);
      controlMsg.setChildMicManualSensitivityValue(childMicManualSensitivityValue);
    }
    return controlMsg;
  }

  /**
   * Returns an unbuilt DeviceInfo builder so it can be embedded by newHelloMsgBuilder or
   * newDeviceInfoMsg. connectionType and streamQuality must be non-null because enum setters
   * reject null. uiState and wakeOnStreaming are optional, and null leaves them absent.
   */
  public static BabyMonitorProtobuf.DeviceInfo.Builder newDeviceInfoBuilder(int batteryLevel, boolean charging,
                                                                            boolean relayedViaServer,
                                                                            BabyMonitorProtobuf.ConnectionType connectionType,
                                                                            boolean videoPossible,
                                                                            BabyMonitorProtobuf.StreamQuality streamQuality,
                                                                            BabyMonitorProtobuf.UiState uiState,
                                                                            Boolean wakeOnStreaming) {

    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.DeviceInfo.Builder deviceInfo = protobufMsgBuilderCache.getDeviceInfoBuilder();

    deviceInfo.setBatteryLevel(batteryLevel);
    deviceInfo.setBatteryOnCharger(charging);
    deviceInfo.setConnectedThroughServer(relayedViaServer);
    deviceInfo.setConnectionType(connectionType);
    deviceInfo.setVideoEnabled(videoPossible);
    deviceInfo.setVideoStreamQuality(streamQuality);
    if(uiState != null) {
      deviceInfo.setUiState(uiState);
    }
    if(wakeOnStreaming != null) {
      deviceInfo.setWakeOnStreaming(wakeOnStreaming);
    }

    return deviceInfo;
  }

  /**
   * Builds a DEVICE_INFO control message: the standard sender header followed by the supplied
   * device info builder, which is built when it is attached.
   */
  public static BabyMonitorProtobuf.ControlMsg newDeviceInfoMsg(UUID senderId, short senderLinkId, BabyMonitorProtobuf.PeerType peerType,
                                                                BabyMonitorProtobuf.DeviceInfo.Builder deviceInfo) {

    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = newControlMsgWithSender(BabyMonitorProtobuf.ControlMsg.ControlMsgType.DEVICE_INFO, senderId, senderLinkId, peerType);

    controlMsg.setDeviceInfo(deviceInfo);

    return controlMsg.build();
  }

  /**
   * Produces the common control header of type plus sender info, which many factories here start
   * from. senderId must be non-null since both UUID halves are read. Callers may add more fields
   * before build().
   */
  private static BabyMonitorProtobuf.ControlMsg.Builder newControlMsgWithSender(final BabyMonitorProtobuf.ControlMsg.ControlMsgType msgType, UUID senderId,
                                                                                short senderLinkId, final BabyMonitorProtobuf.PeerType senderType) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    controlMsg.setType(msgType);
    controlMsg.setSenderInfo(protobufMsgBuilderCache.getSenderInfoBuilder()
        .setPeerIdM(senderId.getMostSignificantBits())
        .setPeerIdL(senderId.getLeastSignificantBits())
        .setPeerType(senderType)
        .setPeerLinkId(senderLinkId));

    return controlMsg;
  }

  /**
   * Produces a control builder with only the type set and no sender info. It is used for messages
   * whose receiver does not need to know the sender, such as monitoring start and end and camera
   * requests.
   */
  private static BabyMonitorProtobuf.ControlMsg.Builder newEmptyControlMsg(final BabyMonitorProtobuf.ControlMsg.ControlMsgType msgType) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    controlMsg.setType(msgType);
    return controlMsg;
  }

  /**
   * Binding counterpart of newEmptyControlMsg: returns a BindingMsg builder with only its type
   * set, ready for the binding factories to attach their payload.
   */
  private static BabyMonitorProtobuf.BindingMsg.Builder newEmptyBindingMsg(final BabyMonitorProtobuf.BindingMsg.BindingMsgType msgType) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.BindingMsg.Builder bindingMsg = protobufMsgBuilderCache.getBindingMessageBuilder();
    bindingMsg.setType(msgType);
    return bindingMsg;
  }

  /**
   * Builds a CHILD_CAPACITOR_CHANGE message that carries the level and active flag without a
   * sender header.
   */
  public static BabyMonitorProtobuf.ControlMsg newChildCapacitorChangeMsg(int capacitorLevel, boolean isActive) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg
        = newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHILD_CAPACITOR_CHANGE);
    controlMsg.setChildCapacitorChange(
        protobufMsgBuilderCache.getChildCapacitorStatus()
            .setCapacitorValue(capacitorLevel)
            .setIsActive(isActive));

    return controlMsg.build();
  }

  /**
   * A NO_STREAMING_DATA message has nothing beyond the sender header.
   */
  public static BabyMonitorProtobuf.ControlMsg newNoStreamingDataMsg(UUID senderId, short senderLinkId, BabyMonitorProtobuf.PeerType peerType) {
    return newControlMsgWithSender(BabyMonitorProtobuf.ControlMsg.ControlMsgType.NO_STREAMING_DATA, senderId, senderLinkId, peerType).build();
  }

  /**
   * Type-only message with no sender and no payload.
   */
  public static BabyMonitorProtobuf.ControlMsg newDataAddressAlreadyUsedMsg() {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.DATA_ADDRESS_ALREADY_USED).build();
  }

  /**
   * A BYE carries only the sender header, so the receiver identifies the leaving peer from the id
   * and link id in it.
   */
  public static BabyMonitorProtobuf.ControlMsg newByeMsg(UUID senderId, short senderLinkId, final BabyMonitorProtobuf.PeerType senderType) {
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = newControlMsgWithSender(BabyMonitorProtobuf.ControlMsg.ControlMsgType.BYE, senderId, senderLinkId, senderType);

    return controlMsg.build();
  }

  /**
   * Builds a STREAMING control message: the sender header plus streaming details built by
   * newStreamingDetails. Unlike the hello and resume paths, this one can name a stream consumer
   * and the request number it answers.
   */
  public static BabyMonitorProtobuf.ControlMsg newStreamingMsg(UUID senderId, short senderLinkId,
                                                               BabyMonitorProtobuf.StreamingKind stremingKind,
                                                               UUID streamSourceId, Short streamSourceLinkId,
                                                               UUID streamConsumerId, Short streamConsumerLinkId,
                                                               int streamConsumerReqNo, WifiP2pHelper globalUdpEndpoint,
                                                               BabyMonitorProtobuf.AudioStreamDetails audioStreamDetails,
                                                               BabyMonitorProtobuf.VideoStreamDetails videoStreamDetails,
                                                               Long audioFullSeqNo, Long videoFullSeqNo) {
    // The sender type is fixed to CHILD whatever the caller is, so only child-side code should use
    // this method.
    final BabyMonitorProtobuf.ControlMsg.Builder streamingMsg = newControlMsgWithSender(BabyMonitorProtobuf.ControlMsg.ControlMsgType.STREAMING, senderId, senderLinkId, BabyMonitorProtobuf.PeerType.CHILD);
    streamingMsg.setStreamingDetails(
        newStreamingDetails(stremingKind,
            streamSourceId, streamSourceLinkId, streamConsumerId, streamConsumerLinkId,
            streamConsumerReqNo,
            globalUdpEndpoint, audioStreamDetails, videoStreamDetails, audioFullSeqNo, videoFullSeqNo));

    return streamingMsg.build();
  }

  /**
   * Assembles StreamingDetails. The kind is always set. The source, consumer and UDP endpoint are
   * set when present. Audio and video details and full sequence numbers are dropped when the kind
   * is NONE. Source and consumer both get the PARENT type.
   */
  private static BabyMonitorProtobuf.StreamingDetails.Builder newStreamingDetails(final BabyMonitorProtobuf.StreamingKind stremingKind,
                                                                                  UUID streamSourceId, Short streamSourceLinkId,
                                                                                  UUID streamConsumerId, Short streamConsumerLinkId,
                                                                                  int streamConsumerReqNo, WifiP2pHelper globalUdpEndpoint,
                                                                                  BabyMonitorProtobuf.AudioStreamDetails audioStreamDetails,
                                                                                  BabyMonitorProtobuf.VideoStreamDetails videoStreamDetails,
                                                                                  Long audioFullSeqNo, Long videoFullSeqNo) {
    final BabyMonitorProtobuf.StreamingDetails.Builder streamingDetails = ProtobufMsgBuilderCache.getBuilderCache()
        .getStreamingDetailsBuilder().setStreamingKind(stremingKind);


    // SenderInfo.newBuilder() is used here rather than a cache builder, so the source and consumer
    // sub-builders are independent objects. The link id is optional even when the id is present.
    if(streamSourceId != null) {
      BabyMonitorProtobuf.SenderInfo.Builder senderInfoBuilder = BabyMonitorProtobuf.SenderInfo.newBuilder();
      senderInfoBuilder
          .setPeerIdM(streamSourceId.getMostSignificantBits())
          .setPeerIdL(streamSourceId.getLeastSignificantBits())
          .setPeerType(BabyMonitorProtobuf.PeerType.PARENT);
      if(streamSourceLinkId != null) {
        senderInfoBuilder.setPeerLinkId(streamSourceLinkId);
      }
      streamingDetails.setStreamSource(senderInfoBuilder);
    }
    // The consumer is written to the inResponseTo field, marking these details as the answer to
    // that parent's request.
    if(streamConsumerId != null) {
      BabyMonitorProtobuf.SenderInfo.Builder senderInfoBuilder = BabyMonitorProtobuf.SenderInfo.newBuilder();
      senderInfoBuilder
          .setPeerIdM(streamConsumerId.getMostSignificantBits())
          .setPeerIdL(streamConsumerId.getLeastSignificantBits())
          .setPeerType(BabyMonitorProtobuf.PeerType.PARENT);
      if(streamConsumerLinkId != null) {
        senderInfoBuilder.setPeerLinkId(streamConsumerLinkId);
      }
      streamingDetails.setInResponseTo(senderInfoBuilder);

      // The request number is written only together with a consumer. Callers that pass a null
      // consumer, such as the hello and resume paths with -1, never send it.
      streamingDetails.setInResponseToReqNo(streamConsumerReqNo);
    }
    // The endpoint's address and port are written even when the kind is NONE, unlike the stream
    // details below.
    if(globalUdpEndpoint != null) {
      streamingDetails
          .setGlobalStreamingAddr(globalUdpEndpoint.address)
          .setGlobalStreamingPort(globalUdpEndpoint.port);
    }

    // Kind gate: with kind NONE and non-null audio details plus an audioFullSeqNo of 42, neither
    // value is sent. With any other kind each non-null value is written on its own.
    if(stremingKind != BabyMonitorProtobuf.StreamingKind.NONE) {
      if(audioStreamDetails != null) {
        streamingDetails.setAudioDetails(audioStreamDetails);
      }

      if(videoStreamDetails != null) {
        streamingDetails.setVideoDetails(videoStreamDetails);
      }

      if(audioFullSeqNo != null) {
        streamingDetails.setAudioFullSeqNo(audioFullSeqNo);
      }

      if(videoFullSeqNo != null) {
        streamingDetails.setVideoFullSeqNo(videoFullSeqNo);
      }
    }
    return streamingDetails;
  }

  /**
   * Builds a STREAMING_REQUEST from a parent: the request id, the start flag and the talk flag are
   * always set. Audio details and the captured audio sequence number are optional, for example
   * when talk-back audio is offered.
   */
  public static BabyMonitorProtobuf.ControlMsg newStreamingRequestMsg(final UUID parentId, short parentLinkId,
                                                                      int reqNo, boolean audioStreaming,
                                                                      boolean talkBack,
                                                                      BabyMonitorProtobuf.AudioStreamDetails audioStreamDetails,
                                                                      Long capturedAudioFullSeqNo) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder streamingRequestMsg
        = newControlMsgWithSender(BabyMonitorProtobuf.ControlMsg.ControlMsgType.STREAMING_REQUEST, parentId, parentLinkId, BabyMonitorProtobuf.PeerType.PARENT);

    final BabyMonitorProtobuf.ControlMsg.StreamingRequestDetails.Builder streamingDetails =
        protobufMsgBuilderCache.getStreamingRequestDetailsBuilder()
            .setRequestId(reqNo)
            .setStart(audioStreaming)
            .setTalk(talkBack);

    if(audioStreamDetails != null) {
      streamingDetails.setAudioDetails(audioStreamDetails);
    }
    if(capturedAudioFullSeqNo != null) {
      streamingDetails.setAudioFullSeqNo(capturedAudioFullSeqNo);
    }
    streamingRequestMsg.setStreamingRequestDetails(streamingDetails);

    return streamingRequestMsg.build();
  }

  /**
   * Type-only START_MONITORING message with no sender header.
   */
  public static BabyMonitorProtobuf.ControlMsg newStartMonitoringMsg() {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.START_MONITORING).build();
  }

  /**
   * Type-only END_MONITORING message, the counterpart of newStartMonitoringMsg.
   */
  public static BabyMonitorProtobuf.ControlMsg newEndMonitoringMsg() {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.END_MONITORING).build();
  }

  /**
   * Builds a SNOOZE_REQUEST from a parent, carrying only the requested timeout in milliseconds.
   * The remaining-time field is left for the SNOOZE reply.
   */
  public static BabyMonitorProtobuf.ControlMsg newSnoozeRequestMsg(UUID parentId, short parentLinkId, int snoozeTimeoutInMillis) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();

    final BabyMonitorProtobuf.ControlMsg.Builder snoozeRequest
        = newControlMsgWithSender(BabyMonitorProtobuf.ControlMsg.ControlMsgType.SNOOZE_REQUEST, parentId, parentLinkId, BabyMonitorProtobuf.PeerType.PARENT);

    snoozeRequest.setSnoozeDetails(protobufMsgBuilderCache.getSnoozeDetailsBuilder()
        .setSnoozeTimeoutInMillis(snoozeTimeoutInMillis));

    return snoozeRequest.build();
  }

  /**
   * Builds the SNOOZE message with the timeout and time remaining, plus the requestor's type and
   * UUID halves. requestorId is dereferenced without a check, so it must be non-null here, unlike
   * in newResumeMsg.
   */
  public static BabyMonitorProtobuf.ControlMsg newSnoozeMsg(int timeoutInMillis, int timeToTimeout, BabyMonitorProtobuf.PeerType requestorType, UUID requestorId) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder snoozeMsg = newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.SNOOZE);

    snoozeMsg.setSnoozeDetails(protobufMsgBuilderCache.getSnoozeDetailsBuilder()
        .setSnoozeTimeoutInMillis(timeoutInMillis)
        .setSnoozeTimeToTimeout(timeToTimeout));

    snoozeMsg.setRequestorInfo(
        protobufMsgBuilderCache.getRequestorInfoBuilder()
            .setPeerIdM(requestorId.getMostSignificantBits())
            .setPeerIdL(requestorId.getLeastSignificantBits())
            .setPeerType(requestorType));

    return snoozeMsg.build();
  }

  /**
   * A SNOOZE_RESUME_REQUEST has only the parent sender header and no payload.
   */
  public static BabyMonitorProtobuf.ControlMsg newSnoozeResumeRequestMsg(UUID parentId, short senderLinkId) {
    final BabyMonitorProtobuf.ControlMsg.Builder snoozeResumeRequest
        = newControlMsgWithSender(BabyMonitorProtobuf.ControlMsg.ControlMsgType.SNOOZE_RESUME_REQUEST, parentId, senderLinkId, BabyMonitorProtobuf.PeerType.PARENT);
    return snoozeResumeRequest.build();
  }

  /**
   * Builds a SNOOZE_RESUME message that carries fresh streaming details with no consumer, so no
   * request number is sent. It also carries the requestor when one is known.
   */
  public static BabyMonitorProtobuf.ControlMsg newResumeMsg(BabyMonitorProtobuf.StreamingKind stremingKind,
                                                            UUID streamSourceId, Short streamSourceLinkId,
                                                            BabyMonitorProtobuf.PeerType requestorType, UUID requestorId,
                                                            WifiP2pHelper globalUdpEndpoint,
                                                            BabyMonitorProtobuf.AudioStreamDetails audioStreamDetails,
                                                            BabyMonitorProtobuf.VideoStreamDetails videoStreamDetails,
                                                            Long audioFullSeqNo, Long videoFullSeqNo) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder snoozeResumeMsg = newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.SNOOZE_RESUME);

    snoozeResumeMsg.setStreamingDetails(newStreamingDetails(stremingKind, streamSourceId, streamSourceLinkId, null,
        null, -1, globalUdpEndpoint, audioStreamDetails, videoStreamDetails, audioFullSeqNo, videoFullSeqNo));

    // Requestor info is attached only when both type and id are given. If either is null the
    // message has no requestor.
    if(requestorType != null && requestorId != null) {
      snoozeResumeMsg.setRequestorInfo(
          protobufMsgBuilderCache.getRequestorInfoBuilder()
              .setPeerIdM(requestorId.getMostSignificantBits())
              .setPeerIdL(requestorId.getLeastSignificantBits())
              .setPeerType(requestorType));
    }

    return snoozeResumeMsg.build();
  }

  /**
   * Builds a MISSED_CALL message. The number must be non-null, since string setters reject null,
   * while the contact name is optional.
   */
  public static BabyMonitorProtobuf.ControlMsg newMissedCallMsg(String callerNumber, String callerName) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder missedCallMsg = newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.MISSED_CALL);

    final BabyMonitorProtobuf.ControlMsg.MissedCall.Builder missedCallBuilder
        = protobufMsgBuilderCache.getMissedCallBuilder();

    missedCallBuilder
        .setNumber(callerNumber);
    if(callerName != null) {
      missedCallBuilder.setContactName(callerName);
    }

    missedCallMsg.setMissedCall(missedCallBuilder);

    return missedCallMsg.build();
  }

  /**
   * Builds a NEW_SMS message. The sender number and name are both optional, but the text is
   * required.
   */
  public static BabyMonitorProtobuf.ControlMsg newSmsMsg(String senderNumber, String senderName, String messageText) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder smsMsg = newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.NEW_SMS);

    final BabyMonitorProtobuf.ControlMsg.NewSms.Builder newSms = protobufMsgBuilderCache.getNewSmsBuilder();
    if(senderNumber != null) {
      newSms.setNumber(senderNumber);
    }
    if(senderName != null) {
      newSms.setContactName(senderName);
    }
    // This check runs after the optional fields are set. A null text still fails before the
    // message is built.
    Validate.notNull(messageText);
    newSms.setMessageText(messageText);

    smsMsg.setNewSmsMsg(newSms);

    return smsMsg.build();
  }

  /**
   * Sent to ask for a mic sensitivity change. It carries the same two fields as the
   * CHILD_MIC_SENSITIVITY report below, set directly on ControlMsg rather than in a sub-message.
   */
  public static BabyMonitorProtobuf.ControlMsg newChildMicSensitivityRequestMsg(boolean autoSensitivity, int manualSensitivityValue) {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHILD_MIC_SENSITIVITY_REQUEST)
        .setChildMicAutoSensitivity(autoSensitivity)
        .setChildMicManualSensitivityValue(manualSensitivityValue)
        .build();
  }

  /**
   * Reports the current mic sensitivity, using the same ControlMsg fields that the hello sets when
   * both mic values are present.
   */
  public static BabyMonitorProtobuf.ControlMsg newChildMicSensitivityMsg(boolean autoSensitivity, int manualSensitivityValue) {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHILD_MIC_SENSITIVITY)
        .setChildMicAutoSensitivity(autoSensitivity)
        .setChildMicManualSensitivityValue(manualSensitivityValue)
        .build();
  }

  /**
   * Type-only request: the message carries no flash state, so the receiver decides the new state.
   */
  public static BabyMonitorProtobuf.ControlMsg newChangeFlashRequestMsg() {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHANGE_FLASH_REQUEST).build();
  }

  /**
   * Type-only request with no payload, like the flash request.
   */
  public static BabyMonitorProtobuf.ControlMsg newChangeNightVisionRequestMsg() {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHANGE_NIGHTVISION_REQUEST).build();
  }

  /**
   * Type-only request to switch cameras, carrying no camera id.
   */
  public static BabyMonitorProtobuf.ControlMsg newChangeToNextCameraMsg() {
    return newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHANGE_TO_NEXT_CAMERA_REQUEST).build();
  }

  /**
   * Wraps ciphertext in an ENCRYPTED_MESSAGE with the details index, sender link id and sequence
   * number. The bytes are copied, so the caller may reuse its buffer afterwards. A byte link id of
   * 0x80 or more is stored as negative after widening.
   */
  public static BabyMonitorProtobuf.ControlMsg newEncryptedControlMsg(int encryptionDetailsIdxInEncryptedMsg, byte senderLinkId, long seqNo, byte[] bytes) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder encryptedControlMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    encryptedControlMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.ENCRYPTED_MESSAGE);
    final BabyMonitorProtobuf.ControlMsg.EncryptedMessage.Builder encryptedMessageBuilder = protobufMsgBuilderCache.getEncryptedMessageBuilder();
    encryptedMessageBuilder.setEncryptionDetailsIdx(encryptionDetailsIdxInEncryptedMsg);
    encryptedMessageBuilder.setSenderLinkId(senderLinkId);
    encryptedMessageBuilder.setSeqNo(seqNo);
    encryptedMessageBuilder.setEncryptedMsgBytes(ByteString.copyFrom(bytes));
    encryptedControlMsg.setEncryptedMessage(encryptedMessageBuilder);

    return encryptedControlMsg.build();
  }

  /**
   * Builds CHANGE_ENCRYPTION from parts made by the factories below: details from
   * newEncryptionDetailsMsg, replay info from newMessageReplayInfo, and MACs from newMacPerLinkId.
   * A null details or replay argument, or a null collection, throws.
   */
  public static BabyMonitorProtobuf.ControlMsg newChangeEncryptionMsg(
      BabyMonitorProtobuf.ControlMsg.EncryptionDetailsMsg encryptionDetailsMsg,
      BabyMonitorProtobuf.ControlMsg.MessageReplayInfo messageReplayInfo,
      final Collection<BabyMonitorProtobuf.MacPerLinkId> currentEncryptionMacForLinkId) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder changeEncryptionMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    changeEncryptionMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHANGE_ENCRYPTION);
    changeEncryptionMsg.setEncryptionDetails(encryptionDetailsMsg);
    changeEncryptionMsg.setMessageReplayInfo(messageReplayInfo);
    changeEncryptionMsg.addAllMacsPerLinkId(currentEncryptionMacForLinkId);
    return changeEncryptionMsg.build();
  }

  /**
   * Builds a CHANGE_ENCRYPTION_REQUEST naming the previous details index and that message's MAC.
   * The highest known index is optional. The link info and mac are required, since mac is copied
   * into a ByteString.
   */
  public static BabyMonitorProtobuf.ControlMsg newChangeEncryptionRequestMsg(BabyMonitorProtobuf.LinkIdWithPeerEncryptionInfo linkIdWithPeerEncryptionInfo,
                                                                             Integer highestEncryptionDetailsIdx,
                                                                             int encryptionDetailsIdx, byte[] mac) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.Builder changeEncryptionRequestMsg = protobufMsgBuilderCache.getControlMessageBuilder();
    changeEncryptionRequestMsg.setType(BabyMonitorProtobuf.ControlMsg.ControlMsgType.CHANGE_ENCRYPTION_REQUEST);
    final BabyMonitorProtobuf.ControlMsg.ChangeEncryptionRequest.Builder changeEncryptionRequestMsgBuilder = protobufMsgBuilderCache.getChangeEncryptionRequestBuilder();
    changeEncryptionRequestMsgBuilder.setLinkIdWithPeerEncryptionInfo(linkIdWithPeerEncryptionInfo);
    if(highestEncryptionDetailsIdx != null) {
      changeEncryptionRequestMsgBuilder.setHighestKnownEncryptionDetailsIdx(highestEncryptionDetailsIdx);
    }
    changeEncryptionRequestMsgBuilder.setPrevEncryptionDetailsIdx(encryptionDetailsIdx);
    changeEncryptionRequestMsgBuilder.setPrevEncryptionDetailsMsgMac(ByteString.copyFrom(mac));
    changeEncryptionRequestMsg.setChangeEncryptionRequest(changeEncryptionRequestMsgBuilder);
    return changeEncryptionRequestMsg.build();
  }

  /**
   * Builds the EncryptionDetailsMsg that newChangeEncryptionMsg embeds. encryptionMode and
   * masterSalt must be non-null, and the salt is copied.
   */
  public static BabyMonitorProtobuf.ControlMsg.EncryptionDetailsMsg newEncryptionDetailsMsg(int encryptionDetailsIdx,
                                                                                            boolean encryptionOn,
                                                                                            int encryptionVersion,
                                                                                            int secretVersion,
                                                                                            BabyMonitorProtobuf.EncryptionMode encryptionMode,
                                                                                            byte[] masterSalt) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.EncryptionDetailsMsg.Builder encryptionDetailsMsg = protobufMsgBuilderCache.getEncryptionDetailsMsgBuilder();
    encryptionDetailsMsg.setEncryptionOn(encryptionOn);
    encryptionDetailsMsg.setEncryptionVersion(encryptionVersion);
    encryptionDetailsMsg.setGroupSecretVersion(secretVersion);
    encryptionDetailsMsg.setEncryptionMode(encryptionMode);
    encryptionDetailsMsg.setMasterSalt(ByteString.copyFrom(masterSalt));
    encryptionDetailsMsg.setEncryptionDetailsIdx(encryptionDetailsIdx);
    return encryptionDetailsMsg.build();
  }

  /**
   * Wraps the per-link sequence numbers, usually made by newSeqNoPerLinkId, into the replay info
   * for a change-encryption message. An empty list gives empty replay info.
   */
  public static BabyMonitorProtobuf.ControlMsg.MessageReplayInfo newMessageReplayInfo(
      final List<BabyMonitorProtobuf.SeqNoPerLinkId> seqNoPerLinkIds) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.ControlMsg.MessageReplayInfo.Builder messageReplayInfoMsg
        = protobufMsgBuilderCache.getMessageReplayInfoBuilder();
    messageReplayInfoMsg.addAllCtrlReplayMapByLinkId(seqNoPerLinkIds);
    return messageReplayInfoMsg.build();
  }

  /**
   * One MAC entry keyed by link id. The mac array is copied and must be non-null.
   */
  public static BabyMonitorProtobuf.MacPerLinkId newMacPerLinkId(byte linkId, byte[] mac) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.MacPerLinkId.Builder macPerLinkIdBuilder
        = protobufMsgBuilderCache.getMacPerLinkIdBuilder();

    macPerLinkIdBuilder.setPeerLinkId(linkId);
    macPerLinkIdBuilder.setMac(ByteString.copyFrom(mac));
    return macPerLinkIdBuilder.build();
  }

  /**
   * One sequence-number entry keyed by link id, for use in newMessageReplayInfo.
   */
  public static BabyMonitorProtobuf.SeqNoPerLinkId newSeqNoPerLinkId(byte linkId, long seqNo) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.SeqNoPerLinkId.Builder seqNoPerLinkIdBuilder
        = protobufMsgBuilderCache.getSeqNoPerLinkIdBuilder();

    seqNoPerLinkIdBuilder.setPeerLinkId(linkId);
    seqNoPerLinkIdBuilder.setSeqNo(seqNo);
    return seqNoPerLinkIdBuilder.build();
  }

  /**
   * Builds a BINDING_HELLO. Every byte array is copied and must be non-null. The protocol version
   * and owner encryption version are fixed constants, and deviceName is checked before any builder
   * is touched.
   */
  public static BabyMonitorProtobuf.BindingMsg newBindingHello(String deviceName, String deviceUuid, byte[] groupHash, byte[] ownerPublicKey, byte[] ownerRandom) {
    Validate.notNull(deviceName);
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.BindingMsg.Builder bindingMsgBuilder = newEmptyBindingMsg(BabyMonitorProtobuf.BindingMsg.BindingMsgType.BINDING_HELLO);
    final BabyMonitorProtobuf.BindingMsg.BindingHello.Builder bindingHelloBuilder
        = protobufMsgBuilderCache.getBindingHelloBuilder();
    bindingHelloBuilder.setDeviceName(deviceName);
    bindingHelloBuilder.setDeviceUuid(deviceUuid);
    bindingHelloBuilder.setGroupHash(ByteString.copyFrom(groupHash));
    bindingHelloBuilder.setProtocolVersion(7);
    bindingHelloBuilder.setOwnerEncryptionVersion(1);
    bindingHelloBuilder.setOwnerPublicKey(ByteString.copyFrom(ownerPublicKey));
    bindingHelloBuilder.setOwnerRandom(ByteString.copyFrom(ownerRandom));

    bindingMsgBuilder.setBindingHello(bindingHelloBuilder);
    return bindingMsgBuilder.build();
  }

  /**
   * Builds a JOIN_GROUP_REQUEST with device info whose protocol and encryption versions are fixed.
   * The public key and anti-tamper code are each optional, so a request without them is still
   * valid to build.
   */
  public static BabyMonitorProtobuf.BindingMsg newJoinGroupRequest(String deviceName, String deviceUuid, byte[] requestorPublicKey, byte[] antiTamper) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.BindingMsg.Builder bindingMsgBuilder = newEmptyBindingMsg(BabyMonitorProtobuf.BindingMsg.BindingMsgType.JOIN_GROUP_REQUEST);
    final BabyMonitorProtobuf.BindingMsg.JoinGroupRequest.Builder bindingRequestBuilder
        = protobufMsgBuilderCache.getBindingRequestBuilder();
    final BabyMonitorProtobuf.DiscoveryDeviceInfo.Builder deviceInfo
        = protobufMsgBuilderCache.getDiscoveryDeviceInfoBuilder();
    deviceInfo.setDeviceName(deviceName);
    deviceInfo.setDeviceUuid(deviceUuid);
    deviceInfo.setProtocolVersion(7);
    deviceInfo.setSupportedEncryptionVersion(1);
    bindingRequestBuilder.setDeviceInfo(deviceInfo);

    if(requestorPublicKey != null) {
      bindingRequestBuilder.setRequestorPublicKey(ByteString.copyFrom(requestorPublicKey));
    }
    if(antiTamper != null) {
      bindingRequestBuilder.setAntiTamperCodeSignedByRequestor(ByteString.copyFrom(antiTamper));
    }

    bindingMsgBuilder.setJoinGroupRequest(bindingRequestBuilder);
    return bindingMsgBuilder.build();

  }

  /**
   * Builds GroupSecretData with a version and group id. The four secret parts are each optional,
   * and a null part leaves that field absent rather than sending 0.
   */
  public static BabyMonitorProtobuf.BindingMsg.GroupSecretData newGroupSecretData(Integer secretVersion, String groupId,
                                                                                  Long aAsLong, Long bAsLong,
                                                                                  Long cAsLong, Long dAsLong) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.BindingMsg.GroupSecretData.Builder groupSecretDataBuilder
        = protobufMsgBuilderCache.getBindingGroupSecretDataBuilder();
    // secretVersion is an Integer that is unboxed here, so null throws NullPointerException even
    // though its type suggests it is optional.
    groupSecretDataBuilder.setGroupSecretVersion(secretVersion);
    groupSecretDataBuilder.setGroupId(groupId);

    if(aAsLong != null) {
      groupSecretDataBuilder.setGroupSecretA(aAsLong);
    }
    if(bAsLong != null) {
      groupSecretDataBuilder.setGroupSecretB(bAsLong);
    }
    if(cAsLong != null) {
      groupSecretDataBuilder.setGroupSecretC(cAsLong);
    }
    if(dAsLong != null) {
      groupSecretDataBuilder.setGroupSecretD(dAsLong);
    }
    return groupSecretDataBuilder.build();
  }

  /**
   * Unencrypted response: sends the group id in the clear and no secret blobs.
   */
  public static BabyMonitorProtobuf.BindingMsg newJoinGroupResponseNoEncryption(boolean accepted, String deviceUuid,
                                                                                String groupId, UUID targetId) {
    return newJoinGroupResponse(accepted, deviceUuid, groupId, targetId, null, null);
  }

  /**
   * Encrypted response: the group id is left out and the secret blobs carry the group data
   * instead.
   */
  public static BabyMonitorProtobuf.BindingMsg newJoinGroupResponseWithEncryption(boolean accepted, String deviceUuid,
                                                                                  UUID targetId,
                                                                                  byte[] secretEncryptedForRequestor, byte[] secretSignedByOwner) {
    return newJoinGroupResponse(accepted, deviceUuid, null, targetId, secretEncryptedForRequestor, secretSignedByOwner);
  }

  /**
   * Shared body of both join responses. The accepted flag and deviceUuid are always set. The group
   * id, target UUID halves and secret blobs are each added only when non-null.
   */
  private static BabyMonitorProtobuf.BindingMsg newJoinGroupResponse(boolean accepted, String deviceUuid,
                                                                     String groupId, UUID targetId,
                                                                     byte[] secretEncryptedForRequestor,
                                                                     byte[] secretSignedByOwner) {
    final ProtobufMsgBuilderCache protobufMsgBuilderCache = ProtobufMsgBuilderCache.getBuilderCache();
    final BabyMonitorProtobuf.BindingMsg.Builder bindingMsgBuilder = newEmptyBindingMsg(BabyMonitorProtobuf.BindingMsg.BindingMsgType.JOIN_GROUP_RESPONSE);
    final BabyMonitorProtobuf.BindingMsg.JoinGroupResponse.Builder bindingResponseBuilder
        = protobufMsgBuilderCache.getBindingResponseBuilder();
    bindingResponseBuilder.setAccepted(accepted);

    bindingResponseBuilder.setDeviceUuid(deviceUuid);

    if(groupId != null) {
      bindingResponseBuilder.setGroupId(groupId);
    }
    if(targetId != null) {
      bindingResponseBuilder.setTargetIdL(targetId.getLeastSignificantBits());
      bindingResponseBuilder.setTargetIdM(targetId.getMostSignificantBits());
    }

    if(secretEncryptedForRequestor != null) {
      bindingResponseBuilder.setSecretEncryptedForRequestor(ByteString.copyFrom(secretEncryptedForRequestor));
    }
    if(secretSignedByOwner != null) {
      bindingResponseBuilder.setSecretSignedByOwner(ByteString.copyFrom(secretSignedByOwner));
    }

    bindingMsgBuilder.setJoinGroupResponse(bindingResponseBuilder);

    return bindingMsgBuilder.build();
  }

  /**
   * Wraps an already built BindingMsg inside a BINDING control message so binding traffic can
   * travel over the control channel.
   */
  public static BabyMonitorProtobuf.ControlMsg newControlBindingMsg(final BabyMonitorProtobuf.BindingMsg bindingMsg) {
    final BabyMonitorProtobuf.ControlMsg.Builder controlMsg = newEmptyControlMsg(BabyMonitorProtobuf.ControlMsg.ControlMsgType.BINDING);
    controlMsg.setBindingMsg(bindingMsg);
    return controlMsg.build();
  }

  /**
   * Builds the device info advertised during discovery. deviceName is checked after the builder is
   * fetched. The group suffix, group hash and listen port are each optional, and the encryption
   * version comes from the caller rather than being fixed as in the join request.
   */
  public static BabyMonitorProtobuf.DiscoveryDeviceInfo newDiscoveryDeviceInfo(final String deviceName, final String deviceUuid,
                                                                               final byte[] groupHash, int serverPort,
                                                                               String groupIdSuffix, int supportedEncryptionVersion) {
    final BabyMonitorProtobuf.DiscoveryDeviceInfo.Builder deviceInfo
        = ProtobufMsgBuilderCache.getBuilderCache().getDiscoveryDeviceInfoBuilder();
    Validate.notNull(deviceName);
    deviceInfo.setDeviceName(deviceName);
    deviceInfo.setDeviceUuid(deviceUuid);
    if(groupIdSuffix != null) {
      deviceInfo.setGroupIdSuffix(groupIdSuffix);
    }
    if(groupHash != null) {
      deviceInfo.setGroupHash(ByteString.copyFrom(groupHash));
    }
    // -1 marks "no port": with serverPort -1 the listen port field is absent, while 0 or any other
    // value is written as is.
    if(serverPort != -1) {
      deviceInfo.setJoinGroupRequestListenPort(serverPort);
    }
    deviceInfo.setProtocolVersion(7);
    deviceInfo.setSupportedEncryptionVersion(supportedEncryptionVersion);
    return deviceInfo.build();
  }

  /**
   * Builds video stream details from camera state and codec setup. sps and pps must be non-null
   * buffers. isImageMirrored is the only optional field and is left unset when null.
   */
  public static BabyMonitorProtobuf.VideoStreamDetails newVideoStreamDetails(int streamId, int cameraId,
                                                                             boolean hasFlash, boolean flashOn,
                                                                             boolean hasNightVision, boolean nightVisionOn,
                                                                             int facing,
                                                                             int rotation, int width, int height,
                                                                             int frameRate, BabyMonitorProtobuf.VideoStreamType videoStreamType,
                                                                             ByteBuffer sps, ByteBuffer pps, int videoPesPid,
                                                                             Boolean isImageMirrored) {
    final BabyMonitorProtobuf.VideoStreamDetails.Builder videoStreamDetailsBuilder = ProtobufMsgBuilderCache.getBuilderCache().getVideoStreamDetailsBuilder();
    videoStreamDetailsBuilder.setStreamId(streamId);
    videoStreamDetailsBuilder.setCameraId(cameraId);

    videoStreamDetailsBuilder.setCameraHasFlash(hasFlash);
    videoStreamDetailsBuilder.setIsFlashOn(flashOn);

    videoStreamDetailsBuilder.setHasNightVision(hasNightVision);
    videoStreamDetailsBuilder.setIsNightVisionOn(nightVisionOn);

    videoStreamDetailsBuilder.setFacing(facing);
    videoStreamDetailsBuilder.setRotation(rotation);
    videoStreamDetailsBuilder.setWidth(width);
    videoStreamDetailsBuilder.setHeight(height);
    videoStreamDetailsBuilder.setFrameRate(frameRate);

    videoStreamDetailsBuilder.setStreamType(videoStreamType);

    // ByteString.copyFrom(ByteBuffer) reads the remaining bytes and moves the position to the
    // limit. rewind() then sets the position back to 0, so a buffer passed in at position 0 is
    // ready to be read again, but a buffer passed at another position ends up at 0.
    videoStreamDetailsBuilder.setSPS(ByteString.copyFrom(sps));
    sps.rewind();
    videoStreamDetailsBuilder.setPPS(ByteString.copyFrom(pps));
    pps.rewind();

    videoStreamDetailsBuilder.setPesPid(videoPesPid);

    if(isImageMirrored != null) {
      videoStreamDetailsBuilder.setMirrored(isImageMirrored);
    }

    return videoStreamDetailsBuilder.build();
  }

  /**
   * Builds audio stream details in one builder chain. All four values are required and nothing is
   * optional.
   */
  public static BabyMonitorProtobuf.AudioStreamDetails newAudioStreamDetails(int id, BabyMonitorProtobuf.AudioStreamType audioStreamType,
                                                                             int samplingRate, int frameLengthMs) {
    return ProtobufMsgBuilderCache.getBuilderCache().getAudioStreamDetailsBuilder()
        .setStreamId(id)
        .setStreamType(audioStreamType)
        .setSamplingRate(samplingRate)
        .setFrameLengthMs(frameLengthMs)
        .build();
  }
}
