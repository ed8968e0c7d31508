package unnamed;

import com.dortavan.dormi.BmApp;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

import java.lang.ref.WeakReference;

/**
 * Pairing side of the local binding screen: the handshake of a join request reports to it (the
 * verification data, the outcome through StateHolder kind 7), and it refreshes the screen's device
 * cards. It holds the screen weakly, so a closed screen is not kept alive by a running handshake.
 */
public final class PairingListener {
    /** The screen that started the join. */
    public final WeakReference hostRef;
    /** The screen whose sibling names tell which device already holds a group. */
    public final WeakReference siblingRef;

    public PairingListener(SiblingInfo screen) {
        this.hostRef = new WeakReference(screen);
        this.siblingRef = this.hostRef;
    }

    /** Redraws the device cards of the screen, if it is still there. */
    public void notifyDataSetChanged() {
        final SiblingInfo screen = (SiblingInfo) hostRef.get();
        if (screen != null) {
            screen.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The peer's hello arrived: its card shows the verification code (pairing version and proof)
     * that the member device shows in its join dialog, so the user can compare both.
     */
    public void onPairingInfo(String deviceId, int version, byte[] proof) {
        final SiblingInfo screen = (SiblingInfo) hostRef.get();
        if (screen == null || deviceId == null) {
            return;
        }
        final PairingRequest2 request = (PairingRequest2) screen.pairings.get(deviceId);
        if (request != null) {
            request.pairingVersion = version;
            request.verificationCode = proof;
            notifyDataSetChanged();
        }
    }

    /**
     * Sends a message of the given type to the device with this id over the running join
     * connection; nothing is sent when no connection to that device is open.
     */
    public void sendMessage(String deviceId, byte msgType, byte[] payload) {
        final NettyProtocol protocol = BmApp.app.eventBus.connection;
        final ServerConnection server = protocol == null ? null : protocol.connection;
        if (server == null || server.handshake == null
                || !deviceId.equals(((PairingRequest2) ((StateHolder) server.handshake.payload).payload).peerInfo.deviceUuid)) {
            return;
        }
        final Channel channel = server.channel;
        if (channel != null && channel.isActive()) {
            final byte[] frame = new byte[payload.length + 1];
            frame[0] = msgType;
            System.arraycopy(payload, 0, frame, 1, payload.length);
            channel.writeAndFlush(Unpooled.wrappedBuffer(frame));
        }
    }
}
