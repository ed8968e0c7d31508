/*
 * Keeps one set of reusable protobuf message builders per thread, so that code building outgoing
 * messages does not allocate a new builder for every message. A caller first gets the calling
 * thread's instance from getBuilderCache, then asks it for the builder of the message type it
 * needs. Each getter returns the same builder object on every call, after wiping it with clear().
 * Some builders are created when the instance is constructed and the rest on their first request.
 * A caller must finish with a builder before asking for the same one again, because the next
 * request clears the very object it is still filling.
 */
package com.dortavan.dormi.protobuf;

import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BindingMsg;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.ControlMsg;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.ManagementMsg;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.ServerMsg;

public class ProtobufMsgBuilderCache {
    
    /**
     * Holds one instance per thread. A thread that calls getBuilderCache gets only its own
     * instance, so builders are never handed to two threads through this accessor.
     */
    private static ThreadLocal<ProtobufMsgBuilderCache> cache = new ThreadLocal<ProtobufMsgBuilderCache>();

    /**
     * Returns the calling thread's instance, creating and storing it on the first call from that
     * thread. Every later call on the same thread returns that same object, so all builders
     * obtained by one thread share one set of fields.
     */
    public static ProtobufMsgBuilderCache getBuilderCache() {
        ProtobufMsgBuilderCache builderCache = cache.get();
        // No locking is needed here because ThreadLocal.get and set only touch the calling
        // thread's slot. Two threads calling at once each see null and each create a separate
        // instance.
        if (builderCache == null) {
            builderCache = new ProtobufMsgBuilderCache();
            cache.set(builderCache);
        }
        return builderCache;
    }

    // top level messages
    private BabyMonitorProtobuf.SessionInfo.Builder sessionInfoBuilder = BabyMonitorProtobuf.SessionInfo.newBuilder();
    /**
     * These builders, together with sessionInfoBuilder above and the two stream-detail builders
     * further down, are created when the instance is constructed. Their getters therefore skip the
     * null check and only clear the builder.
     */
    private BabyMonitorProtobuf.ManagementMsg.Builder managementMsgBuilder = BabyMonitorProtobuf.ManagementMsg.newBuilder();
    private BabyMonitorProtobuf.ServerMsg.Builder serverMsgBuilder = BabyMonitorProtobuf.ServerMsg.newBuilder();
    private BabyMonitorProtobuf.ControlMsg.Builder controlMsgBuilder = BabyMonitorProtobuf.ControlMsg.newBuilder();
    private BabyMonitorProtobuf.BindingMsg.Builder bindingMsgBuilder = BabyMonitorProtobuf.BindingMsg.newBuilder();
    private BabyMonitorProtobuf.StreamingDetails.Builder streamingDetailsBuilder = BabyMonitorProtobuf.StreamingDetails.newBuilder();
    private BabyMonitorProtobuf.AmbientTemperature.Builder ambientTemperatureBuilder = BabyMonitorProtobuf.AmbientTemperature.newBuilder();
    private ControlMsg.StreamingRequestDetails.Builder streamingRequestDetailsBuilder = ControlMsg.StreamingRequestDetails.newBuilder();
    private BabyMonitorProtobuf.DeviceInfo.Builder deviceInfoBuilder = BabyMonitorProtobuf.DeviceInfo.newBuilder();    
    
    // management messages
    private ManagementMsg.RegistrationRequest.Builder registrationRequestBuilder;
    /**
     * These builders and the other fields declared without an initialiser start as null. Each is
     * created on the first call to its getter, so a thread that never sends a given message type
     * never allocates a builder for it.
     */
    private ManagementMsg.RegistrationDone.Builder registrationDoneBuilder;
    private ManagementMsg.RegistrationFailed.Builder registrationFailedBuilder;
    
    // server messages    
    private ServerMsg.ServerSessionInfo.Builder serverSessionInfoBuilder;
    private ServerMsg.Connect.Builder serverConnectBuilder;
    private ServerMsg.ConnectFailed.Builder serverConnectFailedBuilder;
    
