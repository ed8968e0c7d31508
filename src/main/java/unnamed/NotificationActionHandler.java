/*
 * Enum listener whose action byte, fixed at construction, picks what a received value triggers:
 * media cache mode 2, a SessionManager3 restart, a call to NotificationHelper.setPrimaryState with
 * false, or a capability check plus media cache mode 1.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class NotificationActionHandler implements EnumListener {

    public final byte action;

    public NotificationActionHandler(byte action) {
        this.action = action;
    }

    @Override
    public final void onValue(Enum value) {
        // Cases 0 and 2 cast value to BillingState and the others to PeerState, so a value of the
        // other enum throws ClassCastException.
        switch (action) {
            case 0: {
                BillingState state = (BillingState) value;
                BmApp.app.getMediaCache().setMode(2);
                break;
            }
            case 1: {
                PeerState state = (PeerState) value;
                ((SessionManager3) ServiceLocator.get(SessionManager3.class)).restart();
                break;
            }
            case 2:
                NotificationHelper.setPrimaryState((BillingState) value, false);
                break;
            default: {
                PeerState state = (PeerState) value;
                DeviceCapabilities.ensure();
                BmApp.app.getMediaCache().setMode(1);
                break;
            }
        }
    }
}
