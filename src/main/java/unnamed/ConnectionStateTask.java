/*
 * Runs one of three reactions on a ParentSession's connections, picked by kind. Kind 0 restarts
 * the LAN connection and retries it, unless the state machine is null or STOPPED. Kind 1 handles a
 * link going down. It records which side failed, takes that side's properly-closed attribute,
 * destroys and nulls its link, and re-selects the active link. When neither connection is RUNNING,
 * it copies properly-closed onto the state machine and moves it back to CONNECTING. Any other kind
 * moves straight to CONNECTING.
 */
package unnamed;

import com.dortavan.common.Validate;

public final class ConnectionStateTask implements Runnable {
    public final byte kind;
    public final ParentSession manager;

    public ConnectionStateTask(ParentSession parentSession, byte kind) {
        this.kind = kind;
        this.manager = parentSession;
    }

    @Override
    public final void run() {
        Boolean properlyClosed;
        switch (this.kind) {
            case 0:
                ParentSession parentSession = this.manager;
                ConnectionState2 connectionState2 = (ConnectionState2) parentSession.connectionFsm.state;
                if (connectionState2 != null && connectionState2 != ConnectionState2.STOPPED) {
                    parentSession.lanConnection.restart();
                    parentSession.retryLanIfNeeded();
                    return;
                }
                return;
            case 1:
                ParentSession parentSession2 = this.manager;
                boolean globalFailed = parentSession2.globalConnection.state == RunState.FAILED;
                boolean directFailed = parentSession2.lanConnection.state == RunState.FAILED;
                properlyClosed = null;
                // Global is checked first, so when both report FAILED only the global side is
                // recorded and destroyed in this run.
                if (globalFailed) {
                    parentSession2.connectionFsm.setAttribute("global", "last-connection-down");
                    properlyClosed = this.manager.globalConnection.getAttribute("properly-closed");
                    if (this.manager.globalLink != null) {
                        this.manager.globalLink.destroy();
                        this.manager.globalLink = null;
                    }
                } else if (directFailed) {
                    parentSession2.connectionFsm.setAttribute("direct", "last-connection-down");
                    properlyClosed = this.manager.lanConnection.getAttribute("properly-closed");
                    if (this.manager.directLink != null) {
                        this.manager.directLink.destroy();
                        this.manager.directLink = null;
                    }
                }
                // Runs after the failed link has been destroyed and nulled.
                this.manager.selectActiveLink();
                boolean globalDown = this.manager.globalConnection.state != RunState.RUNNING;
                boolean directDown = this.manager.lanConnection.state != RunState.RUNNING;
                // Once neither link is running, fall back to connecting again.
                if (globalDown && directDown) {
                    // Requires the machine to be CONNECTED and a properly-closed value to have
                    // been taken. If neither side reported FAILED, properlyClosed is still null
                    // and this check fails.
                    Validate.isTrue(this.manager.connectionFsm.state == ConnectionState2.CONNECTED);
                    Validate.notNull(properlyClosed);
                    this.manager.connectionFsm.setAttribute(properlyClosed, "properly-closed");
                    this.manager.connectionFsm.transitionTo(ConnectionState2.CONNECTING);
                    return;
                }
                return;
            default:
                this.manager.connectionFsm.transitionTo(ConnectionState2.CONNECTING);
                return;
        }
    }
}
