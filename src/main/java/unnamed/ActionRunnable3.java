/*
 * Wraps a session and an action code so that one session operation can run later as a Runnable.
 * run() switches on the code, which is fixed at construction, and calls the matching ParentSession
 * method. Codes 0 to 6 each have their own branch; every other value, negative bytes included,
 * ends in retryLanIfNeeded.
 */
package unnamed;

import com.dortavan.common.Validate;

import java.util.ArrayList;

/**
 * Runs one deferred action on a {@link ParentSession}, selected by the action code.
 */
public final class ActionRunnable3 implements Runnable {
    public final ParentSession owner;
    public final byte action;

    public ActionRunnable3(ParentSession session, byte action) {
        this.action = action;
        owner = session;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // move the selected peer to the front of the peer list
                LanConnectionFsm lan = owner.lanConnection;
                Validate.notNull(lan.selectedPeer);
                ArrayList peers = lan.addresses;
                // If the selected peer is missing, indexOf gives -1, remove finds nothing and add
                // inserts it at the front, so the list grows by one. At index 0 the list is left
                // as it is.
                if (peers.indexOf(lan.selectedPeer) != 0) {
                    peers.remove(lan.selectedPeer);
                    peers.add(0, lan.selectedPeer);
                }
                // Every known address is queued again, the selected one first.
                lan.reset();
            }
            break;
            case 1:
                // The && keeps the cast from running on an inactive session. When the session is
                // active, peersFsm must be an ActivePeerSession or the cast throws
                // ClassCastException.
                if (owner.isActive() && ((ActivePeerSession) owner.peersFsm).getLinkState() == 3) {
                    owner.stopDirectConnection(true);
                }
                break;
            case 2:
                if (owner.canConnectWithLan())
                    owner.globalConnection.setState(RunState.PREPARING);
                break;
            case 3:
                owner.pokeDeviceIfNeeded();
                break;
            case 4:
                // Cases 4 and 5 both set the timeout-init flag on a connection before stopping it.
                owner.lanConnection.putFlag(true, "timeout-init");
                owner.stopDirectConnection(true);
                break;
            case 5:
                owner.globalConnection.putFlag(true, "timeout-init");
                owner.stopGlobalConnection(true);
                break;
            case 6:
                owner.resumeMonitoringIfPossible();
                break;
            default:
                owner.retryLanIfNeeded();
        }
    }
}
