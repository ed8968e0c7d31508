/*
 * Netty inbound handler, shared by every channel of one LocalBindingServer, that runs the server
 * side of a join-group pairing. channelActive adds the channel to the server's pendingRequests
 * set, creates the shared PairingKeyBundle when no bundle exists, and pins that bundle to the
 * channel under serverKey; channelInactive undoes this and closes the bundle once no channel
 * remains. channelRead0 accepts only a join request and authenticates it either by a hybrid X25519
 * plus ML-KEM exchange (version 2) or by a signature over an anti-tamper code (version 1). Each
 * accepted request stores a KeyExchangeCallback under clientKey and hands the request to the UI
 * thread.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.crypto.kems.MLKEMExtractor;
import org.bouncycastle.crypto.params.MLKEMPrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

/**
 * Sharable means one instance serves many channels, so per-channel state lives in channel
 * attributes rather than in fields.
 */
@ChannelHandler.Sharable
class JoinGroupHandler extends SimpleChannelInboundHandler {
    public final LocalBindingServer owner;

    public JoinGroupHandler(LocalBindingServer localBindingServer) {
        this.owner = localBindingServer;
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Logger2 log = LocalBindingServer.logger;
        StringBuilder sb = new StringBuilder("channel ");
        sb.append(ctx.channel().hashCode());
        sb.append(": exception caught");
        log.error(sb.toString(), cause);
        ctx.close();
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) {
        Channel channel = ctx.channel();
        LocalBindingServer localBindingServer = this.owner;
        // The pendingRequests monitor guards both the set and owner.listener, so bundle creation
        // here and teardown in channelInactive cannot interleave.
        synchronized (localBindingServer.pendingRequests) {
            localBindingServer.pendingRequests.add(channel);
            if (localBindingServer.listener == null) {
                localBindingServer.listener = PairingKeyBundle.createBundle();
                PairingKeyBundle bundle = localBindingServer.listener;
                TaskDispatcher dispatcher = new TaskDispatcher(localBindingServer, (byte) 2);
                PairingContext currentKey;
                // The callback is installed and sharedSecret read under the bundle's monitor; a
                // secret that already exists is passed to the dispatcher right here so it is not
                // missed.
                synchronized (bundle) {
                    bundle.resultCallback = dispatcher;
                    currentKey = bundle.sharedSecret;
                }
                if (currentKey != null) {
                    dispatcher.accept(currentKey);
                }
            }
        }
        // Each channel keeps the bundle it joined with; channelRead0 reads it back from this
        // attribute.
        PairingKeyBundle pairingKeyBundle = this.owner.listener;
        channel.attr(LocalBindingServer.serverKey).set(pairingKeyBundle);
        // A null shared secret means no v1 key is sent at this point.
        PairingContext v1Key = pairingKeyBundle.getSharedSecret();
        if (v1Key != null) {
            LocalBindingServer.sendV1Key(channel, pairingKeyBundle, v1Key);
        }
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        Channel channel = ctx.channel();
        LocalBindingServer localBindingServer = this.owner;
        synchronized (localBindingServer.pendingRequests) {
            localBindingServer.pendingRequests.remove(channel);
            // Closing the bundle only when the last channel leaves lets concurrent requests share
            // it; clearing the field makes the next channelActive build a new one.
            if (localBindingServer.pendingRequests.isEmpty() && localBindingServer.listener != null) {
                localBindingServer.listener.close();
                localBindingServer.listener = null;
            }
        }
        // A pending request whose channel dropped is reported on the UI thread via DispatchTask,
        // and the attribute is cleared so a later inactive event finds nothing to report.
        KeyExchangeCallback keyExchangeCallback = (KeyExchangeCallback) channel.attr(LocalBindingServer.clientKey).get();
        if (keyExchangeCallback != null) {
            BmApp.uiHandler.post(new DispatchTask(this, keyExchangeCallback, (byte) 0));
            channel.attr(LocalBindingServer.clientKey).set(null);
        }
        ctx.close();
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, Object msg) {
        PairingMessage message = (PairingMessage) msg;
        byte[] peerPublicKey;
        BindingMessageType type = message.getType();
        Channel channel = ctx.channel();
        PairingKeyBundle pairingKeyBundle = (PairingKeyBundle) channel.attr(LocalBindingServer.serverKey).get();
        // Only the constant with ordinal 1 is accepted; reordering BindingMessageType would change
        // which message passes.
        if (type.ordinal() != 1) {
            ctx.close();
            return;
        }
        // Null when channelActive did not attach a bundle to this channel.
        if (pairingKeyBundle == null) {
            Logger2 log = LocalBindingServer.logger;
            StringBuilder sb = new StringBuilder("channel ");
            sb.append(channel.hashCode());
            sb.append(": JOIN_GROUP_REQUEST without bundle");
            log.warn(sb.toString());
            ctx.close();
            return;
        }
        // The bundle's nonce feeds both paths: key derivation in version 2 and the anti-tamper
        // code in version 1.
        byte[] nonce = pairingKeyBundle.randomNonce;
        // A PairingRequest selects version 2; without one the message falls through to the version
        // 1 BindingRequest checks.
        if (message.hasPairingRequest()) {
            PairingRequest pairingRequest = message.getPairingRequest();
            DeviceInfo deviceInfo = pairingRequest.getDeviceInfo();
            if (pairingRequest.hasReqX25519PubKey()) {
                peerPublicKey = pairingRequest.getReqX25519PubKey().toByteArray();
            } else {
                peerPublicKey = null;
            }
            byte[] kemCiphertext = pairingRequest.hasKemCiphertext() ? pairingRequest.getKemCiphertext().toByteArray() : null;
            // Both the X25519 key and the KEM ciphertext are required; if either is absent the
            // channel closes.
            if (peerPublicKey != null && kemCiphertext != null) {
                // 32 bytes is the X25519 public key size read by X25519PublicKeyParameters(bytes,
                // 0); the ciphertext must be exactly 1088 bytes before it reaches the extractor.
                if (peerPublicKey.length != 32) {
                    Logger2 log = LocalBindingServer.logger;
                    StringBuilder sb = new StringBuilder("channel ");
                    sb.append(channel.hashCode());
                    sb.append(": invalid PairingRequest (bad X25519 key length)");
                    log.warn(sb.toString());
                    ctx.close();
                    return;
                } else if (kemCiphertext.length != 1088) {
                    Logger2 log = LocalBindingServer.logger;
                    StringBuilder sb = new StringBuilder("channel ");
                    sb.append(channel.hashCode());
                    sb.append(": invalid PairingRequest (bad KEM ciphertext length)");
                    log.warn(sb.toString());
                    ctx.close();
                    return;
                } else {
                    byte[] mlKemSecret;
                    byte[] privateKeyBytes;
                    byte[] sessionKey;
                    byte[] transcriptHash;
                    try {
                        X25519PublicKeyParameters x25519PublicKeyParameters = new X25519PublicKeyParameters(peerPublicKey, 0);
                        ObjectPair hostKeyPair = pairingKeyBundle.hostKeyPair;
                        mlKemSecret = pairingKeyBundle.mlKemSecret;
                        privateKeyBytes = pairingKeyBundle.privateKeyBytes;
                        // Hybrid secret: one half comes from X25519 with the host private key, the
                        // other from decapsulating the ciphertext with the bundle's ML-KEM private
                        // key; deriveKey combines both with the nonce.
                        byte[] x25519Secret = CryptoUtil.x25519Agree((X25519PrivateKeyParameters) hostKeyPair.second, x25519PublicKeyParameters);
                        MLKEMPrivateKeyParameters kemPrivateKey = (MLKEMPrivateKeyParameters) pairingKeyBundle.localKeyPair.second;
                        byte[] kemSecret = new MLKEMExtractor(kemPrivateKey).extractSecret(kemCiphertext);
                        try {
                            sessionKey = PairingCrypto.deriveKey(x25519Secret, kemSecret, nonce);
                        } catch (Throwable th) {
                            PairingCrypto.wipe(kemSecret);
                            Arrays.fill(x25519Secret, (byte) 0);
                            throw th;
                        }
                        Arrays.fill(kemSecret, (byte) 0);
                        Arrays.fill(x25519Secret, (byte) 0);
                        // The transcript hash binds the bundle values to this peer's key and
                        // ciphertext, and travels with the session key in the callback.
                        transcriptHash = PairingCrypto.buildTranscript(privateKeyBytes, mlKemSecret, peerPublicKey, kemCiphertext);
                    } catch (Exception e) {
                        Logger2 log = LocalBindingServer.logger;
                        StringBuilder sb = new StringBuilder("channel ");
                        sb.append(channel.hashCode());
                        sb.append(": v2 key derivation failed");
                        log.error(sb.toString(), e);
                        ctx.close();
                        return;
                    }
                    // Version 2 packet; its deviceUuid ties the callback to the requesting device.
                    Result request = PacketUtils.createPacket(deviceInfo, 2, AntiTamperUtil.buildTranscriptDigest(mlKemSecret, privateKeyBytes, peerPublicKey, nonce, kemCiphertext));
                    KeyExchangeCallback keyExchangeCallback = new KeyExchangeCallback(ctx, request.deviceUuid, sessionKey, transcriptHash, (byte) 1);
                    // Stored before posting so channelInactive can still find and report the
                    // callback if the channel drops before the UI acts.
                    channel.attr(LocalBindingServer.clientKey).set(keyExchangeCallback);
                    BmApp.uiHandler.post(new DispatchRunnable3(this, request, keyExchangeCallback, (byte) 1));
                    return;
                }
            } else {
                Logger2 log = LocalBindingServer.logger;
                StringBuilder sb = new StringBuilder("channel ");
                sb.append(channel.hashCode());
                sb.append(": invalid PairingRequest (missing key material)");
                log.warn(sb.toString());
                ctx.close();
                return;
            }
        }
        // Version 1 needs the bundle's shared secret; without it the request cannot be checked.
        PairingContext v1Key = pairingKeyBundle.getSharedSecret();
        if (v1Key == null) {
            Logger2 log = LocalBindingServer.logger;
            StringBuilder sb = new StringBuilder("channel ");
            sb.append(channel.hashCode());
            sb.append(": JOIN_GROUP_REQUEST without v1 RSA key");
            log.warn(sb.toString());
            ctx.close();
            return;
        }
        BindingRequest bindingRequest = message.getBindingRequest();
        DeviceInfo deviceInfo = bindingRequest.getDeviceInfo();
        // An absent supportedEncryptionVersion counts as 0, and anything not above 0 skips to the
        // rejection at the end; for example a device reporting version 0 is closed with the
        // public-key-missing message.
        if ((deviceInfo.hasSupportedEncryptionVersion() ? deviceInfo.getSupportedEncryptionVersion() : 0) > 0) {
            // A missing key is passed on as null; a null parse result is treated as a missing or
            // malformed key.
            byte[] requestorKey = bindingRequest.hasRequestorPublicKey() ? bindingRequest.getRequestorPublicKey().toByteArray() : null;
            PublicKey publicKey = AntiTamperUtil.parsePublicKey(requestorKey);
            if (publicKey == null) {
                Logger2 log = LocalBindingServer.logger;
                StringBuilder sb = new StringBuilder("channel ");
                sb.append(channel.hashCode());
                sb.append(": invalid binding request (requestor public key missing)");
                log.warn(sb.toString());
                ctx.close();
                return;
            }
            // The server recomputes the anti-tamper code from its own v1 key, the nonce and the
            // requestor's key; the requestor's signature must be over this exact value.
            byte[] antiTamperCode = AntiTamperUtil.computeAntiTamperCode(v1Key.publicKey, v1Key.publicKeyBytes, nonce, requestorKey);
            if (antiTamperCode == null) {
                Logger2 log = LocalBindingServer.logger;
                StringBuilder sb = new StringBuilder("channel ");
                sb.append(channel.hashCode());
                sb.append(": invalid binding request (failed to calculate anti-tamper code)");
                log.warn(sb.toString());
                ctx.close();
                return;
            }
            byte[] signature = bindingRequest.hasAntiTamperCodeSignedByRequestor() ? bindingRequest.getAntiTamperCodeSignedByRequestor().toByteArray() : null;
            // A null or empty signature fails without calling verifySignature; otherwise the
            // verification result decides.
            if (signature != null && signature.length != 0 ? !CameraUtils.verifySignature(publicKey, antiTamperCode, signature) : true) {
                Logger2 log = LocalBindingServer.logger;
                StringBuilder sb = new StringBuilder("channel ");
                sb.append(channel.hashCode());
                sb.append(": invalid binding request (anti-tamper code signature verification failed)");
                log.warn(sb.toString());
                ctx.close();
                return;
            }
            // Version 1 packet carrying the anti-tamper code; the callback holds the requestor's
            // key and the v1 key.
            Result request = PacketUtils.createPacket(deviceInfo, 1, antiTamperCode);
            KeyExchangeCallback keyExchangeCallback = new KeyExchangeCallback(ctx, request.deviceUuid, publicKey, v1Key, (byte) 0);
            channel.attr(LocalBindingServer.clientKey).set(keyExchangeCallback);
            BmApp.uiHandler.post(new DispatchRunnable3(this, request, keyExchangeCallback, (byte) 0));
            return;
        }
        Logger2 log = LocalBindingServer.logger;
        StringBuilder sb = new StringBuilder("channel ");
        sb.append(channel.hashCode());
        sb.append(": invalid binding request (requestor public key missing)");
        log.warn(sb.toString());
        ctx.close();
    }
}
