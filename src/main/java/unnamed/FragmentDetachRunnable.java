/*
 * Runnable that updates the owner's streaming child controller and resends its streaming message.
 * Kind 0 clears the stream profile, and any other kind sets it to the current server address. When
 * the owner has no child controller, either kind does nothing.
 */
package unnamed;

import java.util.UUID;

public final class FragmentDetachRunnable implements Runnable {
    public final byte kind;
    public final LocalServerCallback owner;

    public FragmentDetachRunnable(LocalServerCallback localServerCallback, byte kind) {
        this.kind = kind;
        this.owner = localServerCallback;
    }

    @Override
    public final void run() {
        StreamingController streamingController;
        byte kind = this.kind;
        LocalServerCallback localServerCallback = this.owner;
        switch (kind) {
            case 0:
                streamingController = localServerCallback.owner.childFsm;
                if (streamingController != null) {
                    streamingController.streamProfile = null;
                    // The profile is assigned before sending in both branches; the message carries
                    // no UUID, no Short value and -1.
                    streamingController.sendStreamingMessage((UUID) null, (Short) null, -1);
                    return;
                }
                return;
            default:
                streamingController = localServerCallback.owner.childFsm;
                if (streamingController != null) {
                    ServerAddress2 address = localServerCallback.owner.serverConnector.serverAddress;
                    // With no connector address, it falls back to the sessionTable of the shared
                    // Singletons instance, so the profile is set from that value instead of null.
                    if (address == null) {
                        Object log = LocalServerManager.LOG;
                        address = Singletons.instance.sessionTable;
                    }
                    streamingController.streamProfile = address;
                    streamingController.sendStreamingMessage((UUID) null, (Short) null, -1);
                    return;
                }
                return;
        }
    }
}
