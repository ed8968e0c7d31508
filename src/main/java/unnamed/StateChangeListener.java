/*
 * Reacts to one of three kinds of enum state change, chosen by kind: 0 for RunState, 1 for
 * PeerState, and any other value for BillingState. The RunState and PeerState branches set a flag
 * on the owner's StreamingController and refresh it only when that flag actually changes. The
 * billing branch adjusts the volume on one transition and always forwards the new state.
 */
package unnamed;

import android.media.AudioManager;

public final class StateChangeListener implements EnumChangeListener {
    public final byte kind;
    public final ChildSession owner;

    public StateChangeListener(ChildSession owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Enum oldValue, Enum newValue) {
        // Stream type passed to setStreamVolume, the same 3 that the volume reads use.
        int target = 3;
        byte action = kind;
        final ChildSession cs = owner;
        boolean isAllowed = false;

        if (action == 0) {
            RunState current = (RunState) oldValue;
            // Any state other than RUNNING stops the port mapper, closing the session queue first
            // when the LAN broadcast machine is active.
            if (((RunState) newValue) != RunState.RUNNING) {
                if (((RunState) cs.lanBroadcastFsm.state).isActive()) {
                    cs.getSessionQueue().close();
                }
                cs.portMapper.stop();
            }
            // The encoder sends through the local server's media link, so it waits for it to run.
            StreamingController controller = cs.childFsm;
            if (controller != null && controller.networkReady != (newValue == RunState.RUNNING)) {
                controller.networkReady = newValue == RunState.RUNNING;
                controller.refreshStreamState("onLocalServerStateChanged: " + newValue);
            }
        } else if (action != 1) {
            BillingState ch2 = (BillingState) oldValue;
            BillingState ch3 = (BillingState) newValue;
            // The old value may be null on the first change. On a code 1 to 2 transition, the
            // volume is pulled into 30% to 65% of the maximum, rounded: with a maximum of 15, a
            // volume below 5 becomes 5 and one above 10 becomes 10.
            if (ch2 != null && ch2.code == 1 && ch3.code == 2) {
                AudioManager audioManager = cs.getAudioManager();
                int maxVol = audioManager.getStreamMaxVolume(3);
                int curVol = audioManager.getStreamVolume(3);

                int minVol = (int) ((((float) maxVol) * 0.3f) + 0.5f);
                int targetVol = (int) ((((float) maxVol) * 0.65f) + 0.5f);

                if (curVol < minVol) {
                    audioManager.setStreamVolume(target, minVol, 1);
                } else if (curVol > targetVol) {
                    audioManager.setStreamVolume(target, targetVol, 1);
                }
            }

            StreamingController temp = cs.childFsm;
            if (temp != null) {
                temp.onBillingStateChanged(ch3);
            }
        } else {
            PeerState oldState = (PeerState) oldValue;
            PeerState newState = (PeerState) newValue;

            StreamingController controller = cs.childFsm;

            // Selection is enabled only in PEERS_OK.
            if (newState == PeerState.PEERS_OK) {
                isAllowed = true;
            }

            if (controller != null && isAllowed != controller.selectionEnabled) {
                controller.selectionEnabled = isAllowed;
                controller.refreshStreamState("onPeerGroupStateChanged: " + isAllowed);
            }
        }
    }
}
