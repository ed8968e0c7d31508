package unnamed;

import java.security.PublicKey;
import java.util.UUID;

/**
 * A callback with two roles, told apart by the type of target:
 * <ul>
 * <li>a PairingGroupService: the answer to a v1 (RSA) join-group request that came in through
 * the cloud (value = requesting device uuid, data = its public key). On allow the group secret
 * goes to the requestor encrypted with its public key and signed with this device's pairing key;
 * on deny only the refusal is sent.</li>
 * <li>a BillingTaskManager: the end of the GET_REMOTE_PROMOCODE_MAPPING request (value = the
 * PromoDiscountManager, data = the promo code); the task is marked done when the mapping loaded
 * and finished without done otherwise, then the next task runs.</li>
 * </ul>
 */
public final class BindingCallback implements SubscriptionCallback, ListLoadCallback {
    public final Object target;
    public final Object value;
    public final Object data;

    public BindingCallback(final Object target, final Object value, final Object data) {
        this.target = target;
        this.value = value;
        this.data = data;
    }

    @Override
    public void onPairingResponse(final boolean allow) {
        final PairingGroupService service = (PairingGroupService) target;
        final String deviceUuid = (String) value;
        service.log.debug("respond(): allow = " + allow + ", dUid = " + deviceUuid);
        service.pendingPeers.remove(deviceUuid);
        final PairingKeyBundle keys = service.pairingKeys;
        final PairingContext context = keys != null ? keys.getSharedSecret() : null;
        if (context == null) {
            service.log.warn("respond(): pairing key no longer available");
            return;
        }
        final PairingMessage response = AntiTamperUtil.buildBindingResponse(allow, (PublicKey) data, context,
                UUID.fromString(deviceUuid));
        if (response != null) {
            service.forwardMessage(CryptoUtil.wrapPayload(response));
        }
    }

    @Override
    public void onListLoaded(final boolean loaded) {
        final BillingTaskManager manager = (BillingTaskManager) target;
        if (loaded) {
            manager.failTask(BillingTask.GET_REMOTE_PROMOCODE_MAPPING);
        } else {
            manager.completeTask(BillingTask.GET_REMOTE_PROMOCODE_MAPPING);
        }
        manager.processNextTask();
    }
}
