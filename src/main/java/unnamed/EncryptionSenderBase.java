package unnamed;

import com.dortavan.dormi.BmApp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Encryption state of one session link, shared by the parent side (EncryptionChangeSender) and
 * the child side (SessionCore): the link id the server assigned, the encryption details used for
 * sending, the details still accepted for receiving, the sequence number per link id, and the
 * MAC keys that sign CHANGE_ENCRYPTION messages (derived from the group key per link id).
 */
public abstract class EncryptionSenderBase {
    public static final Logger2 logger = new Logger2(EncryptionSenderBase.class);
    /** Lowest details index a CHANGE_ENCRYPTION message may carry; lower ones are stale. */
    public static final AtomicInteger minEncryptionIndex = new AtomicInteger();
    /** Label of the per-link MAC key derivation. */
    public static final byte[] MAC_LABEL = "dormi-link-mac".getBytes(StandardCharsets.US_ASCII);
    /** Details kept for receiving, so messages sent just before a change still decrypt. */
    private static final int KEPT_DETAILS = 3;

    public final PeerRole mode;
    /** This side's session token, sent to the peers as its salt. */
    public final byte[] adminKey;
    /** Holder whose target is the owning BmClientConnection; refreshed after changes. */
    public final ContentInfoWrapper notifier;
    /** Guards myLinkId, session and seqCounters. */
    public final ReentrantLock stateLock = new ReentrantLock();
    /** Guards the details kept for receiving; see {@link #findEncryptionDetails}. */
    public final ReentrantLock detailsLock = new ReentrantLock();
    /** Link id assigned by the server; 0 until assigned. */
    public byte myLinkId;
    /** Details used for sending, null until the first change. */
    public ClientSession session;
    /**
     * Sequence number per link id: for this link the last one sent, for the others the last one
     * accepted. A null value means not known yet.
     */
    public final HashMap<Byte, AtomicLong> seqCounters = new HashMap<>();
    /** Details accepted for receiving (value) with the sequence numbers they check (aux). */
    private final ArrayList<LinkKey> receiveDetails = new ArrayList<>();

    public EncryptionSenderBase(final PeerRole mode, final byte[] adminKey, final ContentInfoWrapper notifier) {
        this.mode = mode;
        this.adminKey = adminKey;
        this.notifier = notifier;
    }

    /** Tells the session (on the main thread) that the encryption details changed. */
    public static void notifyChanged() {
        BmApp.mainHandler.post(new ActionTask((byte) 0));
    }

    /** The 16-byte MAC of input under macKey, bound to the index of the details. */
    public static byte[] computeMac(final ClientSession details, final byte[] input, final byte[] macKey) {
        final HMac hmac = new HMac(new SHA256Digest());
        hmac.init(new KeyParameter(macKey));
        final int index = details.index;
        hmac.update((byte) (index >>> 24));
        hmac.update((byte) (index >>> 16));
        hmac.update((byte) (index >>> 8));
        hmac.update((byte) index);
        hmac.update(input, 0, input.length);
        final byte[] full = new byte[hmac.getMacSize()];
        hmac.doFinal(full, 0);
        return Arrays.copyOf(full, 16);
    }

    /** The signed bytes of a CHANGE_ENCRYPTION message: the details, then the replay info if any. */
    public static byte[] macInput(final EncryptionDetails detailsMsg, final CtrlReplayMap metadata) {
        final byte[] details = detailsMsg.toByteArray();
        if (metadata == null) {
            return details;
        }
        final byte[] replay = metadata.toBytes();
        final byte[] input = Arrays.copyOf(details, details.length + replay.length);
        System.arraycopy(replay, 0, input, details.length, replay.length);
        return input;
    }

    /** MAC key of the CHANGE_ENCRYPTION messages of a link, derived from the group secret. */
    public final byte[] macKeyFor(final byte linkId) {
        return AppInfo.hkdf(PairingSecretStore.serializeSecret(BmApp.secretsPrefs.secret), new byte[] {linkId}, MAC_LABEL);
    }

    /**
     * The kept details with the index and the sequence numbers they check, or null. The caller
     * holds {@link #detailsLock}.
     */
    public final LinkKey findEncryptionDetails(final int index) {
        for (int i = receiveDetails.size() - 1; i >= 0; i--) {
            final LinkKey entry = receiveDetails.get(i);
            if (((ClientSession) entry.first).index == index) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Makes details the ones used for sending and accepts them for receiving; the oldest kept
     * details are dropped. The caller holds {@link #stateLock}.
     */
    public final void applyEncryption(final ClientSession details) {
        detailsLock.lock();
        try {
            receiveDetails.add(new LinkKey(details, seqCounters));
            while (receiveDetails.size() > KEPT_DETAILS) {
                receiveDetails.remove(0);
            }
        } finally {
            detailsLock.unlock();
        }
        session = details;
    }
}
