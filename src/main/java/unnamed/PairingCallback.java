package unnamed;

/**
 * Callbacks of a pairing handshake with another device: the group secret that came back (null
 * when the request was rejected), or why the handshake failed (a {@link PairingFailure} and its
 * cause, if any).
 */
public interface PairingCallback {
    void onSecretResult(Object secret);

    void onPairingError(Object failure, Throwable cause);
}
