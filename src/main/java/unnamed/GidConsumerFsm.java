/*
 * Runs the joining side of group pairing. subscribeGid asks the key provider for the secret of
 * groupId2, and handleMessage reacts to incoming pairing messages. A hello starts either a v2
 * hybrid X25519 and ML-KEM-768 exchange, whose session key and transcript wait in pendingKeys, or
 * a v1 exchange, whose peer key is kept in peerKeys by device UUID. A later access grant for this
 * device is opened with whichever of those exists, the result goes to the current state's
 * callbacks, and the machine stops.
 */
package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.security.PublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bouncycastle.crypto.params.MLKEMParameters;
import org.bouncycastle.crypto.params.MLKEMPublicKeyParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

public final class GidConsumerFsm extends GidPublisherFsm {

    /**
     * Shared by every instance; it is returned as the starting state and restored by onResult when
     * startServer is set.
     */
    public static final NoOpCallbacks idleState = new NoOpCallbacks();
    /**
     * Filled by v1 hellos and read by v1 grants, with every access synchronized on the map.
     */
    public final HashMap<String, PublicKey> peerKeys = new HashMap<String, PublicKey>();
    public String groupId2;
    public boolean startServer;
    /**
     * Holds the v2 session key (first) and transcript (second) between the hello and the grant.
     * While it is non-null, further hellos are ignored, and the grant clears it.
     */
    public KeyMaterial pendingKeys;
    /** Whether the consumer still waits for secret retrieval to begin; cleared once it has. */
    public boolean waitingForSecret;
    /** Source of the code in groupId2; invalidated when the server knows no group for it. */
    public GroupIdProvider provider;
    /** Set when the request failed because the server knows no group for the code. */
    public boolean failed;

    @Override
    public final String getFsmName() {
        return "GidConsumerFsm";
    }

    // Requests the secret for the stored group ID.
    @Override
    public final void subscribeGid() {
        ContentInfoWrapper keyProvider = BmApp.app.keyProvider;
        String gid = groupId2;
        // The callback with id 9 receives the request's outcome, and groupId2 is read at the
        // moment this runs.
        TaskCallback requestCallback = new TaskCallback(this, (byte) 9);
        keyProvider.sendRequest(new SecretRequest(gid, (byte) 0), requestCallback);
    }

    @Override
    public final State initialState() {
        return idleState;
    }

