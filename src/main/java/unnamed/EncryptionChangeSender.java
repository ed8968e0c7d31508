/*
 * Builds and sends a change-encryption control request for this side's peer link, and seeds
 * per-link sequence counters. sendEncryptionChangeRequest MACs the refused encryption details with
 * this link's key. It wraps this side's capabilities and two indices into an EncryptionState and
 * places that in a CHANGE_ENCRYPTION_REQUEST SessionMessage, which is sent on the main thread.
 * Both builders it fills are held on AppServices and reused, so two calls at once would overwrite
 * each other's fields.
 */
package unnamed;

import android.os.Looper;

import com.dortavan.dormi.BmApp;

import java.util.concurrent.atomic.AtomicLong;

public final class EncryptionChangeSender extends EncryptionSenderBase {


  /**
   * A linear search over the auth messages. Each peer link id is narrowed to a byte before
   * comparing, so only its low 8 bits count. It returns the first match's MAC bytes, or null when
   * none matches.
   */
  public static byte[] findKeyBytes(byte peerLinkId,
      IndexedList indexedList) {
    for (LinkAuthMessage linkAuthMessage : (Iterable<LinkAuthMessage>) indexedList) {
      if((byte)linkAuthMessage.getPeerLinkId() == peerLinkId) {
        return linkAuthMessage.getMac().toBytes();
      }
    }
    return null;
  }

  public final void sendEncryptionChangeRequest(final ClientSession session,
      EncryptionDetails sendEnc, int ackRem) {

    // The MAC covers the refused details, keyed for this side's link. Only its first 16 bytes are
    // put into the request below.
    final byte[] remotePrevMsgMac = computeMac(session,
        macInput(sendEnc, null),
        macKeyFor(myLinkId));

    // What this side supports, as in its CONNECT: the group secret version and the session key
    // as salt.
    final HandshakeCapabilitiesBuilder capabilities = HandshakeCapabilities.newBuilder();
    capabilities.copyOnWrite();
    ((HandshakeCapabilities) capabilities.instance).setSupportedEncryptionVersion();
    ((HandshakeCapabilities) capabilities.instance).setSupportedGroupSecretVersion(BmApp.secretsPrefs.secret.version);
    ((HandshakeCapabilities) capabilities.instance).setPeerSalt(ByteData.copyFrom(this.adminKey, 0, this.adminKey.length));
    final HandshakeCapabilities handshakeCapabilities = (HandshakeCapabilities) capabilities.build();
    LinkIdWithPeerInfo linkIdWithPeerEncryptionInfo = MessageFactory.createPeerLink(myLinkId, handshakeCapabilities);


    final int encryptionDetailsIdx =  sendEnc.getEncryptionDetailsIdx();
    AppServices services = AppServices.getInstance();
    final ChangeRequestBuilder changeEncryptionRequest = services.controlBuilder;
    // clear() resets the shared control builder so fields from an earlier request are not carried
    // into this one.
    changeEncryptionRequest.clear();
    changeEncryptionRequest.setType(ControlType.CHANGE_ENCRYPTION_REQUEST);

    // The state builder is cached on the services and reused
    LiteMessageHolder changeEncryptionBld = services.encryptionStateBuilder;
    if(changeEncryptionBld == null) {
      changeEncryptionBld = EncryptionState.newBuilder();
      services.encryptionStateBuilder = changeEncryptionBld;
    }
    // The cached state builder is cleared for the same reason, and copyOnWrite comes before every
    // setter on its instance.
    changeEncryptionBld.clear();
    changeEncryptionBld.copyOnWrite();
    ((EncryptionState) changeEncryptionBld.instance).setLinkIdWithPeerEncryptionInfo(linkIdWithPeerEncryptionInfo);
    changeEncryptionBld.copyOnWrite();
    ((EncryptionState) changeEncryptionBld.instance).setHighestKnownEncryptionDetailsIdx(ackRem);
    changeEncryptionBld.copyOnWrite();
    ((EncryptionState) changeEncryptionBld.instance).setPrevEncryptionDetailsIdx(encryptionDetailsIdx);
    ByteChunk prevMsgMac = ByteData.copyFrom(remotePrevMsgMac, 0, 16);
    changeEncryptionBld.copyOnWrite();
    ((EncryptionState) changeEncryptionBld.instance).setPrevEncryptionDetailsMsgMac(prevMsgMac);
    changeEncryptionRequest.copyOnWrite();
    ((SessionMessage) changeEncryptionRequest.instance)
        .setChangeEncryptionRequest((EncryptionState) changeEncryptionBld.build());
    SessionMessage csm = (SessionMessage) changeEncryptionRequest.build();

    // On the main thread the message goes through the notifier's client connection at once.
    // Otherwise a DispatchTask in mode 9 is posted to the UI handler.
    if(Looper.myLooper() == Looper.getMainLooper()) {
      BmClientConnection clientConnection = (BmClientConnection) notifier.target;
      clientConnection.send(csm, false, false);
      return;
    }
    BmApp.uiHandler.post(new DispatchTask(this, csm, (byte) 9));

  }

  /**
   * Refuses received details and asks the child for new ones: the request names the refused
   * details (signed with this link's MAC key) and the lowest index that would be accepted.
   */
  public final void requestNewEncryption(ClientSession details, EncryptionDetails detailsMsg, int minIndex) {
    sendEncryptionChangeRequest(details, detailsMsg, minIndex);
  }

  public EncryptionChangeSender(PeerRole peerRole, byte[] adminKey, ContentInfoWrapper csCb) {
    super(peerRole, adminKey, csCb);
  }

  /**
   * Only links not yet in seqCounters get a counter, seeded with the header's sequence number;
   * existing counters are left untouched. It returns true only when this side's own link was newly
   * added, and false for a null map.
   */
  public final boolean updateCounters(CtrlReplayMap ctrlReplayMap) {
    boolean foundMyLink = false;
    if(ctrlReplayMap != null) {
      for(PeerLinkHeader header : (Iterable<PeerLinkHeader>) ctrlReplayMap.getCtrlReplayMapByLinkIdList()) {
        final byte linkId = (byte)header.getPeerLinkId();
        if(seqCounters.get(linkId) ==null) {
          seqCounters.put(linkId, new AtomicLong(header.getSeqNo()));
          if(linkId == myLinkId) {
            foundMyLink = true;
          }
        }
      }
    }
    return foundMyLink;
  }
}
