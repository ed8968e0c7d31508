/*
 * Runs the group-joining side of pairing: it sends peers a binding hello and turns their join
 * requests into pending bindings registered with the app's recorder state. Incoming messages go
 * through handleMessage. When a pairing request is present it takes the v2 path, mixing an X25519
 * agreement and an ML-KEM decapsulation with the bundle's random nonce into a session key.
 * Otherwise it takes the v1 path, which checks the requestor's signature over a locally computed
 * anti-tamper code. Each accepted peer is kept in pendingPeers and in the recorder state under the
 * same UUID, and both are cleared together on disconnect or release. Timeout and retry tasks are
 * posted on the UI handler, timed from deadlineMillis and the last request.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

import java.security.PublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bouncycastle.crypto.kems.MLKEMExtractor;
import org.bouncycastle.crypto.params.MLKEMPrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

/**
 * GID publisher for the pairing (join-group) role. Accepts v1 (RSA) join-group requests
 * and v2 (X25519 + ML-KEM) pairing requests from peers.
 */
public final class PairingGroupService extends GidPublisherFsm implements GroupChangeListener {
    public static final NoOpListener NO_OP_CALLBACKS = new NoOpListener();

    public PairingSession pairingSession;

    public PairingKeyBundle pairingKeys;

    // ──────────────────────────────────────────────────────────────────────────
    // State
    // ──────────────────────────────────────────────────────────────────────────

    // Pending binding requests, keyed by peer UUID.
    public final HashMap<String, Object> pendingPeers = new HashMap<>();

    /**
     * Uptime-based deadline compared against SystemClock.uptimeMillis. The timeout fires no
     * earlier than 10 s after it, retries are posted 10 s before it, and canRetry allows retries
     * only while it is still ahead. At 0, only the RETRIEVING_SECRET state keeps canRetry true.
     */
    public long deadlineMillis = 0;
    /**
     * Only canRetry reads this count, and it allows retries for counts 0 through 4.
     */
    public int failureCount = 0;
    /**
     * Posted by rescheduleTimeout, which always removes the previous posting first, and cancelled
     * in releaseResources.
     */
    public final StateTransitionTask timeoutTask = new StateTransitionTask(this, (byte) 0);

    /**
     * Chooses the scheduleRetry branch: when set, the retry task is posted or run at once; when
     * clear, any pending retry is cancelled.
     */
    public boolean retryScheduled;
    /**
     * Cancelled in tearDownFsm, and by scheduleRetry when no retry is wanted.
     */
    public final StateTransitionTask retryTask = new StateTransitionTask(this, (byte) 1);
    /**
     * Stamped by every JOIN_GROUP_REQUEST, valid or not; rescheduleTimeout keeps the timeout at
     * least 60 s past this time.
     */
    public long lastRequestMillis = 0;

    public final StateTransitionTask idleTask = new StateTransitionTask(this, (byte) 2);

    /**
     * Whether the session manager has started this publisher; secret retrieval begins only then.
     */
    public boolean started;

    /**
     * The superclass setup runs first, then enter-listeners are added for the retrieved and
     * retrieving secret states, tagged 3 and 4 so they differ from the tags 0 to 2 used for the
     * camera-state listeners.
     */
    @Override
    public final void initSecretFsm() {
        super.initSecretFsm();
        secretFsm.onEnter(SecretState.SECRET_RETRIEVED,
                new StateListener2(this, (byte) 3));
        secretFsm.onEnter(SecretState.RETRIEVING_SECRET,
                new StateListener2(this, (byte) 4));
    }