    // control
    private BabyMonitorProtobuf.SenderInfo.Builder senderInfoBuilder;
    private ControlMsg.PresenceChange.Builder presenceChangeBuilder;
    private ControlMsg.AssignedLinkId.Builder assignedLinkIdBuilder;
    private ControlMsg.Connect.Builder controlConnectBuilder;
    private ControlMsg.Hello.Builder helloBuilder;
    private ControlMsg.ChildCapacitorChange.Builder childCapacitorChangeBuilder;
    private ControlMsg.SnoozeDetails.Builder snoozeDetailsBuilder;
    /**
     * This field has the same type as senderInfoBuilder but is a separate object. A caller can
     * therefore fill a sender and a requestor SenderInfo at the same time without the second
     * getter clearing the first.
     */
    private BabyMonitorProtobuf.SenderInfo.Builder requestorInfoBuilder;
    private ControlMsg.MissedCall.Builder missedCallBuilder;
    private ControlMsg.NewSms.Builder newSmsBuilder;
    
    // control / encryption
    private ControlMsg.EncryptedMessage.Builder encryptedMessageBuilder;
    private ControlMsg.EncryptionDetailsMsg.Builder encryptionDetailsMsgBuilder;
    private ControlMsg.ChangeEncryptionRequest.Builder changeEncryptionRequestBuilder;
    private ControlMsg.MessageReplayInfo.Builder messageReplayInfoBuilder;
    private BabyMonitorProtobuf.MacPerLinkId.Builder macPerLinkIdBuilder;
    private BabyMonitorProtobuf.SeqNoPerLinkId.Builder seqNoPerLinkIdBuilder;
    private BabyMonitorProtobuf.PeerEncryptionInfo.Builder peerEncryptionInfoBuilder;
    private BabyMonitorProtobuf.LinkIdWithPeerEncryptionInfo.Builder linkIdWithPeerEncryptionInfoBuilder;
    
    // binding
    private BindingMsg.JoinGroupRequest.Builder bindingRequestBuilder;
    private BindingMsg.BindingHello.Builder bindingHelloBuilder;
    private BindingMsg.JoinGroupResponse.Builder bindingResponseBuilder;
    private BindingMsg.GroupSecretData.Builder bindingGroupSecretDataBuilder;
    private BabyMonitorProtobuf.DiscoveryDeviceInfo.Builder discoveryDeviceInfoBuilder;
    /**
     * These two builders are created eagerly like the top-level ones, even though they are
     * declared among the lazily created binding builders.
     */
    private BabyMonitorProtobuf.VideoStreamDetails.Builder videoStreamDetailsBuilder = BabyMonitorProtobuf.VideoStreamDetails.newBuilder();
    private BabyMonitorProtobuf.AudioStreamDetails.Builder audioStreamDetailsBuilder = BabyMonitorProtobuf.AudioStreamDetails.newBuilder();

    /**
     * Returns the shared ManagementMsg builder after clear() resets every field set by the
     * previous user. For example, if a thread sets fields on this builder and then calls this
     * method again before building, those fields are lost. The same holds for every getter below.
     */
    public ManagementMsg.Builder getManagementMessageBuilder() {
        return managementMsgBuilder.clear();
    }
    
    public ServerMsg.Builder getServerMessageBuilder() {
        return serverMsgBuilder.clear();
    }
    
    public ControlMsg.Builder getControlMessageBuilder() {
        return controlMsgBuilder.clear();
    }
    
    public BindingMsg.Builder getBindingMessageBuilder() { 
        return bindingMsgBuilder.clear();
    }

    /**
     * SessionInfo has a single builder here, so two SessionInfo values cannot be built at once on
     * one thread. The caller must build the first before requesting the builder again.
     */
    public BabyMonitorProtobuf.SessionInfo.Builder getSessionInfoBuilder() {
        return sessionInfoBuilder.clear();
    }
    
    public BabyMonitorProtobuf.StreamingDetails.Builder getStreamingDetailsBuilder() {
        return streamingDetailsBuilder.clear();
    }
    
