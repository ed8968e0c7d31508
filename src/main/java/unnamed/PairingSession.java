package unnamed;

import java.io.Closeable;
import java.util.HashMap;

/**
 * Watches the devices that announce themselves on the local network while a binding screen is
 * shown, and remembers each one's name by the hash of its group secret, so a screen can name the
 * device that already holds a group ({@link #peerNameOf}). Runs between {@link #start()} and
 * {@link #stop()}, listening for the self-discovery announcements of devices in passive binding.
 */
public final class PairingSession implements DiscoveryCallback {
    /** A socket of a pairing request that a worker thread serves until it is closed. */
    public interface Channel extends Closeable {
        /** Serves the socket until it is closed. */
        void execute();
    }

    /** A request of this session; its callback gets the result. */
    public static final class Request {
        public StateHolder callback;
    }

    public final Logger2 log = new Logger2(PairingSession.class);
    /** Which announcements the discovery takes. */
    public final Logger3 filter;
    /** Device names by the hex digest of their group secret. */
    public final HashMap<String, String> names = new HashMap<>();
    /** The discovery while started, null otherwise. */
    public ProtocolChannel poker;
    /** True between start and stop. */
    public boolean active;

    /** The request under way, with the callback that is to get its result; null when none. */
    public Request pendingRequest;
    public Channel channel;
    public Thread worker;

    public PairingSession(Logger3 filter) {
        this.filter = filter;
    }

    /** Starts listening for announcements unless already started. */
    public void start() {
        if (active) {
            return;
        }
        active = true;
        final ProtoSerializer codec = new ProtoSerializer();
        poker = new ProtocolChannel("siblingPoker", new ServerLink("siblingListener", 12383, codec), codec,
                SiblingInfo.selfInfo(), 12384);
        poker.sendRequest(this, filter, false);
    }

    /** Stops listening; the names found so far are kept. */
    public void stop() {
        if (!active) {
            return;
        }
        active = false;
        final ProtocolChannel poker = this.poker;
        this.poker = null;
        poker.flush();
    }

    /** The name of a device seen in the group with this secret digest, or null. */
    public String peerNameOf(byte[] groupDigest) {
        return groupDigest == null ? null : names.get(PacketUtils.toHexString(groupDigest));
    }

    @Override
    public void onStarted() {
        log.debug("sibling discovery started");
    }

    @Override
    public void onPeerFound(AddressHolder addr) {
        final Result peer = (Result) addr;
        if (peer.groupHash != null && peer.deviceName != null) {
            names.put(PacketUtils.toHexString(peer.groupHash), peer.deviceName);
        }
    }

    @Override
    public void onError(Exception e) {
        log.warn("sibling discovery failed", e);
    }

    @Override
    public void onStopped(boolean error, Exception e) {
        if (error) {
            log.warn("sibling discovery stopped", e);
        }
    }
}
