package unnamed;

import com.dortavan.dormi.security.GroupSecret;

import java.util.Arrays;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

/**
 * One set of session encryption details of a link (the runtime form of the EncryptionDetails
 * message): its index, versions, cipher mode and the keys derived from the group secret and the
 * master salt. Messages are sealed with {@link SessionCipher} (ChaCha20 + Poly1305) under
 * {@link #keys}: the 32-byte key is {@code keys.sessionId}, the 8-byte nonce base
 * {@code keys.clientPublicKey}.
 */
public final class ClientSession {
    public final int index;
    public final int encryptionVersion;
    /** Encryption mode: 1 or 2. */
    public final int cipherType;
    public final int groupSecretVersion;
    public final byte[] masterSalt;
    public final SessionKeys keys;

    public ClientSession(final int index, final int encryptionVersion, final int cipherType,
            final int groupSecretVersion, final byte[] masterSalt, final SessionKeys keys) {
        this.index = index;
        this.encryptionVersion = encryptionVersion;
        this.cipherType = cipherType;
        this.groupSecretVersion = groupSecretVersion;
        this.masterSalt = masterSalt;
        this.keys = keys;
    }

    /**
     * Derives the details from the group secret: HKDF-SHA256 of the serialized secret with the
     * master salt and the label {@link SessionKeys#SESSION_LABEL} gives 40 bytes, the key and then
     * the nonce base.
     *
     * @return the details, or null when they cannot be used with this group secret (other secret
     * version, unknown mode, no salt)
     */
    public static ClientSession create(final GroupSecret groupSecret, final int index,
            final int encryptionVersion, final int mode, final int groupSecretVersion, final byte[] masterSalt) {
        if (groupSecret == null || groupSecret.version != groupSecretVersion
                || (mode != 1 && mode != 2) || encryptionVersion < 1
                || masterSalt == null || masterSalt.length == 0) {
            return null;
        }
        final byte[] ikm = PairingSecretStore.serializeSecret(groupSecret);
        final byte[] okm = new byte[40];
        try {
            final HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA256Digest());
            generator.init(new HKDFParameters(ikm, masterSalt, SessionKeys.SESSION_LABEL));
            generator.generateBytes(okm, 0, okm.length);
        } finally {
            Arrays.fill(ikm, (byte) 0);
        }
        final byte[] key = Arrays.copyOfRange(okm, 0, 32);
        final byte[] nonceBase = Arrays.copyOfRange(okm, 32, 40);
        Arrays.fill(okm, (byte) 0);
        return new ClientSession(index, encryptionVersion, mode, groupSecretVersion, masterSalt.clone(),
                new SessionKeys(key, nonceBase, null, null));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ClientSession)) return false;
        final ClientSession other = (ClientSession) o;
        return index == other.index && encryptionVersion == other.encryptionVersion
                && cipherType == other.cipherType && groupSecretVersion == other.groupSecretVersion
                && Arrays.equals(masterSalt, other.masterSalt) && keys.equals(other.keys);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * index + cipherType) + Arrays.hashCode(masterSalt);
    }

    @Override
    public String toString() {
        // Only the index: no key bytes in logs.
        return "ClientSession[edIdx=" + index + "]";
    }
}
