package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A 128-bit id held as two longs (most and least significant half): a session id or token, or
 * the hash of a group id. A 16-byte input is taken as is; any other input is hashed with MD5.
 * Equal when both halves are equal, so it can key a map.
 */
public final class ClientInfo {
    /** Most and least significant 64 bits. */
    public final long hashM;
    public final long hashL;

    public ClientInfo(final long hashM, final long hashL) {
        this.hashM = hashM;
        this.hashL = hashL;
    }

    public ClientInfo(final byte[] data) {
        final byte[] bytes;
        if (data.length == 16) {
            bytes = data;
        } else {
            try {
                bytes = MessageDigest.getInstance("MD5").digest(data);
            } catch (NoSuchAlgorithmException e) {
                // every Java platform has MD5
                throw new IllegalStateException(e);
            }
        }
        final ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.hashM = buffer.getLong();
        this.hashL = buffer.getLong();
    }

    /** Writes the 16 bytes (most significant half first) to the start of dest. */
    public void copyTo(final byte[] dest) {
        ByteBuffer.wrap(dest).putLong(hashM).putLong(hashL);
    }

    public void fill(final byte[] dest) {
        copyTo(dest);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClientInfo)) {
            return false;
        }
        final ClientInfo other = (ClientInfo) o;
        return hashM == other.hashM && hashL == other.hashL;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(hashM) * 31 + Long.hashCode(hashL);
    }
}
