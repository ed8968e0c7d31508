/*
 * Encrypts and decrypts byte arrays with an AES-256 GCM key held in the Android Keystore under one
 * alias. wrap fetches the key and creates it on first use, trying StrongBox first and falling back
 * to the ordinary Keystore on ProviderException. It then encrypts with an IV the cipher generates
 * and returns the IV followed by the ciphertext. unwrap splits that layout and decrypts with the
 * same key. Provider failures become GeneralSecurityException, and both methods rethrow through
 * sneakyThrow.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class KeystoreCipher {
    static {
        new Logger2(KeystoreCipher.class);
    }

    public static SecretKey getKey() throws GeneralSecurityException {
        try {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore must be loaded before it can be queried. Passing null reads no
            // stream.
            instance.load(null);
            KeyStore.Entry entry = instance.getEntry("", null);
            // null is returned when the alias has no entry or the entry is not a secret key, and
            // wrap treats null as the signal to create one.
            if (entry instanceof KeyStore.SecretKeyEntry) {
                return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            }
            return null;
        } catch (IOException e) {
            // IOException from load is wrapped, so callers handle only GeneralSecurityException.
            throw new GeneralSecurityException(e);
        }
    }

    public static void createKey(boolean strongBoxBacked) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // Purposes: encrypt | decrypt.
        KeyGenParameterSpec.Builder encryptionPaddings = new KeyGenParameterSpec.Builder("", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding");
        encryptionPaddings.setKeySize(256);
        // The Keystore rejects caller-supplied IVs for this key, so encryption must let the cipher
        // generate the IV, as wrap does.
        encryptionPaddings.setRandomizedEncryptionRequired(true);
        // With true, generation can throw ProviderException on hardware without StrongBox; wrap
        // catches that and retries with false.
        encryptionPaddings.setIsStrongBoxBacked(strongBoxBacked);
        KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        instance.init(encryptionPaddings.build());
        instance.generateKey();
    }

    // Expects the layout produced by wrap: a 12-byte GCM IV followed by the ciphertext.
    public static byte[] unwrap(byte[] blob) throws GeneralSecurityException {
        try {
            // The blob must hold more than the 12 IV bytes, since a 12-byte blob has no ciphertext
            // or tag. A null blob is reported as length -1.
            if (blob == null || blob.length <= 12) {
                Object length;
                StringBuilder stringBuilder = new StringBuilder("wrapped blob too short: ");
                if (blob == null) {
                    length = -1;
                } else {
                    length = Integer.valueOf(blob.length);
                }
                stringBuilder.append(length);
                throw new GeneralSecurityException(stringBuilder.toString());
            }
            try {
                SecretKey key = getKey();
                if (key != null) {
                    Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 2 is Cipher.DECRYPT_MODE. The IV is the first 12 bytes and the tag is
                    // 128 bits.
                    instance.init(2, key, new GCMParameterSpec(128, blob, 0, 12));
                    // For example, a 40-byte blob passes 28 bytes to doFinal, which leaves 12
                    // plaintext bytes after the 16-byte tag is removed.
                    return instance.doFinal(blob, 12, blob.length - 12);
                }
                throw new GeneralSecurityException("Keystore key missing: dormi.prefs.aesgcm.v1");
            } catch (ProviderException e) {
                throw new GeneralSecurityException("Keystore unwrap failed", e);
            }
        } catch (Throwable thrown) {
            // Everything caught is rethrown unchanged, including the GeneralSecurityExceptions
            // built above.
            throw sneakyThrow(thrown);
        }
    }

    // Returns the 12-byte GCM IV followed by the ciphertext.
    public static byte[] wrap(byte[] data) throws GeneralSecurityException {
        try {
            try {
                SecretKey key;
                // Holding the class lock makes check-then-create atomic, so two concurrent first
                // calls cannot both generate a key.
                synchronized (KeystoreCipher.class) {
                    key = getKey();
                    if (key == null) {
                        try {
                            createKey(true);
                        } catch (ProviderException e) {
                            createKey(false);
                        }
                        // The alias is re-read to confirm that generation actually stored the key.
                        key = getKey();
                        if (key == null) {
                            throw new GeneralSecurityException("key generation reported success but alias is absent: dormi.prefs.aesgcm.v1");
                        }
                    }
                }
                Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the provider generates one,
                // which getIV returns.
                instance.init(1, key);
                byte[] iv = instance.getIV();
                // Both the output layout and unwrap assume exactly 12 IV bytes.
                if (iv == null || iv.length != 12) {
                    StringBuilder stringBuilder = new StringBuilder("unexpected GCM IV length: ");
                    Object length;
                    if (iv == null) {
                        length = Integer.valueOf(-1);
                    } else {
                        length = Integer.valueOf(iv.length);
                    }
                    stringBuilder.append(length);
                    throw new GeneralSecurityException(stringBuilder.toString());
                }
                byte[] ciphertext = instance.doFinal(data);
                // For example, 20 plaintext bytes give 36 ciphertext bytes including the 16-byte
                // tag, so the result is 48 bytes.
                byte[] result = new byte[(ciphertext.length + 12)];
                System.arraycopy(iv, 0, result, 0, 12);
                System.arraycopy(ciphertext, 0, result, 12, ciphertext.length);
                return result;
            } catch (ProviderException e) {
                throw new GeneralSecurityException("Keystore wrap failed", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as is. The declared
        // return type lets callers write throw sneakyThrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