    public BabyMonitorProtobuf.AmbientTemperature.Builder getAmbientTemperatureBuilder() {
        return ambientTemperatureBuilder.clear();
    }
    
    public ControlMsg.StreamingRequestDetails.Builder getStreamingRequestDetailsBuilder() {
        return streamingRequestDetailsBuilder.clear();
    }
    
    public BabyMonitorProtobuf.DeviceInfo.Builder getDeviceInfoBuilder() {
        return deviceInfoBuilder.clear();
    }
    
    /**
     * The pattern used by every lazily created builder: create it with newBuilder() only while the
     * field is still null, then clear it on each request. On the first call clear() runs on an
     * already empty builder and changes nothing. On later calls it removes what the previous
     * caller set.
     */
    public ManagementMsg.RegistrationRequest.Builder getRegistrationRequestBuilder() {
        if (registrationRequestBuilder == null) {
            registrationRequestBuilder = ManagementMsg.RegistrationRequest.newBuilder();
        }
        return registrationRequestBuilder.clear();
    }
    
    public ManagementMsg.RegistrationDone.Builder getRegistrationDoneBuilder() {
        if (registrationDoneBuilder == null) {
            registrationDoneBuilder = ManagementMsg.RegistrationDone.newBuilder();
        }
        return registrationDoneBuilder.clear();
    }
    
    public ManagementMsg.RegistrationFailed.Builder getRegistrationFailedBuilder() {
        if (registrationFailedBuilder == null) {
            registrationFailedBuilder = ManagementMsg.RegistrationFailed.newBuilder();
        }
        return registrationFailedBuilder.clear();
    }
    
    public ServerMsg.ServerSessionInfo.Builder getServerSessionInfoBuilder() {
        if (serverSessionInfoBuilder == null) {
            serverSessionInfoBuilder = ServerMsg.ServerSessionInfo.newBuilder();
        }
        return serverSessionInfoBuilder.clear();
    }
    
    public ServerMsg.Connect.Builder getServerConnectBuilder() {
        if (serverConnectBuilder == null) {
            serverConnectBuilder = ServerMsg.Connect.newBuilder();
        }
        return serverConnectBuilder.clear();
    }

    public ServerMsg.ConnectFailed.Builder getServerConnectFailedBuilder() {
        if (serverConnectFailedBuilder == null) {
            serverConnectFailedBuilder = ServerMsg.ConnectFailed.newBuilder();
        }
        return serverConnectFailedBuilder.clear();
    }
    
    /**
     * Returns the sender SenderInfo builder. getRequestorInfoBuilder hands out a different
     * SenderInfo builder, so requesting one does not clear the other.
     */
    public BabyMonitorProtobuf.SenderInfo.Builder getSenderInfoBuilder() {
        if (senderInfoBuilder == null) {
            senderInfoBuilder = BabyMonitorProtobuf.SenderInfo.newBuilder();
        }
        return senderInfoBuilder.clear();
    }
    
    public ControlMsg.PresenceChange.Builder getPresenceChangeBuilder() {
        if (presenceChangeBuilder == null) {
            presenceChangeBuilder = ControlMsg.PresenceChange.newBuilder();
        }
        return presenceChangeBuilder.clear();
    }
    
    /**
     * Returns the AssignedLinkId builder stored in assignedLinkIdBuilder. The method name differs
     * from the field and message type, so callers look for it under this name.
     */
    public ControlMsg.AssignedLinkId.Builder getParentLinkIdBuilder() {
        if (assignedLinkIdBuilder == null) {
            assignedLinkIdBuilder = ControlMsg.AssignedLinkId.newBuilder();
        }
        return assignedLinkIdBuilder.clear();
    }
    
    public ControlMsg.Connect.Builder getControlConnectBuilder() {
        if (controlConnectBuilder == null) {
            controlConnectBuilder = ControlMsg.Connect.newBuilder();
        }
        return controlConnectBuilder.clear();
    }
    
