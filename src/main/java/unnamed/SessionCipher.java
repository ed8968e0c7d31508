/*
 * Decrypts and authenticates session messages with a per-thread ChaCha engine and a Poly1305 tag.
 * Each thread lazily gets its own NonceState, and its engine and nonce buffer are reused across
 * calls, so concurrent threads never share them. decryptAndVerify builds the nonce, decrypts,
 * checks the trailing 16-byte tag, strips the padding and parses the rest as a SessionMessage.
 */
package unnamed;

import org.bouncycastle.crypto.macs.Poly1305;

public final class SessionCipher {
    public static SessionCipher instance;
    public static final ThreadLocal<NonceState> threadState = new ThreadLocal<>();

    public static byte[] transform(final byte[] keyBytes,
                                   final byte[] nonceBytes,
                                   final byte[] payload) {
        // transform runs the thread's engine with the given key and nonce over the whole payload
        // and returns a new array of the same length.
        NonceState state = currentState();
        ChaChaEngine lock = state.lock;
        lock.init(new StateHolder(new PolyVector(keyBytes, keyBytes.length), nonceBytes));
        byte[] result = new byte[payload.length];
        lock.processBytes(payload, 0, result, payload.length, 0);
        return result;
    }

    public static SessionMessage decryptAndVerify(
            SessionKeys keys,
            byte direction,
            long counter,          // counter value
            byte[] data
    ) throws ProtobufException {
        NonceState state = currentState();
        ChaChaEngine lock = state.lock;

        // --- Generate nonce ---
        byte[] nonce = state.nonce;
        // The nonce starts as the first 8 bytes of the client public key with byte 6 XORed by
        // direction, then ByteUtil.writeCounter writes the counter into the same thread-owned
        // buffer.
        System.arraycopy(keys.clientPublicKey, 0, nonce, 0, 8);
        nonce[6] ^= direction;
        ByteUtil.writeCounter(nonce, counter);

        // --- Decrypt ---
        byte[] key = keys.sessionId;
        // The last 16 bytes hold the tag, so input of 16 bytes or fewer is rejected with code 2.
        int len = data.length - 16;
        if (len <= 0) {
            throw new ProtobufException(2, "len=" + data.length);
        }
        lock.init(new StateHolder(new PolyVector(key, key.length), nonce));
        byte[] decrypt = new byte[data.length];
        // The tag bytes also pass through the engine, so the comparison below uses the processed
        // tag.
        lock.processBytes(data, 0, decrypt, data.length, 0);

        Poly1305 macLock = AppInfo.createMac(AppInfo.deriveMacKey(lock, key, nonce));
        macLock.update(decrypt, 0, len);
        byte[] macValue = new byte[16];
        macLock.doFinal(macValue, 0);
        int result = 0;
        // Differences are ORed together rather than returning at the first mismatch, so every one
        // of the 16 bytes is always examined.
        for (int i = 0, index = len; i < 16; i++, index++) {
            result |= (decrypt[index]) ^ (macValue[i]);
        }
        if (result != 0) {
            throw new ProtobufException();
        }

        // --- Process body ---
        int prefix = (decrypt[0] & 0xff);
        int suffix = (decrypt[1] & 0xff);
        // Bytes 0 and 1 give the leading and trailing padding lengths. For example, 50 input bytes
        // give len 34, and with prefix 3 and suffix 5 this leaves 24 body bytes copied from offset
        // 5.
        len = len - prefix - suffix - 2;
        if (len <= 0) {
            throw new ProtobufException(4, "len=" + (data.length - 16) + ", prefix=" + prefix + ", suffix=" + suffix);
        }
        byte[] res = new byte[len];
        System.arraycopy(decrypt, prefix + 2, res, 0, len);

        // --- Deserialize ---
        try {
            return SessionMessage.parseFrom(res);
        } catch (DecodeException e) {
            throw new ProtobufException(e);
        }
    }

    /**
     * Creates the thread's state on first use and returns that same instance on later calls.
     */
    public static NonceState currentState() {
        var host = threadState;
        NonceState state = host.get();
        if (state == null) {
            state = new NonceState();
            host.set(state);
        }
        return state;
    }
}