    @Override
    public final void handleMessage(PairingMessage message) {
        // Ordinal 0 is a hello and ordinal 2 is an access grant; any other type falls out of the
        // switch with no effect.
        switch (message.getType().ordinal()) {
            case 0:
                if (pendingKeys != null) {
                    // Already have pending keys — ignore duplicate hello
                    break;
                }
                final var hello = message.getPairingKeyMessage();
                // A hello that carries our own listener public key is reported through onError
                // with its device UUID and then dropped.
                if (java.util.Arrays.equals(hello.getOwnerPublicKey().toByteArray(), this.listener.publicKeyBytes)) {
                    ((GroupSecretCallbacks) currentState).onError(hello.getDeviceUuid());
                    return;
                }
                // v2 path: X25519 + ML-KEM-768 handshake
                if (message.hasPairingHello()) {
                    // The v2 fields are optional, so each absent one becomes null and the hello is
                    // rejected below.
                    PairingInfo info = message.getPairingHello();
                    Logger2 l = log;
                    byte[] consumerX25519 = info.hasOwnerX25519PubKey() ? info.getOwnerX25519PubKey().toByteArray() : null;
                    byte[] consumerKemPub = info.hasOwnerKemPubKey() ? info.getOwnerKemPubKey().toByteArray() : null;
                    byte[] salt = info.hasOwnerRandom() ? info.getOwnerRandom().toByteArray() : null;
                    if (consumerX25519 != null && consumerKemPub != null && salt != null) {
                        // Only exactly 32, 1184 and 64 bytes are accepted; any other length is
                        // logged and dropped before any key object is built.
                        if (consumerX25519.length == 32
                                && consumerKemPub.length == 1184
                                && salt.length == 64) {
                            // X25519 ECDH
                            byte[] providerX25519Pub;
                            byte[] providerKemCt;
                            byte[] transcript;
                            byte[] sessionKey;
                            try {
                                ObjectPair x25519Pair = CryptoUtil.generateX25519KeyPair();
                                providerX25519Pub = ((X25519PublicKeyParameters) x25519Pair.first).getEncoded();
                                byte[] label = PairingCrypto.keyLabel;

                                // ML-KEM-768
                                KeyMaterial kemResult = PairingCrypto.encapsulate(
                                        new MLKEMPublicKeyParameters(MLKEMParameters.ml_kem_768, consumerKemPub));
                                // first is the ciphertext returned to the peer, and second is the
                                // shared secret that only feeds key derivation.
                                byte[] kemSharedSecret = kemResult.second;
                                providerKemCt = kemResult.first;

                                // X25519 shared secret
                                byte[] x25519Secret = CryptoUtil.computeSharedSecret(
                                        (X25519PrivateKeyParameters) x25519Pair.second,
                                        new X25519PublicKeyParameters(consumerX25519, 0));
                                // If derivation throws, both shared secrets are wiped before
                                // rethrowing. The outer catch then logs and returns with
                                // pendingKeys still null, so a later hello can retry.
                                try {
                                    sessionKey = PairingCrypto.deriveKey(x25519Secret, kemSharedSecret, salt);
                                } catch (Throwable e) {
                                    Arrays.fill(x25519Secret, (byte) 0);
                                    PairingCrypto.wipe(kemResult.second);
                                    throw e;
                                }
                                Arrays.fill(x25519Secret, (byte) 0);
                                Arrays.fill(kemSharedSecret, (byte) 0);

                                // The transcript orders the peer's X25519 key, the peer's KEM key,
                                // our X25519 key and then the ciphertext, and it is stored with
                                // the session key for unsealing the grant.
                                transcript = PairingCrypto.buildTranscript(
                                        consumerX25519, consumerKemPub, providerX25519Pub, providerKemCt);
                            } catch (Exception e) {
                                l.error("v2 key derivation failed in handlePairingHello", e);
                                return;
                            }

                            // Uses a different argument order from the transcript and also covers
                            // the salt; it goes to the state callback as message kind 2.
                            byte[] confirmation = AntiTamperUtil.buildTranscriptDigest(
                                    consumerKemPub, consumerX25519, providerX25519Pub, salt, providerKemCt);

                            // Kept for decrypting the access grant
                            pendingKeys = new KeyMaterial(sessionKey, transcript);

                            ((GroupSecretCallbacks) currentState).onMessage(2, confirmation);
                            // The reply carries our ephemeral X25519 public key and the KEM
                            // ciphertext, which the peer needs to derive the same session key.
                            forwardMessage(CryptoUtil.wrapPayload(
                                    AntiTamperUtil.buildJoinRequest(providerX25519Pub, providerKemCt)));
                            return;
                        }
                        l.warn("ignoring invalid PairingHello (wrong key/random lengths)");
                        return;
                    }
                    l.warn("ignoring invalid PairingHello (missing key material)");
                    return;
                }
                // v1 path: feature-negotiated KeyHello
                int negotiatedLevel = hello.hasOwnerEncryptionVersion() ? hello.getOwnerEncryptionVersion() : 0;
                if (negotiatedLevel < 1) {
                    ((GroupSecretCallbacks) currentState).onGidReceived(hello.getDeviceUuid());
                    return;
                }
                String deviceUuid = hello.hasDeviceUuid() ? hello.getDeviceUuid() : null;
                final byte[] peerKeyBytes = hello.hasOwnerPublicKey() ? hello.getOwnerPublicKey().toByteArray() : null;
                PublicKey key = peerKeyBytes != null
                        ? AntiTamperUtil.parsePublicKey(peerKeyBytes) : null;
                byte[] providerRandom = hello.hasOwnerRandom() ? hello.getOwnerRandom().toByteArray() : null;

                // A missing key, random or device UUID falls through to onGidReceived, the same as
                // an unencrypted hello.
                if (key != null && providerRandom != null && deviceUuid != null) {
                    // aesKey is derived from the peer key, its raw bytes, the peer random and our
                    // public key. It goes into the reply with our key pair and is passed to the
                    // callback as kind 1.
                    byte[] aesKey = AntiTamperUtil.computeAntiTamperCode(key, peerKeyBytes, providerRandom, this.listener.publicKeyBytes);
                    synchronized (peerKeys) {
                        peerKeys.put(deviceUuid, key);
                    }
                    final var pc = this.listener;
                    var respondHello = AntiTamperUtil.buildJoinGroupRequest(
                            negotiatedLevel, pc.publicKeyBytes, pc.privateKey, aesKey);
                    forwardMessage(CryptoUtil.wrapPayload(respondHello));
                    ((GroupSecretCallbacks) currentState).onMessage(1, aesKey);
                    break;
                }
                ((GroupSecretCallbacks) currentState).onGidReceived(hello.getDeviceUuid());
                break;
            case 2:
                DeviceAccessGrant accessGrant = message.getAccessGrant();
                // The target ID arrives as two longs, most significant bits first.
                UUID deviceId = new UUID(accessGrant.getTargetIdM(), accessGrant.getTargetIdL());
                this.log.debug("my device ID: " + BmApp.settings.peerId + ", received device ID: " + deviceId);
                // A grant for another device is skipped without stopping the machine, so the grant
                // meant for us can still arrive.
                if (!BmApp.settings.peerId.equals(deviceId)) {
                    break;
                }
                if (accessGrant.getAccepted()) {
                    KeyMaterial tentativeKeys = this.pendingKeys;
                    // Cleared before use, so a session key serves one grant only.
                    this.pendingKeys = null;
                    GroupSecret groupSecret;
                    if (tentativeKeys != null) {
                        // v2: use pending keys
                        try {
                            groupSecret = AntiTamperUtil.unsealGroupSecret(
                                    accessGrant, tentativeKeys.first, tentativeKeys.second);
                        } finally {
                            byte[] sessionKey = tentativeKeys.first;
                            byte[] label = PairingCrypto.keyLabel;
                            Arrays.fill(sessionKey, (byte) 0);
                        }
                    } else {
                        // v1: use the peer's stored public key
                        String peerDeviceId = accessGrant.hasDeviceUuid()
                                ? accessGrant.getDeviceUuid() : null;
                        // With no device UUID, or no stored key for it, the secret stays null.
                        PublicKey peerKey = null;
                        if (peerDeviceId != null) {
                            synchronized (peerKeys) {
                                peerKey = peerKeys.get(peerDeviceId);
                            }
                        }
                        groupSecret = peerKey != null
                                ? AntiTamperUtil.decryptGroupSecret(accessGrant, this.listener, peerKey) : null;
                    }
                    // When no secret was obtained, onStarted is reported instead of a successful
                    // secret.
                    if (groupSecret != null) {
                        ((GroupSecretCallbacks) currentState).onSecretReady(true, groupSecret);
                    } else {
                        ((GroupSecretCallbacks) currentState).onStarted();
                    }
                } else {
                    ((GroupSecretCallbacks) currentState).onSecretReady(false, null);
                }
                // Reached after every grant addressed to this device, whether accepted or refused.
                stopFsm();
                return;
        }
    }