    public ControlMsg.Hello.Builder getHelloBuilder() {
        if (helloBuilder == null) {
            helloBuilder = ControlMsg.Hello.newBuilder();
        }
        return helloBuilder.clear();
    }
    
    /**
     * Returns the ChildCapacitorChange builder, cleared like the others. Despite the name, no
     * status is read; each call gives an empty builder to fill.
     */
    public ControlMsg.ChildCapacitorChange.Builder getChildCapacitorStatus() {
        if (childCapacitorChangeBuilder == null) {
            childCapacitorChangeBuilder = ControlMsg.ChildCapacitorChange.newBuilder();
        }
        return childCapacitorChangeBuilder.clear();
    }
    
    public ControlMsg.SnoozeDetails.Builder getSnoozeDetailsBuilder() {
        if (snoozeDetailsBuilder == null) {
            snoozeDetailsBuilder = ControlMsg.SnoozeDetails.newBuilder();
        }
        return snoozeDetailsBuilder.clear();
    }
    
    /**
     * Returns a second, independent SenderInfo builder. It is created on its own first call,
     * regardless of whether getSenderInfoBuilder has already been used on this thread.
     */
    public BabyMonitorProtobuf.SenderInfo.Builder getRequestorInfoBuilder() {
        if (requestorInfoBuilder == null) {
            requestorInfoBuilder = BabyMonitorProtobuf.SenderInfo.newBuilder();
        }
        return requestorInfoBuilder.clear();
    }
    
    public ControlMsg.MissedCall.Builder getMissedCallBuilder() {
        if (missedCallBuilder == null) {
            missedCallBuilder = ControlMsg.MissedCall.newBuilder();
        }
        return missedCallBuilder.clear();
    }
    
    public ControlMsg.NewSms.Builder getNewSmsBuilder() {
        if (newSmsBuilder == null) {
            newSmsBuilder = ControlMsg.NewSms.newBuilder();
        }
        return newSmsBuilder.clear();
    }
    
    /**
     * The encryption-related builders from here to getLinkIdWithPeerEncryptionInfoBuilder each
     * have their own field. A caller can hold several of them at once, for example an
     * EncryptedMessage builder and a MessageReplayInfo builder, without one clearing the other.
     */
    public ControlMsg.EncryptedMessage.Builder getEncryptedMessageBuilder() {
        if (encryptedMessageBuilder == null) {
            encryptedMessageBuilder = ControlMsg.EncryptedMessage.newBuilder();
        }
        return encryptedMessageBuilder.clear();
    }
    
    public ControlMsg.EncryptionDetailsMsg.Builder getEncryptionDetailsMsgBuilder() {
        if (encryptionDetailsMsgBuilder == null) {
            encryptionDetailsMsgBuilder = ControlMsg.EncryptionDetailsMsg.newBuilder();
        }
        return encryptionDetailsMsgBuilder.clear();
    }
    
    public ControlMsg.ChangeEncryptionRequest.Builder getChangeEncryptionRequestBuilder() {
        if (changeEncryptionRequestBuilder == null) {
            changeEncryptionRequestBuilder = ControlMsg.ChangeEncryptionRequest.newBuilder();
        }
        return changeEncryptionRequestBuilder.clear();
    }
    
    public ControlMsg.MessageReplayInfo.Builder getMessageReplayInfoBuilder() {
        if (messageReplayInfoBuilder == null) {
            messageReplayInfoBuilder = ControlMsg.MessageReplayInfo.newBuilder();
        }
        return messageReplayInfoBuilder.clear();
    }
    
    /**
     * Only one MacPerLinkId builder exists per thread. To produce several entries, the caller must
     * build each message before requesting the builder again, or the next call wipes the
     * unfinished one.
     */
    public BabyMonitorProtobuf.MacPerLinkId.Builder getMacPerLinkIdBuilder() {
        if (macPerLinkIdBuilder == null) {
            macPerLinkIdBuilder = BabyMonitorProtobuf.MacPerLinkId.newBuilder();
        }
        return macPerLinkIdBuilder.clear();
    }
    
