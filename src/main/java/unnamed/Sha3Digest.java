package unnamed;

/**
 * SHA-3 digest for the bit lengths 224, 256, 384 and 512.
 */
public final class Sha3Digest extends ab0 implements ef0 {

    /**
     * create a SHA-3 style digest with the given size.
     *
     * @param bitLength the size of the output.
     */
    public Sha3Digest(final int bitLength) {
        // The bit length is checked inside the super call, so an unsupported size fails before the
        // superclass is set up.
        super(checkBitLength(bitLength));
    }

    /**
     * Copy constructor used by a() to clone the digest state.
     */
    public Sha3Digest(final ab0 source) {
        super(source);
    }

    /** rejects bit lengths other than 224, 256, 384 and 512 before the state is set up */
    private static int checkBitLength(final int bitLength) {
        // Only 224, 256, 384 and 512 pass; for example 128 is rejected.
        if (bitLength != 224 && bitLength != 256
                && bitLength != 384 && bitLength != 512) {
            Logger3.reject(Texts.surround(bitLength, "'bitLength' ", " not supported for SHA-3"));
            throw null;
        }
        return bitLength;
    }

    /**
     * return the algorithm name
     *
     * @return the algorithm name
     */
    @Override
    public final String b() {
        return "SHA3-" + f;
    }

    /**
     * Create a copy of this digest.
     *
     * @return a copy of this digest.
     */
    @Override
    public final ef0 a() {
        return new Sha3Digest(this);
    }

    /**
     * Reset the internal state according to a previous state.
     *
     * @param mem another SHA-3 digest.
     */
    @Override
    public final void d(final ef0 mem) {
        h((Sha3Digest) mem);
    }

    /**
     * finish the calculation, writing the hash into the passed in array.
     *
     * @param out    destination array.
     * @param outOff offset to start writing the hash at.
     */
    public final int finalizeInto(final int outOff, final byte[] out) {
        g(2, 2);
        m(out, outOff, f);
        l();
        return j();
    }
}
