package unnamed;

import com.dortavan.dormi.BmApp;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Child side of a session link's encryption. The child makes the encryption details (a fresh
 * master salt under the group secret, with a rising index), uses them for sending, and announces
 * them to its parents in a CHANGE_ENCRYPTION message signed with the MAC key of each parent link
 * (and of link 0, for parents that have no link id yet). New details are made when the group
 * secret changed, when a parent asks for newer ones, and every {@link #REFRESH_INTERVAL_MS}.
 */
public final class SessionCore extends EncryptionSenderBase {
    /** How long one set of details is used before new ones are made. */
    public static final long REFRESH_INTERVAL_MS = 30L * 60L * 1000L;
    /** Encryption version of the details this app makes. */
    public static final int ENCRYPTION_VERSION = 1;
    /** Cipher mode of the details: AeadCipher ordinal + 1 (1 = ChaCha20). */
    public static final int ENCRYPTION_MODE = AeadCipher.CHACHA20.ordinal() + 1;
    /** Length of a master salt. */
    public static final int SALT_LENGTH = 32;

    /** Guards a change of the details (rekey, prepareKeys, buildKeyMessage). */
    public final ReentrantLock keyLock = new ReentrantLock();
    /** Group secret version and cipher mode of the current details; -1 before the first. */
    public int appliedVersion = -1;
    public int appliedIndex = -1;
    /** Index of the current details; raised above it when newer details are due. */
    public int detailsIdx = 1;
    /** Link ids of the parents the details are signed for. */
    public final HashSet<Byte> peerLinkIds = new HashSet<>();
    /** Makes new details once the current ones have been used for the refresh interval. */
    public final Runnable refreshTask = this::refreshKeys;

    /**
     * The child's peer group is not needed by the core: the parents' link ids arrive with the
     * presence changes of the server ({@link #updatePeers}).
     */
    public SessionCore(final byte[] adminKey, final ContactKeyPeerSession peers, final ContentInfoWrapper notifier) {
        super(PeerRole.CHILD, adminKey, notifier);
    }

    /**
     * Makes new details with the given group secret version and cipher mode: a fresh master salt
     * and the next index. The caller holds {@link #keyLock}.
     */
    public final void rekey(final int groupSecretVersion, final int mode) {
        final byte[] salt = new byte[SALT_LENGTH];
        AppInfo.secureRandom().nextBytes(salt);
        stateLock.lock();
        try {
            final int index = session == null ? detailsIdx : Math.max(detailsIdx, session.index + 1);
            final ClientSession details = ClientSession.create(BmApp.secretsPrefs.secret, index,
                    ENCRYPTION_VERSION, mode, groupSecretVersion, salt);
            if (details == null) {
                logger.warn("cannot make encryption details for group secret version " + groupSecretVersion);
                return;
            }
            applyEncryption(details);
            detailsIdx = index;
            appliedVersion = groupSecretVersion;
            appliedIndex = mode;
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Makes sure this link has a sequence counter; a new one starts at a random value. The caller
     * holds {@link #keyLock}.
     */
    public final void prepareKeys(final byte linkId, final SecureRandom random) {
        stateLock.lock();
        try {
            if (seqCounters.get(linkId) == null) {
                seqCounters.put(linkId, new AtomicLong(random.nextInt() & 0x7fffffff));
            }
        } finally {
            stateLock.unlock();
        }
    }

    /** (Re)starts the refresh timer of the current details. */
    public final void scheduleRefresh() {
        BmApp.uiHandler.removeCallbacks(refreshTask);
        BmApp.uiHandler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    /** Asks the connection for new details on the main thread. */
    public final void refreshKeys() {
        keyLock.lock();
        try {
            if (session != null) {
                detailsIdx = session.index + 1;
            }
        } finally {
            keyLock.unlock();
        }
        ((BmClientConnection) notifier.target).setActive(false);
    }

    /**
     * The CHANGE_ENCRYPTION message of the current details, with the MAC of each parent link and
     * of link 0. The caller holds {@link #keyLock} or {@link #stateLock}.
     */
    public final SessionMessage buildKeyMessage() {
        final ClientSession details = session;
        final EncryptionDetailsBuilder detailsBuilder = EncryptionDetails.newBuilder();
        detailsBuilder.copyOnWrite();
        final EncryptionDetails detailsMsg = (EncryptionDetails) detailsBuilder.instance;
        detailsMsg.setEncryptionOn();
        detailsMsg.setEncryptionDetailsIdx(details.index);
        detailsMsg.setEncryptionVersion(details.encryptionVersion);
        detailsMsg.setEncryptionMode(AeadCipher.values()[details.cipherType - 1]);
        detailsMsg.setGroupSecretVersion(details.groupSecretVersion);
        detailsMsg.setMasterSalt(ByteData.copyFrom(details.masterSalt, 0, details.masterSalt.length));
        final EncryptionDetails built = (EncryptionDetails) detailsBuilder.build();

        // The replay info gives every link its sequence number: this link's last sent one, and a
        // fresh start for each parent link, which the parent sends above and the child accepts.
        final LinkedList<PeerLinkHeader> headers = new LinkedList<>();
        for (final Byte linkId : peerLinkIds) {
            prepareKeys(linkId, AppInfo.secureRandom());
        }
        stateLock.lock();
        try {
            for (final Map.Entry<Byte, AtomicLong> counter : seqCounters.entrySet()) {
                final EncryptionInfoBuilder header = PeerLinkHeader.newBuilder();
                header.copyOnWrite();
                ((PeerLinkHeader) header.instance).setPeerLinkId(counter.getKey());
                ((PeerLinkHeader) header.instance).setSeqNo(counter.getValue().get());
                headers.add((PeerLinkHeader) header.build());
            }
        } finally {
            stateLock.unlock();
        }
        final CtrlReplayMapBuilder replayBuilder = CtrlReplayMap.newBuilder();
        replayBuilder.copyOnWrite();
        ((CtrlReplayMap) replayBuilder.instance).addAllCtrlReplayMapByLinkId(headers);
        final CtrlReplayMap replay = (CtrlReplayMap) replayBuilder.build();

        final byte[] input = macInput(built, replay);
        final HashSet<Byte> linkIds = new HashSet<>(peerLinkIds);
        linkIds.add((byte) 0);
        final ArrayList<LinkAuthMessage> macs = new ArrayList<>();
        for (final Byte linkId : linkIds) {
            final byte[] mac = computeMac(details, input, macKeyFor(linkId));
            final LinkAuthMessageBuilder macBuilder = LinkAuthMessage.newBuilder();
            macBuilder.copyOnWrite();
            final LinkAuthMessage auth = (LinkAuthMessage) macBuilder.instance;
            auth.setPeerLinkId(linkId);
            auth.setMac(ByteData.copyFrom(mac, 0, mac.length));
            macs.add((LinkAuthMessage) macBuilder.build());
        }

        final GeneratedMessageBuilder2 message = MessageFactory.newMessage(ControlType.CHANGE_ENCRYPTION);
        message.copyOnWrite();
        final SessionMessage change = (SessionMessage) message.instance;
        change.setEncryptionDetails(built);
        change.setMessageReplayInfo(replay);
        change.addAllMacsPerLinkId(macs);
        return (SessionMessage) message.build();
    }

    /**
     * The details for a peer that is back: the current ones, made first if there are none yet.
     * The caller holds {@link #stateLock}.
     */
    public final SessionMessage buildStatusMessage() {
        if (session == null) {
            rekey(BmApp.secretsPrefs.secret.version, ENCRYPTION_MODE);
            if (session == null) {
                return null;
            }
        }
        return buildKeyMessage();
    }

    /**
     * A parent refused the current details (or missed them): newer details, above the highest
     * index it knows, are made and sent.
     */
    public final void handleChallengeResponse(final EncryptionState request) {
        keyLock.lock();
        try {
            int next = detailsIdx;
            if (request.hasHighestKnownEncryptionDetailsIdx()) {
                next = Math.max(next, request.getHighestKnownEncryptionDetailsIdx() + 1);
            }
            if (session != null) {
                next = Math.max(next, session.index + 1);
            }
            detailsIdx = next;
        } finally {
            keyLock.unlock();
        }
        ((BmClientConnection) notifier.target).setActive(true);
    }

    /**
     * The parents' links as the server announced them (LinkIdWithPeerInfo). The current details
     * go out signed for them, also to a link that connects again under its old id (a parent's
     * new link, as through the relay, has no sequence number until it gets them).
     */
    public final void updatePeers(final List peers) {
        keyLock.lock();
        try {
            for (final Object peer : peers) {
                peerLinkIds.add((byte) ((LinkIdWithPeerInfo) peer).getLinkId());
            }
        } finally {
            keyLock.unlock();
        }
        ((BmClientConnection) notifier.target).setActive(true);
    }
}
