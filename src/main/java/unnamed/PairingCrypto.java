/*
 * Provides the pieces of a pairing exchange. encrypt and decrypt use AES-GCM with the layout
 * nonce, ciphertext, 16-byte tag, and on failure they log and return null. buildTranscript joins a
 * label, the ML-KEM public key, the KEM ciphertext and both nonces. deriveKey feeds the joined
 * X25519 and ML-KEM secrets to AppInfo.hkdf, and encapsulate runs ML-KEM encapsulation through
 * Bouncy Castle.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.SecretWithEncapsulation;
import org.bouncycastle.crypto.kems.MLKEMGenerator;
import org.bouncycastle.crypto.params.MLKEMPublicKeyParameters;

public abstract class PairingCrypto {

    // Domain-separation labels
    public static final byte[] keyLabel = "dormi-pairing-v2-key".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] aadLabel = "dormi-pairing-v2-aad".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] sasLabel = "dormi-pairing-v2-sas".getBytes(StandardCharsets.US_ASCII);

    public static byte[] decrypt(byte[] key, byte[] input, byte[] aad) {
        // 28 is the 12-byte nonce plus the 16-byte tag set by the 128-bit tag length, so shorter
        // input cannot hold even an empty message.
        if (input.length < 28) {
            Logger3.warn("AES-GCM input too short");
            return null;
        }

        final byte[] nonce = new byte[12];
        System.arraycopy(input, 0, nonce, 0, 12);

        // The remainder keeps the tag at its end, as doFinal expects for GCM decryption.
        final byte[] ciphertext = new byte[input.length - 12];
        System.arraycopy(input, 12, ciphertext, 0, ciphertext.length);

        try {
            final Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
            gcm.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));

            // Empty AAD is skipped, which authenticates the same as passing none; aad itself must
            // not be null.
            if (aad.length > 0) {
                gcm.updateAAD(aad);
            }

            // doFinal checks the tag, so a wrong key, altered bytes or different AAD raise
            // AEADBadTagException, a GeneralSecurityException, and null is returned.
            return gcm.doFinal(ciphertext);
        } catch (GeneralSecurityException e) {
            Logger3.error("AES-GCM decryption failed", e);
            return null;
        }
    }

    public static byte[] encrypt(byte[] key, byte[] plaintext, byte[] aad) {
        final byte[] nonce = new byte[12];
        // Each call draws a fresh random nonce, because reusing one under the same key breaks GCM.
        AppInfo.secureRandom().nextBytes(nonce);

        try {
            final Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
            gcm.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));

            if (aad.length > 0) {
                gcm.updateAAD(aad);
            }

            final byte[] ciphertext = gcm.doFinal(plaintext);
            // For example, 5 plaintext bytes give 12 + 5 + 16 = 33 output bytes, the layout
            // decrypt reads back.
            final byte[] result = new byte[12 + ciphertext.length];
            System.arraycopy(nonce, 0, result, 0, 12);
            System.arraycopy(ciphertext, 0, result, 12, ciphertext.length);

            return result;
        } catch (GeneralSecurityException e) {
            Logger3.error("AES-GCM encryption failed", e);
            return null;
        }
    }

    public static byte[] buildTranscript(byte[] mlkemPublicKey, byte[] kemCiphertext,
                                  byte[] responderNonce, byte[] requesterNonce) {
        // The length is the sum of all five parts, written in order: label, public key, KEM
        // ciphertext, responder nonce, requester nonce.
        final byte[] result = new byte[aadLabel.length
                + mlkemPublicKey.length + kemCiphertext.length
                + responderNonce.length + requesterNonce.length];
        int offset = 0;
        System.arraycopy(aadLabel, 0, result, offset, aadLabel.length);
        offset += aadLabel.length;
        System.arraycopy(mlkemPublicKey, 0, result, offset, mlkemPublicKey.length);
        offset += mlkemPublicKey.length;
        System.arraycopy(kemCiphertext, 0, result, offset, kemCiphertext.length);
        offset += kemCiphertext.length;
        System.arraycopy(responderNonce, 0, result, offset, responderNonce.length);
        offset += responderNonce.length;
        System.arraycopy(requesterNonce, 0, result, offset, requesterNonce.length);
        return result;
    }

    public static byte[] deriveKey(byte[] x25519Secret, byte[] mlkemSecret, byte[] salt) {
        // The X25519 secret comes first in the joined input, and changing the order changes the
        // derived key.
        final byte[] ikm = new byte[x25519Secret.length + mlkemSecret.length];
        System.arraycopy(x25519Secret, 0, ikm, 0, x25519Secret.length);
        System.arraycopy(mlkemSecret, 0, ikm, x25519Secret.length, mlkemSecret.length);

        try {
            return AppInfo.hkdf(ikm, salt, keyLabel);
        } finally {
            // The joined buffer is zeroed even if derivation throws; the caller's own arrays are
            // left as they are.
            Arrays.fill(ikm, (byte) 0);
        }
    }

    public static KeyMaterial encapsulate(MLKEMPublicKeyParameters keyParams) {
        final SecureRandom random = AppInfo.secureRandom();
        final MLKEMGenerator generator = new MLKEMGenerator(random);
        final SecretWithEncapsulation encapResult = generator.generateEncapsulated(keyParams);

        try {
            final SecretWithEncapsulation data = encapResult;
            // Each value goes through ArrayUtil.copy, and isDestroyed is checked after each read,
            // so a destroyed result fails with IllegalStateException instead of yielding
            // KeyMaterial.
            final byte[] encapsulation = ArrayUtil.copy(data.getEncapsulation());
            if (data.isDestroyed()) {
                throw new IllegalStateException("data has been destroyed");
            }
            final byte[] secret = ArrayUtil.copy(data.getSecret());
            if (data.isDestroyed()) {
                throw new IllegalStateException("data has been destroyed");
            }
            return new KeyMaterial(encapsulation, secret);
        } finally {
            // destroy runs whether or not extraction succeeded, and its exceptions are swallowed
            // so they cannot replace the result or the original exception.
            try {
                encapResult.destroy();
            } catch (Exception e) {
                // best-effort cleanup
            }
        }
    }

    /**
     * Null is ignored, so callers can wipe optional buffers without checking.
     */
    public static void wipe(byte[] array) {
        if (array != null) {
            Arrays.fill(array, (byte) 0);
        }
    }

}
