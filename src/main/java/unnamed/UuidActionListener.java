/*
 * UUID callback whose kind byte chooses the target's type: kind 0 treats it as a ParentSession,
 * clearing freeTrialPending and refreshing SessionManager3 on receipt and ignoring rejection; any
 * other kind treats it as a ChildController and pushes the active session's current state to it on
 * both receipt and rejection.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

import java.util.UUID;

public final class UuidActionListener implements UuidCallback {
    public final byte kind;
    public final Object target;

    public UuidActionListener(Object self, byte kind) {
        this.kind = kind;
        this.target = self;
    }

    @Override
    public final void onUuidReceived(final UUID value) {
        switch (kind) {
            case 0:
                // The cast fails with ClassCastException if kind and the target's type disagree.
                ParentSession parent = (ParentSession) target;
                parent.freeTrialPending = false;
                ((SessionManager3) ServiceLocator.get(SessionManager3.class)).refresh();
                break;
            default:
                ChildController child = (ChildController) target;
                child.onSessionState(
                        BmApp.app.activeSession.getState()
                );
                break;
        }
    }

    @Override
    public final void onUuidRejected(final UUID value) {
        switch (kind) {
            case 0:
                break;
            default:
                ChildController child = (ChildController) target;
                child.onSessionState(
                        BmApp.app.activeSession.getState()
                );
                break;
        }
    }

    private void acceptUuid(final UUID uuid) {
    }
}
