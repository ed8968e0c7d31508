package unnamed;

/**
 * Encryption capabilities a peer announced: the encryption and group secret versions it supports
 * and its salt. Two are equal when all three are.
 */
public final class ExtraData {
    public final int encryptionVersion;
    public final int groupSecretVersion;
    public final ByteString salt;

    public ExtraData(final HandshakeCapabilities capabilities) {
        this.encryptionVersion = capabilities.getSupportedEncryptionVersion();
        this.groupSecretVersion = capabilities.getSupportedGroupSecretVersion();
        this.salt = capabilities.getPeerSalt();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtraData)) {
            return false;
        }
        final ExtraData other = (ExtraData) o;
        return encryptionVersion == other.encryptionVersion
                && groupSecretVersion == other.groupSecretVersion
                && java.util.Objects.equals(salt, other.salt);
    }

    @Override
    public int hashCode() {
        return (encryptionVersion * 31 + groupSecretVersion) * 31 + java.util.Objects.hashCode(salt);
    }
}
