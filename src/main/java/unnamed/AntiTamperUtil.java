package unnamed;

import android.content.Context;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Builds and reads the pairing messages and computes the anti-tamper and transcript digests.
 */
abstract public class AntiTamperUtil {
    public static final Logger2 log = new Logger2(AntiTamperUtil.class);

    /**
     * @param pairingVersion the pairing version, must be positive
     * @param pwHash         optional hash added to the request
     * @param signingKey     the private key that is used for signing
     * @param code           the anti-tamper code
     * @return a {@link PairingMessage} which contains a {@link BindingRequest}
     */
    public static PairingMessage buildJoinGroupRequest(int pairingVersion, byte[] pwHash, PrivateKey signingKey, byte[] code) {
        Validate.isTrue(pairingVersion > 0);
        final byte[] signature = CameraUtils.sign(signingKey, code);

        final String deviceName = BmApp.settings.deviceName;
        final String uuid = BmApp.settings.peerId.toString();
        final AppServices localServices = AppServices.getInstance();

        final GeneratedMessageBuilder2 pairingMsgBuilder = CryptoUtil.newMessageBuilder(BindingMessageType.JOIN_GROUP_REQUEST);

        // Builders are created on first use and kept in AppServices, so later calls reuse the same
        // instance. deviceInfoBuilder is shared with buildJoinRequest.
        final BindingRequestBuilder requestBuilder =
                localServices.bindingRequestBuilder != null ? localServices.bindingRequestBuilder
                        : (localServices.bindingRequestBuilder = BindingRequest.newBuilder());
        requestBuilder.e();

        final EncryptionStateBuilder deviceInfoBuilder =
                localServices.deviceInfoBuilder != null ? localServices.deviceInfoBuilder
                        : (localServices.deviceInfoBuilder = DeviceInfo.newBuilder());
        deviceInfoBuilder.e();

        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setDeviceName(deviceName);
        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setDeviceUuid(uuid);
        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setProtocolVersion();
        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setSupportedEncryptionVersion(2);

        requestBuilder.f();
        ((BindingRequest) requestBuilder.l).setDeviceInfo((DeviceInfo) deviceInfoBuilder.c());

        // The group hash is optional and is sent only when given.
        if (pwHash != null) {
            requestBuilder.f();
            ((BindingRequest) requestBuilder.l).setGroupHash(sk.f(pwHash, 0, pwHash.length));
        }
        // The signed code is added only when sign returned one. Without it the request carries no
        // anti-tamper signature.
        if (signature != null) {
            requestBuilder.f();
            ((BindingRequest) requestBuilder.l).setAntiTamperCodeSignedByRequestor(sk.f(signature, 0, signature.length));
        }
        pairingMsgBuilder.f();
        ((PairingMessage) pairingMsgBuilder.l).setBindingRequest((BindingRequest) requestBuilder.c());

        return (PairingMessage) pairingMsgBuilder.c();
    }

    /**
     * @param isAccepted    true if the binding request is accepted, false otherwise.
     * @param reqKey        the requestor's public key
     * @param ctx           the pairing context whose private key signs the secret
     * @param requestorUuid the requestor's uuid
     * @return a {@link PairingMessage} which contains:
     * 1. the secret, encrypted with the requestor's public key
     * 2. the secret, signed with the private key of the pairing context
     */
    public static PairingMessage buildBindingResponse(
            boolean isAccepted, PublicKey reqKey, PairingContext ctx, UUID requestorUuid) {
        final String uuid = BmApp.settings.peerId.toString();
        // A rejected response carries only the two device uuids, with no secret and no signature.
        if (!isAccepted) {
            return CryptoUtil.buildBindingResponse(false, uuid, requestorUuid, null, null);
        }

        final GroupSecret secret = BmApp.secretsPrefs.secret;
        final byte[] secretBytes = secret.serialize().toByteArray();

        final byte[] encryptedBytes;
        final byte[] signature;
        try {
            // A single RSA doFinal takes input only up to a size set by the key. A larger
            // serialized secret fails here and the method returns null.
            final Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, reqKey);
            encryptedBytes = cipher.doFinal(secretBytes);
            // The signature covers the plaintext secret, which the requestor checks after
            // decrypting in decryptGroupSecret.
            signature = CameraUtils.sign(ctx.privateKey, secretBytes);
        } catch (GeneralSecurityException ignored) {
            ErrorReporter.report(new IllegalStateException("Failed to encrypt binding response"), null);
            return null;
        }

