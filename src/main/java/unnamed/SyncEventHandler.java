/*
 * Runs one of several actions on its GidPublisherFsm owner each time onEvent fires; the event byte
 * fixed at construction chooses which action.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

public final class SyncEventHandler implements EventListener {
    public final byte event;
    public final GidPublisherFsm owner;

    public SyncEventHandler(GidPublisherFsm channelState, byte eventType) {
        event = eventType;
        owner = channelState;
    }

    @Override
    public final void onEvent(Enum step) {
        switch (event) {
            case 0:
                // Tears the FSM down only when the step is non-null.
                if (((CameraState) step) != null) {
                    owner.tearDownFsm();
                    return;
                }
                return;
            case 1:
                owner.releaseResources();
                return;
            case 2:
                // Requires that no connection exists yet. It creates a parent connection, installs
                // a CameraEventHandler as the state, and connects using a ClientInfo built from
                // groupId's two halves, with the state receiving the callbacks.
                Validate.isNull(owner.connection);
                (owner.connection = new StateDelegatingChannel(new BmClientConnection(PeerType.PARENT, null, "SyncGlobalBinding"))).disconnect();
                owner.state = new CameraEventHandler(owner);
                ClientInfo creationToken = new ClientInfo(owner.groupId.getMostSignificantBits(), owner.groupId.getLeastSignificantBits());
                owner.connection.connect(PeerType.PARENT, creationToken, false, "https://sync-server.example/", null, 0, true, true, owner.state);
                return;
            case 3:
                BmApp.mainHandler.post(new SecretRetrievalStep(owner, (byte) 0));
                return;
            default:
                // Any other event passes the secret FSM's "errorCode" attribute to onResult.
                owner.onResult((ConnectionError) owner.secretFsm.getAttribute("errorCode"));
                return;
        }
    }
}
