/*
 * Runs the client side of a pairing exchange over a Netty channel, tied to the protocol's current
 * ServerConnection. channelActive attaches the channel to the connection and sets its state to 2.
 * It closes at once when connectTimeout is not positive. In channelRead0, a type-0 message carries
 * either a v1 key message or a v2 hello; a valid one is answered with a join request and the
 * channel stays open. A type-2 access grant unseals the group secret, reports it to
 * connection.handshake and closes. Disconnects and exceptions reach the handshake as
 * PairingFailure values.
 */
package unnamed;

import android.os.Looper;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.net.ConnectException;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.crypto.params.MLKEMParameters;
import org.bouncycastle.crypto.params.MLKEMPublicKeyParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

/**
 * Binding handler for the pairing protocol.
 * Handles v1 (PairingKeyMessage) and v2 (PairingHello) messages and the final access grant.
 */
@ChannelHandler.Sharable
class BindingInboundHandler extends SimpleChannelInboundHandler {
    /**
     * The handler reads the connection from here on every event, so a null shows the attempt was
     * dropped in the meantime.
     */
    public final NettyProtocol protocol;

    public BindingInboundHandler(NettyProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) {
        protocol.logger.info("BINDING.channelConnected");
        Channel channel = ctx.channel();
        ServerConnection connection = protocol.connection;

        // A null connection means the attempt ended before the channel came up, so the channel is
        // closed without touching any connection state.
        if (connection == null) {
            protocol.logger.info("something wrong happened meanwhile, closing old connection");
            ctx.close();
        } else {
            connection.channel = channel;
            connection.state = 2;

            // The same connectTimeout value is later passed to buildJoinGroupRequest on the v1
            // path. Zero or below ends the connection here.
            if (connection.connectTimeout <= 0) {
                protocol.logger.warn("BINDING: owner does not support encryption, closing connection");
                ctx.close();
            }
        }
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        ServerConnection connection = protocol.connection;
        protocol.logger.info("BINDING.channelDisconnected (" + connection + ")");

        // Any disconnect while a connection is current is reported as SUDDEN_DISCONNECT. Closing
        // the channel fires channelInactive, so this can also follow this handler's own close
        // calls if the connection is still current.
        if (connection != null) {
            connection.handshake.onPairingError(PairingFailure.SUDDEN_DISCONNECT, null);
        }
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, Object msg) {
        PairingMessage pairingMessage = (PairingMessage) msg;
        ServerConnection connection = protocol.connection;
        if (connection != null) {
            PairingContext sessionParams = connection.session;

            // Dispatch is on the ordinal of the message type, so reordering that enum changes
            // which branch runs.
            switch (pairingMessage.getType().ordinal()) {
                case 0: {
                    // A type-0 message without a hello takes the v1 key-message path, and one with
                    // a hello takes the v2 path.
                    if (!pairingMessage.hasPairingHello()) {
                        // v1 path: PairingKeyMessage
                        PairingKeyMessage pkm = pairingMessage.getPairingKeyMessage();
                        String pairingPin = null;
                        // The device UUID is what the listener receives as the pin. It stays null
                        // when absent.
                        if (pkm.hasDeviceUuid()) pairingPin = pkm.getDeviceUuid();

                        byte[] ownerPubKey = null;
                        if (pkm.hasOwnerPublicKey()) ownerPubKey = pkm.getOwnerPublicKey().toBytes();

                        PublicKey publicKey = null;
                        if (ownerPubKey != null) publicKey = AntiTamperUtil.parsePublicKey(ownerPubKey);

                        byte[] ownerRnd = null;
                        if (pkm.hasOwnerRandom()) ownerRnd = pkm.getOwnerRandom().toBytes();

                        // If the random is missing, or no public key is obtained, nothing is sent
                        // and control falls through to the close at the end.
                        if (publicKey != null && ownerRnd != null) {
                            // The proof ties the owner's key and random to this side's session
                            // public key bytes. The same bytes go to the listener and into the
                            // join request, together with the session's private key.
                            byte[] bindingProof = AntiTamperUtil.computeAntiTamperCode(publicKey, ownerPubKey, ownerRnd, sessionParams.publicKeyBytes);
                            PairingListener pairingListener = (PairingListener) connection.listener.target;
                            // The listener is always called on the main thread: directly when
                            // already there, otherwise through a PairingInfoTask posted to the UI
                            // handler.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                pairingListener.onPairingInfo(pairingPin, 1, bindingProof);
                            } else {
                                BmApp.uiHandler.post(new PairingInfoTask(pairingListener, pairingPin, 1, bindingProof));
                            }

                            // The parsed key is kept for the access-grant step, where
                            // decryptGroupSecret uses it.
                            connection.serverPublicKey = publicKey;
                            PairingMessage accessRequest = AntiTamperUtil.buildJoinGroupRequest(connection.connectTimeout, sessionParams.publicKeyBytes, sessionParams.privateKey, bindingProof);
                            ctx.channel().writeAndFlush(accessRequest);
                            // Returning skips the final close, so the channel stays open for the
                            // grant.
                            return;
                        }
                    } else {
                        // v2 path: PairingHello
                        PairingInfo ph = pairingMessage.getPairingHello();
                        String pairingPin = null;
                        if (ph.hasDeviceUuid()) pairingPin = ph.getDeviceUuid();

                        byte[] hostX25519Pub = null;
                        if (ph.hasOwnerX25519PubKey()) hostX25519Pub = ph.getOwnerX25519PubKey().toBytes();

                        byte[] hostMlKemPub = null;
                        if (ph.hasOwnerKemPubKey()) hostMlKemPub = ph.getOwnerKemPubKey().toBytes();

                        byte[] ownerRnd = null;
                        if (ph.hasOwnerRandom()) ownerRnd = ph.getOwnerRandom().toBytes();

                        if (hostX25519Pub != null && hostMlKemPub != null && ownerRnd != null) {
                            // Exact lengths are required: 32 bytes for the X25519 key, 1184 for
                            // the ML-KEM-768 public key and 64 for the owner random. Any other
                            // length is logged and the channel closed.
                            if (hostX25519Pub.length == 32 &&
                                    hostMlKemPub.length == 1184 &&
                                    ownerRnd.length == 64) {

                                byte[] ourX25519Pub;
                                KeyMaterial encaps;
                                byte[] combinedKey;
                                byte[] clientHelloTranscript;
                                try {
                                    // Generate ephemeral client keys
                                    ObjectPair ephX25519Keys = CryptoUtil.generateX25519KeyPair();
                                    ourX25519Pub = ((X25519PublicKeyParameters) ephX25519Keys.first).getEncoded();

                                    // The result's first element is the ciphertext sent back to
                                    // the host, and its second is the shared secret that goes into
                                    // key derivation.
                                    encaps = PairingCrypto.encapsulate(
                                            new MLKEMPublicKeyParameters(MLKEMParameters.ml_kem_768, hostMlKemPub));

                                    // Derive combined key
                                    byte[] x25519Secret = CryptoUtil.x25519Agreement((X25519PrivateKeyParameters) ephX25519Keys.second,
                                            new X25519PublicKeyParameters(hostX25519Pub, 0));
                                    // The finally clears the X25519 secret and the KEM secret
                                    // whether or not deriveKey succeeds, leaving only combinedKey.
                                    try {
                                        combinedKey = PairingCrypto.deriveKey(x25519Secret, encaps.second, ownerRnd);
                                    } finally {
                                        Arrays.fill(x25519Secret, (byte) 0);
                                        PairingCrypto.wipe(encaps.second);
                                    }

                                    // The transcript covers both host keys, this side's X25519 key
                                    // and the ciphertext, in that order.
                                    clientHelloTranscript = PairingCrypto.buildTranscript(hostX25519Pub, hostMlKemPub, ourX25519Pub, encaps.first);
                                } catch (Exception e) {
                                    protocol.logger.error("BINDING: v2 key derivation failed in PairingHello", e);
                                    ctx.close();
                                    return;
                                }

                                // The proof shown to the user is a digest over the same keys and
                                // ciphertext, in a different argument order, plus the owner
                                // random.
                                byte[] pairingProof = AntiTamperUtil.buildTranscriptDigest(hostMlKemPub, hostX25519Pub, ourX25519Pub, ownerRnd, encaps.first);
                                PairingListener pairingListener = (PairingListener) connection.listener.target;
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    pairingListener.onPairingInfo(pairingPin, 2, pairingProof);
                                } else {
                                    BmApp.uiHandler.post(new PairingInfoTask(pairingListener, pairingPin, 2, pairingProof));
                                }

                                // Kept until the access grant arrives, the group secret is derived from it then.
                                connection.stats = new KeyMaterial(combinedKey, clientHelloTranscript);

                                // Send the client's X25519 public key and ML-KEM ciphertext
                                PairingMessage keyMsg = AntiTamperUtil.buildJoinRequest(ourX25519Pub, encaps.first);
                                ctx.channel().writeAndFlush(keyMsg);
                                return;
                            } else {
                                protocol.logger.warn("BINDING: invalid PairingHello (wrong key/random lengths)");
                            }
                        } else {
                            protocol.logger.warn("BINDING: invalid PairingHello (missing key material)");
                        }
                    }
                    break;
                }
                case 2: {
                    // Access grant: host accepted (or denied) pairing.
                    DeviceAccessGrant grant = pairingMessage.getAccessGrant();
                    // Taking the stored material and clearing the field first means a later grant
                    // on this connection finds null and goes the v1 way. A non-null value shows
                    // that a v2 hello was handled.
                    KeyMaterial noiseSession = connection.stats;
                    connection.stats = null;
                    GroupSecret groupSecret;
                    if (noiseSession != null) {
                        // v2 path: derive from the material kept on PairingHello
                        try {
                            groupSecret = AntiTamperUtil.unsealGroupSecret(grant, noiseSession.first, noiseSession.second);
                        } finally {
                            // The combined key is zeroed even when unsealing throws. That
                            // exception then leaves channelRead0 and is handled by exceptionCaught
                            // instead of the code below.
                            Arrays.fill(noiseSession.first, (byte) 0);
                        }
                    } else {
                        // v1 path
                        groupSecret = AntiTamperUtil.decryptGroupSecret(grant, sessionParams, connection.serverPublicKey);
                    }
                    // Accepted with a secret reports the secret. Accepted without one is
                    // VERIFICATION_FAILED. A denial reports a null secret. Unsealing runs before
                    // accepted is checked, so a denial still goes through that step.
                    if (grant.getAccepted()) {
                        if (groupSecret != null) {
                            connection.handshake.onSecretResult(groupSecret);
                        } else {
                            connection.handshake.onPairingError(PairingFailure.VERIFICATION_FAILED, null);
                        }
                    } else {
                        // Accepted=false — host denied access
                        connection.handshake.onSecretResult(null);
                    }
                    break;
                }
                default:
                    protocol.logger.warn("BINDING: unrecognized message received");
                    break;
            }
        } else {
            protocol.logger.info("ignoring response, this server connection shutdown meanwhile (user initiated)");
        }
        // Every message that does not take one of the two early returns ends the exchange here.
        ctx.close();
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ServerConnection connection = protocol.connection;
        if (connection == null) {
            protocol.logger.error("BINDING.exceptionCaught (" + connection + ") not notifying callback, because it's not active server connection anymore!", cause);
        } else {
            PairingFailure failure;
            // A CachedChannelException is reported as CONNECTION_TIMED_OUT with its cause dropped.
            // A ConnectException is reported as CONNECTION_FAILED with its cause kept, and any
            // other throwable as OTHER.
            if (cause instanceof CachedChannelException) {
                protocol.logger.info("BindingHandler.readTimedout (" + connection + ")");
                failure = PairingFailure.CONNECTION_TIMED_OUT;
                cause = null;
            } else if (cause instanceof ConnectException) {
                protocol.logger.info("BindingHandler.ConnectException (" + connection + ")");
                failure = PairingFailure.CONNECTION_FAILED;
            } else {
                failure = PairingFailure.OTHER;
            }
            connection.handshake.onPairingError(failure, cause);
        }
        // The context is closed whether or not the handshake was notified.
        ctx.close();
    }
}
