package unnamed;

import java.security.PublicKey;
import java.util.UUID;

/**
 * Answer to a v1 (RSA) join-group request that came in through the cloud: on allow the group
 * secret goes to the requestor encrypted with its public key and signed with this device's
 * pairing key; on deny only the refusal is sent.
 */
public final class BindingCallback implements PairingResponseListener, SubscriptionCallback {
    public final PairingGroupService service;
    public final String deviceUuid;
    public final PublicKey requestorKey;

    public BindingCallback(final PairingGroupService service, final String deviceUuid, final PublicKey requestorKey) {
        this.service = service;
        this.deviceUuid = deviceUuid;
        this.requestorKey = requestorKey;
    }

    @Override
    public void onPairingResponse(final boolean allow) {
        service.log.debug("respond(): allow = " + allow + ", dUid = " + deviceUuid);
        service.pendingPeers.remove(deviceUuid);
        final PairingKeyBundle keys = service.pairingKeys;
        final PairingContext context = keys != null ? keys.getSharedSecret() : null;
        if (context == null) {
            service.log.warn("respond(): pairing key no longer available");
            return;
        }
        final PairingMessage response = AntiTamperUtil.buildBindingResponse(allow, requestorKey, context,
                UUID.fromString(deviceUuid));
        if (response != null) {
            service.forwardMessage(CryptoUtil.wrapPayload(response));
        }
    }
}