    /**
     * SeqNoPerLinkId follows the same one-at-a-time rule as MacPerLinkId. Build each entry before
     * calling this getter for the next one.
     */
    public BabyMonitorProtobuf.SeqNoPerLinkId.Builder getSeqNoPerLinkIdBuilder() {
        if (seqNoPerLinkIdBuilder == null) {
            seqNoPerLinkIdBuilder = BabyMonitorProtobuf.SeqNoPerLinkId.newBuilder();
        }
        return seqNoPerLinkIdBuilder.clear();
    }

    public BabyMonitorProtobuf.PeerEncryptionInfo.Builder getPeerEncryptionInfoBuilder() {
        if (peerEncryptionInfoBuilder == null) {
            peerEncryptionInfoBuilder = BabyMonitorProtobuf.PeerEncryptionInfo.newBuilder();
        }
        return peerEncryptionInfoBuilder.clear();
    }
    
    public BabyMonitorProtobuf.LinkIdWithPeerEncryptionInfo.Builder getLinkIdWithPeerEncryptionInfoBuilder() {
        if (linkIdWithPeerEncryptionInfoBuilder == null) {
            linkIdWithPeerEncryptionInfoBuilder = BabyMonitorProtobuf.LinkIdWithPeerEncryptionInfo.newBuilder();
        }
        return linkIdWithPeerEncryptionInfoBuilder.clear();
    }
    
    /**
     * The binding getters follow the same lazy create-then-clear pattern. Each binding message
     * type has its own builder, so a JoinGroupRequest and a JoinGroupResponse can be filled side
     * by side.
     */
    public BindingMsg.JoinGroupRequest.Builder getBindingRequestBuilder() {
        if (bindingRequestBuilder == null) {
            bindingRequestBuilder = BindingMsg.JoinGroupRequest.newBuilder();
        }
        return bindingRequestBuilder.clear();
    }
    
    public BindingMsg.BindingHello.Builder getBindingHelloBuilder() {
        if (bindingHelloBuilder == null) {
            bindingHelloBuilder = BindingMsg.BindingHello.newBuilder();
        }
        return bindingHelloBuilder.clear();
    }
    
    public BindingMsg.JoinGroupResponse.Builder getBindingResponseBuilder() {
        if (bindingResponseBuilder == null) {
            bindingResponseBuilder = BindingMsg.JoinGroupResponse.newBuilder();
        }
        return bindingResponseBuilder.clear();
    }
    
    public BindingMsg.GroupSecretData.Builder getBindingGroupSecretDataBuilder() {
        if (bindingGroupSecretDataBuilder == null) {
            bindingGroupSecretDataBuilder = BindingMsg.GroupSecretData.newBuilder();
        }
        return bindingGroupSecretDataBuilder.clear();
    }
    
    /**
     * Returns the DiscoveryDeviceInfo builder, created on its first request like the other binding
     * builders.
     */
    public BabyMonitorProtobuf.DiscoveryDeviceInfo.Builder getDiscoveryDeviceInfoBuilder() {
        if (discoveryDeviceInfoBuilder == null) {
            discoveryDeviceInfoBuilder = BabyMonitorProtobuf.DiscoveryDeviceInfo.newBuilder();
        }
        return discoveryDeviceInfoBuilder.clear();
    }
    
    /**
     * Returns the eagerly created VideoStreamDetails builder, so there is no null check. As with
     * every getter, the returned object is the same one on each call from this thread, so earlier
     * contents are cleared.
     */
    public BabyMonitorProtobuf.VideoStreamDetails.Builder getVideoStreamDetailsBuilder() {
        return videoStreamDetailsBuilder.clear();
    }
    
    /**
     * Returns the eagerly created AudioStreamDetails builder, cleared before it is handed out.
     */
    public BabyMonitorProtobuf.AudioStreamDetails.Builder getAudioStreamDetailsBuilder() {
        return audioStreamDetailsBuilder.clear();
    }
}
