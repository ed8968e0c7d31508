/*
 * Carries four untyped references whose meaning depends on which interface method runs. As a
 * SubscriptionCallback, onPairingResponse reads them as the PairingGroupService, the peer's UUID
 * string and two byte arrays; it then drops the peer from pendingPeers and forwards a sealed
 * binding response. As a PositionHandler, handlePosition reads them as a StateHolder, a
 * GroupSecret, a Context and a PairingRequest2; it shows a toast for the outcome and, on success,
 * selects the group. Each instance must be built with the types of the path it serves, otherwise
 * the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.util.UUID;

public final class DeviceBindingCallback implements SubscriptionCallback, PositionHandler {
    public final Object target;
    public final Object value;
    public final Object data;
    public final Object extra;

    public DeviceBindingCallback(Object target, Object value, Object data, Object extra) {
        this.target = target;
        this.value = value;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onPairingResponse(boolean allow) {
        PairingGroupService service = (PairingGroupService) this.target;
        String value = (String) this.value;
        byte[] data = (byte[]) this.data;
        byte[] extra = (byte[]) this.extra;
        service.log.debug("respond(): allow = " + allow + ", dUid = " + value + "");
        // The peer leaves pendingPeers before the response is built, so it is removed even when
        // UUID.fromString rejects the string or no response is produced.
        service.pendingPeers.remove(value);
        PairingMessage request = AntiTamperUtil.buildSealedBindingResponse(allow, data, extra, UUID.fromString(value));
        if (request != null) {
            service.forwardMessage(CryptoUtil.wrapPayload(request));
        }
    }

    @Override
    public void handlePosition(int i) {
        final StateHolder holder = (StateHolder) target;
        final GroupSecret secret = (GroupSecret) value;
        Context context = (Context) data;
        PairingRequest2 bindingCallback = (PairingRequest2) extra;

        // Position 2 shows the claimed-by-sibling message. It uses the named variant only when the
        // sibling reference yields an object and that object knows a name for the secret's digest.
        if (i == 2) {
            SiblingInfo sibling = (SiblingInfo) ((PairingListener) holder.holder).siblingRef.get();
            String peerName = null;
            if (sibling != null) {
                peerName = sibling.siblingNames.peerNameOf(secret.getDigest());
            }
            String msg = peerName != null ? BmApp.app.getString(StringResourceIds.binding_group_claimed_by_named_sibling_fmt, peerName) : BmApp.app.getString(StringResourceIds.binding_group_claimed_by_unnamed_sibling);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            return;
        }

        // Every other position is treated as success: a success toast is shown, then the group
        // keyed by the peer's deviceUuid is selected with false as the second argument.
        Toast.makeText(context, Html.fromHtml(BmApp.app.getString(StringResourceIds.toast_group_joined_success), 0), Toast.LENGTH_LONG).show();
        ((GroupController) ServiceLocator.get(GroupController.class)).selectGroup((String) bindingCallback.peerInfo.deviceUuid, false);
    }
}