    @Override
    public final void initFsm() {
        super.initFsm();
        // onStart and onStop move the machine into RUNNING and OUTAGE, which trigger these
        // listeners.
        fsm.onEnter(CameraState.RUNNING, new StateListener2(this, (byte) 0));
        fsm.onEnter(CameraState.OUTAGE, new StateListener2(this, (byte) 1));
        fsm.onEnter(CameraState.FAILED, new StateListener2(this, (byte) 2));
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Composition notifications
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public final void onReconnected() {
        if (fsm != null) {
            final Enum<?> state = fsm.state;
            // The hello is sent only when the current state has code 2; a null state or any other
            // code does nothing.
            if (state != null && ((CameraState) state).code == 2) {
                sendHello();
            }
        }
    }

    @Override
    public final void onConnectionReady() {
        if (fsm != null) {
            final Enum<?> state = fsm.state;
            // Same check as onReconnected, so either notification resends the hello in that state.
            if (state != null && ((CameraState) state).code == 2) {
                sendHello();
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Internal
    // ──────────────────────────────────────────────────────────────────────────

    private void sendHello() {
        // Both the key bundle and its shared secret must exist; otherwise no hello goes out, and
        // the next chance is a later connection notification or PEER_CONNECTED event.
        final var bundle = this.pairingKeys;
        if (bundle == null) {
            log.warn("sendHello() called but bundle is null");
            return;
        }
        // getSharedSecret() may be null while the v1 RSA key is still being generated.
        final var sharedSecret = bundle.getSharedSecret();
        if (sharedSecret == null) return;
        forwardMessage(CryptoUtil.wrapPayload(AntiTamperUtil.buildBindingHello(bundle, sharedSecret)));
    }

    @Override
    public final void onStart() {
        fsm.setState(CameraState.RUNNING);
    }

    @Override
    public final void onStop() {
        fsm.setState(CameraState.OUTAGE);
    }

    @Override
    public final void releaseResources() {

        // Cancel all pending binding requests
        if (!pendingPeers.isEmpty()) {
            // Each pending UUID is also registered in the recorder state, so it is removed there
            // before the map is cleared; otherwise those upserted requests would stay in the
            // recorder state.
            for (var uuid : pendingPeers.keySet()) {
                BmApp.app.getRecorderState().remove(uuid);
            }
            pendingPeers.clear();
        }
        // The request timeout is cancelled before the superclass releases the rest.
        BmApp.uiHandler.removeCallbacks(timeoutTask);
        super.releaseResources();
    }

    @Override
    public final void tearDownFsm() {
        // Closing and nulling the bundle makes sendHello and both request handlers ignore later
        // input, since each checks for a null bundle.
        if (pairingKeys != null) {
            pairingKeys.close();
            pairingKeys = null;
        }
        ((SecretHolder) currentState).reset();
        // Cancels any retry posted by scheduleRetry.
        BmApp.uiHandler.removeCallbacks(retryTask);
        super.tearDownFsm();
    }

    // ──────────────────────────────────────────────────────────────────────────
    // peer helpers
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public final void handleMessage(PairingMessage msg) {
        final var mt = msg.getType();
        if (mt == BindingMessageType.JOIN_GROUP_REQUEST) {
            // Every JOIN_GROUP_REQUEST pushes the timeout back before it is validated, even one
            // that is later rejected.
            lastRequestMillis = SystemClock.uptimeMillis();
            rescheduleTimeout();
            // A pairing request selects the v2 exchange; without one, the message is treated as a
            // v1 request, which needs the bundle's shared secret, and that secret may not exist
            // yet.
            if (msg.hasPairingRequest()) {
                handlePairingRequest(msg);
            } else {
                // v1 RSA path.
                final var ps = pairingKeys;
                if (ps == null) {
                    log.warn("ignoring JOIN_GROUP_REQUEST: no pairing key bundle");
                } else {
                    final var sharedSecret = ps.getSharedSecret();
                    if (sharedSecret == null) {
                        log.warn("ignoring JOIN_GROUP_REQUEST: v1 RSA key not yet ready");
                    } else {
                        handleJoinGroupRequest(msg.getBindingRequest(), sharedSecret);
                    }
                }
            }
        } else {
            log.warn("ignoring forbidden binding message " + mt + " appeared!");
        }
    }

    private void handlePairingRequest(PairingMessage msg) {
        final var ps = pairingKeys;
        if (ps == null) {
            log.warn("ignoring PAIRING_REQUEST: no pairing key bundle");
            return;
        }

        final var pr = msg.getPairingRequest();
        final var device = pr.getDeviceInfo();

        // Both key fields are optional in the message; an absent field becomes null, so a single
        // check rejects either.
        final byte[] reqX25519Pub = pr.hasReqX25519PubKey() ? pr.getReqX25519PubKey().toByteArray() : null;
        final byte[] kemCiphertext = pr.hasKemCiphertext() ? pr.getKemCiphertext().toByteArray() : null;

        if (reqX25519Pub == null || kemCiphertext == null) {
            log.warn("ignoring invalid PAIRING_REQUEST (missing key material)");
            return;
        }
        // X25519 public keys are 32 bytes, and the ciphertext must have exactly the one accepted
        // length, so malformed sizes stop before any key work.
        if (reqX25519Pub.length != 32) {
            log.warn("ignoring PairingRequest: wrong reqX25519Pub length " + reqX25519Pub.length);
            return;
        }
        if (kemCiphertext.length != 1088) {
            log.warn("ignoring PairingRequest: wrong kemCiphertext length " + kemCiphertext.length);
            return;
        }

        byte[] sessionMasterKey;
        byte[] rawTranscript;
        try {
            // Two secrets are combined: an X25519 agreement between the host private key and the
            // peer's public key, and an ML-KEM decapsulation of the peer's ciphertext with the
            // local private key. deriveKey mixes both with the bundle's random nonce into the
            // session master key.
            var xOut = new X25519PublicKeyParameters(reqX25519Pub, 0);
            byte[] ss3 = CryptoUtil.calculateAgreement(
                    (X25519PrivateKeyParameters) pairingKeys.hostKeyPair.second, xOut);
            MLKEMPrivateKeyParameters kemPrivateKey = (MLKEMPrivateKeyParameters) pairingKeys.localKeyPair.second;
            byte[] ss4 = new MLKEMExtractor(kemPrivateKey).extractSecret(kemCiphertext);
            // If derivation throws, both secrets are zeroed before rethrowing and the outer catch
            // logs and drops the request; on success they are zeroed right after use.
            try {
                sessionMasterKey = PairingCrypto.deriveKey(ss3, ss4, pairingKeys.randomNonce);
            } catch (Throwable e) {
                PairingCrypto.wipe(ss4);
                Arrays.fill(ss3, (byte) 0);
                throw e;
            }
            Arrays.fill(ss4, (byte) 0);
            Arrays.fill(ss3, (byte) 0);
            final var keys = pairingKeys;
            // The transcript is built from the bundle's privateKeyBytes and mlKemSecret fields
            // plus the peer's key and ciphertext, and it travels with the callback.
            rawTranscript = PairingCrypto.buildTranscript(keys.privateKeyBytes, keys.mlKemSecret, reqX25519Pub, kemCiphertext);
        } catch (Exception e) {
            log.error("v2 key derivation failed", e);
            return;
        }

        final var keys = pairingKeys;
        // The digest covers the same inputs plus the random nonce and goes into the packet created
        // with kind 2 for the recorder state.
        byte[] ac = AntiTamperUtil.buildTranscriptDigest(
                keys.mlKemSecret, keys.privateKeyBytes, reqX25519Pub,
                keys.randomNonce, kemCiphertext);

        final var deviceUuid = device.getDeviceUuid();
        // A request from a UUID that is already pending is dropped, so the first callback stays in
        // place. A new callback is stored locally and upserted into the recorder state under the
        // same UUID.
        if (!pendingPeers.containsKey(deviceUuid)) {
            final var v2Callback = new DeviceBindingCallback(this, deviceUuid,
                    sessionMasterKey, rawTranscript);
            pendingPeers.put(deviceUuid, v2Callback);
            final var rs = BmApp.app.getRecorderState();
            final var bindingRequest2 = PacketUtils.createPacket(device, 2, ac);
            rs.upsert(bindingRequest2, v2Callback, false);
        }
    }


    private void handleJoinGroupRequest(BindingRequest binding, PairingContext ps) {
        DeviceInfo device = binding.getDeviceInfo();

        // check version of encryption
        int encVer = device.hasSupportedEncryptionVersion() ? device.getSupportedEncryptionVersion() : 0;
        // A missing encryption version counts as 0, and any value of 0 or less rejects the peer.
        if (encVer <= 0) {
            log.warn("ignoring binding request from peer without encryption support");
            return;
        }


        // check signature of AC
        byte[] requestorPubKeyBytes = binding.hasRequestorPublicKey() ? binding.getRequestorPublicKey().toByteArray() : null;
        // Any null result from parsing rejects the request before any code is computed.
        final PublicKey xpk = AntiTamperUtil.parsePublicKey(requestorPubKeyBytes);
        if (xpk == null) {
            log.warn("ignoring invalid binding request (requestor public key missing)");
            return;
        }

        // The anti-tamper code is recomputed locally from the bundle's public key, the random
        // nonce and the requestor's key. The requestor's signature is therefore checked over the
        // value this side expects, not over a value the peer supplies.
        byte[] xac = AntiTamperUtil.computeAntiTamperCode(ps.publicKey, ps.publicKeyBytes, this.pairingKeys.randomNonce, requestorPubKeyBytes);
        if (xac == null) {
            log.warn("failed to calculate anti-tamper code, ignore join group request.");
            return;
        }

        byte[] antitamperBytes = binding.hasAntiTamperCodeSignedByRequestor() ? binding.getAntiTamperCodeSignedByRequestor().toByteArray() : null;
        // An absent or empty signature is rejected without calling verifySignature.
        if (antitamperBytes == null || antitamperBytes.length == 0 ||
                !CameraUtils.verifySignature(xpk, xac, antitamperBytes)) {
            log.warn("ignoring binding request (anti-tamper code signature verification failed)");
            return;
        }


        // OK, so this is a valid peer. Add it to the pending peers.
        final String deviceUuid = device.getDeviceUuid();
        // Same duplicate rule as the v2 path; v1 entries use packet kind 1 and keep the requestor
        // key in their callback.
        if (!pendingPeers.containsKey(deviceUuid)) {
            final BindingCallback peerCb = new BindingCallback(this, deviceUuid, xpk);
            pendingPeers.put(deviceUuid, peerCb);

            final SubscriptionStore2 rs = BmApp.app.getRecorderState();
            rs.upsert(
                    PacketUtils.createPacket(device, 1, xac),
                    peerCb,
                    false);
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Peer / callbacks
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public final void onEvent(PeerEvent2 ev) {
        PeerEvent type = ev.getType();

        if (type == PeerEvent.PEER_DISCONNECTED) {
            // The peer id arrives as two longs and is rebuilt into the UUID string form used as
            // the pendingPeers key; the recorder entry is removed only if a pending entry existed.
            String peerUuid = new UUID(ev.getPeerIdM(), ev.getPeerIdL()).toString();
            if (pendingPeers.remove(peerUuid) != null) {
                // Cancel the pending binding request of this peer
                BmApp.app.getRecorderState().remove(peerUuid);
            }
        } else if (type == PeerEvent.PEER_CONNECTED) {
            // Repeats the sendHello logic so a newly connected peer gets the hello; nothing is
            // sent while the bundle or its shared secret is missing.
            final var bundle = this.pairingKeys;
            if (bundle == null) {
                log.warn("sendHello() called but bundle is null");
                return;
            }
            // getSharedSecret() may be null while the v1 RSA key is still being generated.
            final var sharedSecret = bundle.getSharedSecret();
            if (sharedSecret == null) return;
            forwardMessage(CryptoUtil.wrapPayload(AntiTamperUtil.buildBindingHello(bundle, sharedSecret)));
        }
    }

    /**
     * The timeout fires at the later of deadlineMillis + 10 s and lastRequestMillis + 60 s,
     * measured from now and floored at 0. Example: deadline 100000, last request 95000 and now
     * 96000 give max(110000, 155000) − 96000 = 59000 ms.
     */
    public final void rescheduleTimeout() {
        final Handler uh = BmApp.uiHandler;
        final StateTransitionTask task = this.timeoutTask;
        uh.removeCallbacks(task);

        // With the connection closed, the old posting is still removed but nothing new is posted.
        if (connection.isOpen()) {
            final var now = SystemClock.uptimeMillis();
            long delay = deadlineMillis;
            delay += 10_000;
            long guard = lastRequestMillis + 60_000;
            delay = Math.max(delay, guard);
            delay = Math.max(0, delay - now);
            uh.postDelayed(task, delay);
        }
    }

    /**
     * Client errors and incompatible versions never retry. Any other error retries only while
     * failureCount is at most 4 and either the deadline is still ahead or the secret is still
     * being retrieved. Example: deadline 50000 at uptime 40000 with failureCount 2 allows a retry.
     */
    public final boolean canRetry(ConnectionError error) {
        return error != ConnectionError.CLIENT_ERROR
                && error != ConnectionError.INCOMPATIBLE_VERSION
                && failureCount <= 4
                && (
                deadlineMillis > SystemClock.uptimeMillis()
                || secretFsm.state == SecretState.RETRIEVING_SECRET
        );
    }

    /**
     * A scheduled retry runs 10 s before deadlineMillis. With deadline 50000 and now 30000 it is
     * posted after 10000 ms; with deadline 35000 the delay is −5000, so the task runs immediately
     * on the calling thread.
     */
    public final void scheduleRetry() {
        final var uh = BmApp.uiHandler;
        if (retryScheduled) {
            final var now = SystemClock.uptimeMillis();
            long delay = deadlineMillis - now;
            delay -= 10_000;
            if (delay > 0) {
                uh.postDelayed(retryTask, delay);
            } else {
                retryTask.run();
            }
        } else {
            uh.removeCallbacks(retryTask);
        }
    }

}
