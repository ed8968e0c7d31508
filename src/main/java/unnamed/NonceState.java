/*
 * Pairs an 8-byte nonce buffer with a ChaChaEngine, both created for each instance.
 */
package unnamed;

public final class NonceState {
    public final byte[] nonce=new byte[ 8];
    public final ChaChaEngine lock = new ChaChaEngine();
}
