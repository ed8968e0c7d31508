/*
 * Routes each enum value by the kind byte fixed at construction. Kind 0 stops the
 * SessionController target when the BillingState code is 2, and kind 1 makes the ParentSession
 * target send a keep-alive. Any other kind runs the target as a Runnable. Target and value must
 * match the kind, or the casts throw ClassCastException.
 */
package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Forwards enum values to one of several targets, selected by kind.
 */
public final class EventDispatcher implements EnumListener {
    public final byte kind;
    public final Object target;

    public EventDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValue(Enum enumValue) {
        switch (kind) {
            case 0:
                final SessionController controller = (SessionController) target;
                if (((BillingState) enumValue).code == 2) {
                    controller.onStop();
                }
                break;
            case 1:
                final ParentSession session = (ParentSession) target;
                final PeerState peerState = (PeerState) enumValue;
                session.sendKeepAlive2();
                break;
            default:
                final Runnable task = (Runnable) target;
                task.run();
                break;
        }
    }
}