    @Override
    public final void onResult(ConnectionError connectionError) {
        // When startServer is set, the state is reset to idle before the superclass handles the
        // error.
        if (startServer) {
            currentState = idleState;
        }
        super.onResult(connectionError);
    }

    @Override
    public final void initSecretFsm() {
        super.initSecretFsm();
        StateMachine abstractTask = secretFsm;
        // Handlers 0 and 1 run on entering SECRET_RETRIEVED and RETRIEVING_SECRET, and are added
        // after the superclass setup.
        abstractTask.onEnter(SecretState.SECRET_RETRIEVED, new StateEventHandler(this, (byte) 0));
        StateMachine abstractTask2 = secretFsm;
        abstractTask2.onEnter(SecretState.RETRIEVING_SECRET, new StateEventHandler(this, (byte) 1));
    }

    @Override
    public final void initFsm() {
        super.initFsm();
        StateMachine abstractTask = fsm;
        // Handlers 2 and 3 likewise attach to RUNNING and FAILED of the main machine.
        abstractTask.onEnter(CameraState.RUNNING, new StateEventHandler(this, (byte) 2));
        StateMachine abstractTask2 = fsm;
        abstractTask2.onEnter(CameraState.FAILED, new StateEventHandler(this, (byte) 3));
    }

}