        return CryptoUtil.buildBindingResponse(true, uuid, requestorUuid,
                encryptedBytes, signature);
    }

    /**
     * v2 counterpart of {@link #buildBindingResponse}: seals the group secret with the given key
     * and transcript instead of RSA, and adds no signature.
     */
    public static PairingMessage buildSealedBindingResponse(boolean isAccepted, byte[] sealingKey,
            byte[] pairingTranscript, UUID requestorUuid) {
        final String uuid = BmApp.settings.peerId.toString();
        if (!isAccepted) {
            return CryptoUtil.buildBindingResponse(false, uuid, requestorUuid, null, null);
        }

        final GroupSecret secret = BmApp.secretsPrefs.secret;
        final byte[] secretBytes = secret.serialize().toByteArray();

        final byte[] sealedSecret;
        try {
            // unsealGroupSecret passes the same key and transcript to PairingCrypto.decrypt.
            sealedSecret = PairingCrypto.encrypt(sealingKey, secretBytes, pairingTranscript);
        } catch (Exception e) {
            ErrorReporter.report(new IllegalStateException("Failed to seal v2 binding response", e),
                    null);
            return null;
        }

        return CryptoUtil.buildBindingResponse(true, uuid, requestorUuid, sealedSecret, null);
    }

    /**
     * v2 pairing hello: the group owner's first message, with its device info, the group hash
     * and its public key material, once as hello and once as key message.
     */
    public static PairingMessage buildBindingHello(PairingKeyBundle keyBundle, PairingContext ctx) {
        final String ownerName = BmApp.settings.deviceName;
        final String ownerUuid = BmApp.settings.peerId.toString();
        // The same group hash, device name, uuid and owner random go into both the hello and the
        // key message.
        final byte[] groupHash = BmApp.secretsPrefs.secret.getDigest();
        final byte[] x25519PublicKey = keyBundle.privateKeyBytes;
        // randomNonce must be at least 64 bytes long.
        final byte[] randomNonce = keyBundle.randomNonce;
        final byte[] kemPublicKey = keyBundle.mlKemSecret;
        final byte[] publicKeyDigest = ctx.publicKeyBytes;
        Validate.notNull(ownerName);
        final AppServices localServices = AppServices.getInstance();

        final GeneratedMessageBuilder2 pairingMsgBuilder = CryptoUtil.newMessageBuilder(BindingMessageType.BINDING_HELLO);

        final PairingInfoBuilder helloBuilder = localServices.bindingHelloBuilder != null
                ? localServices.bindingHelloBuilder
                : (localServices.bindingHelloBuilder = PairingInfo.newBuilder());
        helloBuilder.e();
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setDeviceName(ownerName);
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setDeviceUuid(ownerUuid);
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setGroupHash(sk.f(groupHash, 0, groupHash.length));
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setDefaultProtocolVersion();
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setDefaultPairingVersion();
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setOwnerX25519PubKey(sk.f(x25519PublicKey, 0, x25519PublicKey.length));
        // The receiver reads all key material (X25519, ML-KEM, random) from the hello.
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setOwnerKemPubKey(sk.f(kemPublicKey, 0, kemPublicKey.length));
        // only the first 64 bytes are sent
        helloBuilder.f();
        ((PairingInfo) helloBuilder.l).setOwnerRandom(sk.f(randomNonce, 0, 64));
        pairingMsgBuilder.f();
        ((PairingMessage) pairingMsgBuilder.l).setPairingHello((PairingInfo) helloBuilder.c());

        final PairingInfoBuilder keyBuilder = localServices.keyMessageBuilder != null
                ? localServices.keyMessageBuilder
                : (localServices.keyMessageBuilder = PairingInfo.newBuilder());
        keyBuilder.e();
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setDefaultPairingVersion();
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setDeviceName(ownerName);
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setDeviceUuid(ownerUuid);
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setGroupHash(sk.f(groupHash, 0, groupHash.length));
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setDefaultProtocolVersion();
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setOwnerKemPubKey(sk.f(kemPublicKey, 0, kemPublicKey.length));
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setPublicKeyDigest(sk.f(publicKeyDigest, 0, publicKeyDigest.length));
        keyBuilder.f();
        ((PairingInfo) keyBuilder.l).setOwnerRandom(sk.f(randomNonce, 0, 64));
        pairingMsgBuilder.f();
        ((PairingMessage) pairingMsgBuilder.l).setKeyMessage((PairingInfo) keyBuilder.c());

        return (PairingMessage) pairingMsgBuilder.c();
    }

    /**
     * v2 join request: device info plus the joiner's X25519 public key and the KEM ciphertext.
     * Carries no signature.
     */
    public static PairingMessage buildJoinRequest(byte[] reqX25519PubKey, byte[] kemCiphertext) {
        final String deviceName = BmApp.settings.deviceName;
        final String uuid = BmApp.settings.peerId.toString();
        final AppServices localServices = AppServices.getInstance();

        // Uses the same JOIN_GROUP_REQUEST type as the v1 request, but carries a PairingRequest
        // instead of a BindingRequest.
        final GeneratedMessageBuilder2 pairingMsgBuilder = CryptoUtil.newMessageBuilder(BindingMessageType.JOIN_GROUP_REQUEST);

        final JoinRequestBuilder requestBuilder = localServices.joinRequestBuilder != null
                ? localServices.joinRequestBuilder
                : (localServices.joinRequestBuilder = PairingRequest.newBuilder());
        requestBuilder.e();
        requestBuilder.f();
        ((PairingRequest) requestBuilder.l).setPairingVersion();

        final EncryptionStateBuilder deviceInfoBuilder = localServices.deviceInfoBuilder != null
                ? localServices.deviceInfoBuilder
                : (localServices.deviceInfoBuilder = DeviceInfo.newBuilder());
        deviceInfoBuilder.e();
        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setDeviceName(deviceName);
        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setDeviceUuid(uuid);
        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setProtocolVersion();
        deviceInfoBuilder.f();
        ((DeviceInfo) deviceInfoBuilder.l).setSupportedEncryptionVersion(2);

        requestBuilder.f();
        ((PairingRequest) requestBuilder.l).setDeviceInfo((DeviceInfo) deviceInfoBuilder.c());
        requestBuilder.f();
        ((PairingRequest) requestBuilder.l).setReqX25519PubKey(sk.f(reqX25519PubKey, 0, reqX25519PubKey.length));
        requestBuilder.f();
        ((PairingRequest) requestBuilder.l).setKemCiphertext(sk.f(kemCiphertext, 0, kemCiphertext.length));

        pairingMsgBuilder.f();
        ((PairingMessage) pairingMsgBuilder.l).setPairingRequest((PairingRequest) requestBuilder.c());

        return (PairingMessage) pairingMsgBuilder.c();
    }

    /**
     * Computes the anti-tamper code. The steps are:
     * 1. Concatenate <B>hashInputBytes</B>, <B>keyBytes</B> and <B>hashInputBytes2</B>
     * 2. Digest the result with {@link #repeatedDigest} (11 rounds)
     * 3. Encrypt the digest with the RSA key
     * 4. Append <B>keyBytes</B> to the encrypted digest
     * 5. Digest the result with {@link #repeatedDigest} (11 rounds) and return it
     *
     * @param key used to encrypt the intermediate digest
     */
    public static byte[] computeAntiTamperCode(PublicKey key, byte[] hashInputBytes,
                                               byte[] keyBytes, byte[] hashInputBytes2) {
        // One state serves both digest passes. repeatedDigest resets it every round, so nothing
        // carries over from the first pass.
        final DigestState digestState = new DigestState();

        // All three inputs must be non-null; empty arrays are allowed. keyBytes enter both passes.
        final byte[] finalInputBytes = new byte[hashInputBytes.length + keyBytes.length + hashInputBytes2.length];
        System.arraycopy(hashInputBytes, 0, finalInputBytes, 0, hashInputBytes.length);
        System.arraycopy(keyBytes, 0, finalInputBytes, hashInputBytes.length, keyBytes.length);
        System.arraycopy(hashInputBytes2, 0, finalInputBytes, hashInputBytes.length + keyBytes.length, hashInputBytes2.length);
        // Generate the secondary code
        final byte[] debugResponseBytes = repeatedDigest(finalInputBytes, digestState, 11);
        byte[] encryptedDebugResponseBytes;
        try {
            final Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedDebugResponseBytes = cipher.doFinal(debugResponseBytes);
        } catch (GeneralSecurityException e) {
            ErrorReporter.report(new IllegalStateException("Failed to calculate anti-tamper code", e), null);
            // Unlike the message builders, a cipher failure here is thrown rather than returned as
            // null.
            throw new IllegalStateException(e);
        }
        // RSA ciphertext is as long as the key modulus. For example, a 2048-bit key gives 256
        // bytes, and 32 key bytes then make a 288-byte input.
        final byte[] debugResponseBytes2 = new byte[encryptedDebugResponseBytes.length + keyBytes.length];
        System.arraycopy(encryptedDebugResponseBytes, 0, debugResponseBytes2, 0, encryptedDebugResponseBytes.length);
        System.arraycopy(keyBytes, 0, debugResponseBytes2, encryptedDebugResponseBytes.length, keyBytes.length);
        // Generate the final code
        return repeatedDigest(debugResponseBytes2, digestState, 11);
    }

    /**
     * v2 security check shown on both screens: the digest of the transcript label followed by
     * the exchanged keys, the owner's random and the KEM ciphertext.
     */
    public static byte[] buildTranscriptDigest(byte[] ownerKemPubKey, byte[] ownerX25519PubKey,
            byte[] reqX25519PubKey, byte[] ownerRandom, byte[] kemCiphertext) {
        final byte[] label = PairingCrypto.sasLabel;
        // Fields are joined with no separators or lengths. Both devices must pass the same fields
        // in this order for the digests to match.
        final byte[] preimage = new byte[label.length + ownerKemPubKey.length
                + ownerX25519PubKey.length + reqX25519PubKey.length
                + ownerRandom.length + kemCiphertext.length];
        int pos = 0;
        System.arraycopy(label, 0, preimage, pos, label.length); pos += label.length;
        System.arraycopy(ownerKemPubKey, 0, preimage, pos, ownerKemPubKey.length); pos += ownerKemPubKey.length;
        System.arraycopy(ownerX25519PubKey, 0, preimage, pos, ownerX25519PubKey.length); pos += ownerX25519PubKey.length;
        System.arraycopy(reqX25519PubKey, 0, preimage, pos, reqX25519PubKey.length); pos += reqX25519PubKey.length;
        System.arraycopy(ownerRandom, 0, preimage, pos, ownerRandom.length); pos += ownerRandom.length;
        System.arraycopy(kemCiphertext, 0, preimage, pos, kemCiphertext.length);
        // A fresh state is used on every call; the result is 64 bytes after 11 rounds.
        return repeatedDigest(preimage, new DigestState(), 11);
    }

    /**
     * @param bindingTokenResponse the binding response sent by the group owner
     * @param reqKey               the pairing context whose private key decrypts the secret
     * @param pubKey               the public key used to validate the secret's signature
     * @return the decrypted secret if the response was accepted and the secret could be verified,
     * null otherwise.
     */
    public static GroupSecret decryptGroupSecret(DeviceAccessGrant bindingTokenResponse, PairingContext reqKey, PublicKey pubKey) {
        // A rejected response returns null without a report. An accepted one needs both the
        // encrypted and the signed secret.
        if (!bindingTokenResponse.getAccepted()) return null;
        if (!bindingTokenResponse.hasSecretEncryptedForRequestor() || !bindingTokenResponse.hasSecretSignedByOwner()) {
            ErrorReporter.report(new IllegalStateException("Accepted binding response missing encrypted secret"), null);
            return null;
        }

        final byte[] encryptedSecret = bindingTokenResponse.getSecretEncryptedForRequestor().toByteArray();
        final byte[] signature = bindingTokenResponse.getSecretSignedByOwner().toByteArray();

        final byte[] secretBytes;
        try {
            final PrivateKey privateKey = reqKey.privateKey;
            final Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            secretBytes = cipher.doFinal(encryptedSecret);
        } catch (GeneralSecurityException e) {
            ErrorReporter.report(new IllegalStateException("Failed to decrypt secret from binding response", e), null);
            return null;
        }
        // The signature is checked over the decrypted bytes before they are parsed. A false result
        // and a thrown exception both give null.
        try {
            if (!CameraUtils.verifySignature(pubKey, secretBytes, signature)) {
                ErrorReporter.report(new IllegalStateException("Invalid signature in binding response"), null);
                return null;
            }
        } catch (Exception e) {
            ErrorReporter.report(new IllegalStateException("Invalid signature in binding response", e), null);
            return null;
        }

        final GroupInfo secretData;
        try {
            secretData = GroupInfo.parseFrom(secretBytes);
        } catch (DecodeException ignored) {
            ErrorReporter.report(new IllegalStateException("Invalid binding response"), null);
            return null;
        }

        // a v1 response must not come from an owner that advertises a newer pairing version
        if (secretData.hasOwnerMaxPairingVersion() && secretData.getOwnerMaxPairingVersion() > 1) {
            ErrorReporter.report(new IllegalStateException("v2 anti-downgrade abort: owner advertised "
                    + "pairing v" + secretData.getOwnerMaxPairingVersion() + " inside v1 GroupSecretData"), null);
            return null;
        }

        return GroupSecret.deserialize(secretData);
    }

    /**
     * v2 counterpart of {@link #decryptGroupSecret}: unseals the group info with the given key
     * and transcript; no signature is checked.
     */
    public static GroupSecret unsealGroupSecret(DeviceAccessGrant bindingTokenResponse,
            byte[] sealingKey, byte[] pairingTranscript) {
        if (!bindingTokenResponse.getAccepted()) return null;
        if (!bindingTokenResponse.hasSecretEncryptedForRequestor()) {
            ErrorReporter.report(new IllegalStateException("Accepted v2 binding response missing "
                    + "sealed secret"), null);
            return null;
        }

        final byte[] sealedSecret = bindingTokenResponse.getSecretEncryptedForRequestor().toByteArray();
        final byte[] secretBytes;
        try {
            // decrypt answers a failed authentication with null
            secretBytes = Objects.requireNonNull(PairingCrypto.decrypt(sealingKey, sealedSecret, pairingTranscript));
        } catch (Exception e) {
            // Unlike the other failures, this one is logged but not passed to the error reporter.
            log.error("v2 binding response authentication failed (possible downgrade or tamper)", e);
            return null;
        }

        final GroupInfo secretData;
        try {
            secretData = GroupInfo.parseFrom(secretBytes);
        } catch (DecodeException ignored) {
            ErrorReporter.report(new IllegalStateException("Invalid v2 binding response"), null);
            return null;
        }

        return GroupSecret.deserialize(secretData);
    }

    /**
     * @param value                the input
     * @param digests              the digest state, reset and reused for every round
     * @param remainingNumOfDigest the number of digest rounds still to apply
     * @return the 64-byte result after the remaining rounds, or the input if none remain
     */
    public static byte[] repeatedDigest(byte[] value, DigestState digests, int remainingNumOfDigest) {
        // remainingNumOfDigest must not be negative, since the recursion ends only at zero. Each
        // round digests the previous 64-byte result, so 11 rounds digest the input once and then
        // ten 64-byte outputs.
        if (remainingNumOfDigest == 0) return value;

        digests.reset();
        digests.update(value, 0, value.length);
        final byte[] out = new byte[64];

        // finish the digest: fold the counter, pad, append the length and write out the state
        {
            // Both counts are read before the padding goes in, so the encoded length covers only
            // the message. The low count is in bytes. Bits above 2^61 move into the high word
            // before the shift turns bytes into bits. For example, 2^61 bytes leave 0 in the low
            // word and add 1 to the high word, which is 2^64 bits.
            long bitCountLow = digests.bitCountLow;
            if (bitCountLow > 0x1FFFFFFFFFFFFFFFL) {
                digests.bitCountHigh += bitCountLow >>> 61;
                digests.bitCountLow = (bitCountLow &= 0x1FFFFFFFFFFFFFFFL);
            }
            bitCountLow <<= 3;

            long bitCountHigh = digests.bitCountHigh;
            // append a single bit, then zeros up to the end of the buffer
            digests.updateByte((byte) (0x80));

            while (digests.bufferLength != 0) {
                digests.updateByte((byte) 0);
            }

            // the length goes into the last two words of a block
            if (digests.blockIndex > 14) {
                // Past word 14 there is no room for the two length words, so this block is
                // processed first and the length goes into the next one.
                digests.processBlock();
            }
            digests.block[14] = bitCountHigh;
            digests.block[15] = bitCountLow;
            digests.processBlock();

            // write the eight state words into the 64-byte output
            int off = 0;
            AppInfo.encodeLong(out, off, digests.state0);
            AppInfo.encodeLong(out, off + 8, digests.state1);
            AppInfo.encodeLong(out, off + 16, digests.state2);
            AppInfo.encodeLong(out, off + 24, digests.state3);
            AppInfo.encodeLong(out, off + 32, digests.state4);
            AppInfo.encodeLong(out, off + 40, digests.state5);
            AppInfo.encodeLong(out, off + 48, digests.state6);
            AppInfo.encodeLong(out, off + 56, digests.state7);
        }

        // Resetting here leaves the state empty even after the last round, when no recursive call
        // resets it.
        digests.reset();

        return repeatedDigest(out, digests, remainingNumOfDigest - 1);
    }

    public static PublicKey parsePublicKey(byte[] bytes) {
        // A null input returns null without a report. The bytes must be an X.509
        // SubjectPublicKeyInfo encoding of an RSA key.
        if (bytes == null) return null;
        try {
            try {
                final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                final X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(bytes);
                return keyFactory.generatePublic(pubKeySpec);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalArgumentException("Invalid algorithm: RSA", e);
            } catch (InvalidKeySpecException e) {
                throw new IllegalArgumentException("Invalid key specification", e);
            }
        } catch (Exception e) {
            // The outer catch turns the wrapped exceptions from the inner block into the same
            // reported null.
            ErrorReporter.report(new IllegalStateException("Invalid public key bytes", e), null);
            return null;
        }
    }

    public static String formatPairingCode(Context context, int pairingVersion, /*nullable*/byte[] antiTamperCode) {
        // A null code gives null; otherwise at least 8 bytes are required.
        if (antiTamperCode == null) return null;
        Validate.isTrue(antiTamperCode.length >= 8) ;

        final long code = (long) AppInfo.decodeInt(0, antiTamperCode) & 0xFFFFFFFFL;
        // The first int fills the high 32 bits and the second the low 32. Both are widened as
        // unsigned so that sign bits do not spread. The mask below drops the top four bits of the
        // first int.
        final long codeV2 = code << 32 | ((long) AppInfo.decodeInt(4, antiTamperCode) & 0xFFFFFFFFL);
        // 60 bits give at most 12 base-32 digits
        final String hexCode = Long.toString(codeV2 & 0xFFFFFFFFFFFFFFFL, 32)
                .toUpperCase(Locale.US);

        // left-pad with zeros to 12 digits
        String pairingCode = String.format("%12s", hexCode).replace(' ', '0');
        // For example, a masked value of 1023 prints as VV in base 32 and pads to 0000000000VV.
        Validate.isTrue(pairingCode, pairingCode.length() == 12);
        // Versions below 2 give three groups, e.g. 0000-0000-00VV. Later versions append the
        // version as a fourth group, e.g. 0000-0000-00VV-2.
        if (pairingVersion < 2) {
            pairingCode = new StringBuilder().append(pairingCode.substring(0, 4)).append("-")
                    .append(pairingCode.substring(4, 8)).append("-").
                            append(pairingCode.substring(8))
                    .toString();
        } else {
            pairingCode = new StringBuilder().append(pairingCode.substring(0, 4)).append("-")
                    .append(pairingCode.substring(4, 8)).append("-").
                            append(pairingCode.substring(8)).append("-").append(pairingVersion)
                    .toString();
        }
        // night mode uses the primary color, otherwise the dark primary color
        return "<font color='" + String.format("#%06X",
                UiUtils.getThemeColor(context,
                        (context.getResources().getConfiguration().uiMode & 0x30) == 32
                                ? android.R.attr.colorPrimary : android.R.attr.colorPrimaryDark) & 0xFFFFFF)
                + "'>" + pairingCode + "</font>";
    }
}
