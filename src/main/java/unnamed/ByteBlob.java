/*
 * Wraps a full byte array, passing its first 25 bytes to the superclass and returning the whole
 * array as certificate bytes.
 */
package unnamed;

import java.util.Arrays;

public final class ByteBlob extends CertificateHolder {
    public final byte[] bytes;

    public ByteBlob(byte[] arg) {
        super(Arrays.copyOfRange(arg, 0, 25));
        bytes = arg;
    }

    @Override
    public final byte[] getCertBytes() {
        return bytes;
    }
}
