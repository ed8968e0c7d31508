/*
 * Holds a session id, both peers' public keys and a token as byte arrays, comparing contents with
 * MessageDigest.isEqual and hashing contents with Arrays.hashCode, so equal objects share a hash.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Session key material; equality is checked in constant time.
 */
public final class SessionKeys {
    public final byte[] sessionId;
    public final byte[] clientPublicKey;
    public final byte[] serverPublicKey;
    public final byte[] token;

    public static final byte[] SESSION_LABEL =
            "dormi-session-v2".getBytes(StandardCharsets.UTF_8);

    /**
     * The arrays are kept as passed, not copied, so later writes to them change equality and hash.
     */
    public SessionKeys(byte[] sessionId, byte[] clientPublicKey, byte[] serverPublicKey, byte[] token) {
        this.sessionId = sessionId;
        this.clientPublicKey = clientPublicKey;
        this.serverPublicKey = serverPublicKey;
        this.token = token;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SessionKeys sessionKeys = (SessionKeys) o;
        // Key arrays are compared before the session id and token; && stops at the first unequal
        // pair.
        return MessageDigest.isEqual(this.clientPublicKey, sessionKeys.clientPublicKey)
                && MessageDigest.isEqual(this.serverPublicKey, sessionKeys.serverPublicKey)
                && MessageDigest.isEqual(this.sessionId, sessionKeys.sessionId)
                && MessageDigest.isEqual(this.token, sessionKeys.token);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Fields are folded in the same order as equals checks them, multiplying by 31 at each
        // step.
        result = 31 * result + Arrays.hashCode(clientPublicKey);
        result = 31 * result + Arrays.hashCode(serverPublicKey);
        result = 31 * result + Arrays.hashCode(sessionId);
        result = 31 * result + Arrays.hashCode(token);
        return result;
    }

    @Override
    public final String toString() {
        return "";
    }
}
