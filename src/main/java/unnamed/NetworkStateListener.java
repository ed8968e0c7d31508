/*
 * Boolean callback that asks the parent session to send its pending message, whatever value it
 * gets, but only while the app reports an active child session.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class NetworkStateListener implements BooleanCallback {
    public final ParentSession owner;

    public NetworkStateListener(ParentSession owner) {
        this.owner = owner;
    }

    @Override
    public final void setActive(boolean active) {
        final boolean childMode = BmApp.app.isChildSessionActive();
        if (childMode) {
            owner.sendPendingMessage();
        }
    }
}
