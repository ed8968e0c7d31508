package unnamed;

import org.bouncycastle.crypto.digests.SHAKEDigest;

/**
 * One class with several unrelated roles, told apart by how it was made (kind):
 * <ul>
 * <li>a tagged holder of one object ({@link #value}): an InputContentInfo (0) or a holder of one
 * (1), the passive binding manager whose listener reports back through this object as its
 * CompletionCallback (3), the ML-KEM parameter set whose polynomial operations it offers (5), a
 * process lifecycle (11), a list of queried purchases (13), and the message-info sources of the
 * message runtime, asked in turn by {@link #messageInfoFor(Class)} (27);</li>
 * <li>a key parameter: the bytes of a cipher key ({@link #data});</li>
 * <li>the coded output of a message writer ({@link #output});</li>
 * <li>an ML-KEM polynomial (value: short[256] coefficients) or a vector of them (value:
 * PolyVector[]), with the operations of ML-KEM key generation.</li>
 * </ul>
 */
public final class PolyVector implements CompletionCallback {
    /** q of ML-KEM. */
    private static final int Q = 3329;
    /** -q^-1 mod 2^16 for Montgomery reduction. */
    private static final int QINV = -3327;
    private static final int N = 256;
    /** Powers of the root of unity 17 in bit-reversed order, Montgomery form, centred. */
    private static final short[] ZETAS = new short[128];

    static {
        for (int i = 0; i < 128; i++) {
            int rev = 0;
            for (int b = 0; b < 7; b++) {
                rev |= ((i >> b) & 1) << (6 - b);
            }
            long power = 1;
            for (int e = 0; e < rev; e++) {
                power = power * 17 % Q;
            }
            // 2285 = 2^16 mod q (Montgomery form)
            int zeta = (int) (power * 2285 % Q);
            if (zeta > Q / 2) {
                zeta -= Q;
            }
            ZETAS[i] = (short) zeta;
        }
    }

    /** Kind of a tagged holder; -1 for the other roles. */
    public final byte kind;
    /** The held object, the coefficients of a polynomial, or the polynomials of a vector. */
    public final Object value;
    /** Key bytes of a key parameter. */
    public final byte[] data;
    /** Coded output of a message writer. */
    public final AbstractCodedOutput output;

    /** A tagged holder of one object. */
    public PolyVector(final Object value, final byte kind) {
        this.kind = kind;
        this.value = value;
        this.data = null;
        this.output = null;
    }

    /** A key parameter: the first length bytes of key. */
    public PolyVector(final byte[] key, final int length) {
        this.kind = -1;
        this.value = null;
        this.data = new byte[length];
        System.arraycopy(key, 0, this.data, 0, length);
        this.output = null;
    }

    /** The message writer of a coded output. */
    public PolyVector(final AbstractCodedOutput output) {
        this.kind = -1;
        this.value = null;
        this.data = null;
        this.output = output;
    }

    /** A vector of dimension zero polynomials. */
    public PolyVector(final int dimension) {
        this.kind = -1;
        final PolyVector[] polys = new PolyVector[dimension];
        for (int i = 0; i < dimension; i++) {
            polys[i] = new PolyVector(new short[N]);
        }
        this.value = polys;
        this.data = null;
        this.output = null;
    }

    /** A polynomial with the given coefficients. */
    private PolyVector(final short[] coefficients) {
        this.kind = -1;
        this.value = coefficients;
        this.data = null;
        this.output = null;
    }

    // ---- message-info sources (kind 27) ----

    /** The message info of the type from the first source that supports it. */
    public MessageInfo messageInfoFor(final Class<?> messageType) {
        for (MessageInfoSource source : (MessageInfoSource[]) value) {
            if (source.isSupported(messageType)) {
                return source.messageInfoFor(messageType);
            }
        }
        throw new UnsupportedOperationException(
                "No factory is available for message type: " + messageType.getName());
    }

    // ---- completion of the passive binding listener (kind 3) ----

    @Override
    public void onSuccess() {
        PassiveBindingManager.log.debug("passive binding listener open");
    }

    /** The listener could not open: it is stopped, and the keep-alive starts it again. */
    @Override
    public void onFailure(final Exception error) {
        PassiveBindingManager.log.warn("passive binding listener failed", error);
        ((PassiveBindingManager) value).stopPassiveBinding();
    }

    @Override
    public void onResult(final boolean ok, final Exception error) {
        if (ok) {
            onSuccess();
        } else {
            onFailure(error);
        }
    }

    // ---- ML-KEM arithmetic ----

    private static short montgomeryReduce(final int a) {
        final short t = (short) (a * QINV);
        return (short) ((a - t * Q) >> 16);
    }

    private static short barrettReduce(final short a) {
        final int v = ((1 << 26) + Q / 2) / Q;
        final int t = ((v * a + (1 << 25)) >> 26) * Q;
        return (short) (a - t);
    }

    private static short fqmul(final short a, final short b) {
        return montgomeryReduce(a * b);
    }

    private short[] coefficients() {
        return (short[]) value;
    }

    private PolyVector[] polys() {
        return (PolyVector[]) value;
    }

    /** Barrett-reduces every coefficient of this polynomial. */
    public void invNtt() {
        final short[] c = coefficients();
        for (int i = 0; i < N; i++) {
            c[i] = barrettReduce(c[i]);
        }
    }

    /** Forward NTT of every polynomial of this vector, then Barrett reduction. */
    public void reduce() {
        for (PolyVector poly : polys()) {
            final short[] r = poly.coefficients();
            int k = 1;
            for (int len = 128; len >= 2; len >>= 1) {
                for (int start = 0; start < N; start += 2 * len) {
                    final short zeta = ZETAS[k++];
                    for (int j = start; j < start + len; j++) {
                        final short t = fqmul(zeta, r[j + len]);
                        r[j + len] = (short) (r[j] - t);
                        r[j] = (short) (r[j] + t);
                    }
                }
            }
            poly.invNtt();
        }
    }

    /** Adds the other polynomial's coefficients to this one's. */
    public void add(final PolyVector other) {
        final short[] a = coefficients();
        final short[] b = other.coefficients();
        for (int i = 0; i < N; i++) {
            a[i] = (short) (a[i] + b[i]);
        }
    }

    /** Product of two NTT-domain polynomials, Montgomery form, into r. */
    private static void baseMul(final short[] r, final short[] a, final short[] b) {
        for (int i = 0; i < 64; i++) {
            final short zeta = ZETAS[64 + i];
            baseMulPair(r, a, b, 4 * i, zeta);
            baseMulPair(r, a, b, 4 * i + 2, (short) -zeta);
        }
    }

    private static void baseMulPair(final short[] r, final short[] a, final short[] b,
            final int o, final short zeta) {
        short r0 = fqmul(a[o + 1], b[o + 1]);
        r0 = fqmul(r0, zeta);
        r0 = (short) (r0 + fqmul(a[o], b[o]));
        short r1 = fqmul(a[o], b[o + 1]);
        r1 = (short) (r1 + fqmul(a[o + 1], b[o]));
        r[o] = r0;
        r[o + 1] = r1;
    }

    /** result = sum over j of row[j] * vector[j] (NTT domain), Barrett-reduced. */
    public static void multiplyInto(final PolyVector result, final PolyVector row,
            final PolyVector vector, final MlKemParameterSet params) {
        final short[] r = result.coefficients();
        final short[] t = new short[N];
        baseMul(r, row.polys()[0].coefficients(), vector.polys()[0].coefficients());
        for (int j = 1; j < params.dimension; j++) {
            baseMul(t, row.polys()[j].coefficients(), vector.polys()[j].coefficients());
            for (int i = 0; i < N; i++) {
                r[i] = (short) (r[i] + t[i]);
            }
        }
        result.invNtt();
    }

    /** Packs the vector's polynomials as 12-bit coefficients, 384 bytes each. */
    public void encode(final byte[] out) {
        int pos = 0;
        for (PolyVector poly : polys()) {
            final short[] c = poly.coefficients();
            for (int i = 0; i < N / 2; i++) {
                int t0 = c[2 * i];
                t0 += (t0 >> 15) & Q;
                int t1 = c[2 * i + 1];
                t1 += (t1 >> 15) & Q;
                out[pos++] = (byte) t0;
                out[pos++] = (byte) ((t0 >> 8) | (t1 << 4));
                out[pos++] = (byte) (t1 >> 4);
            }
        }
    }

    /**
     * Fills the matrix (one vector a row) from the 32-byte seed by rejection sampling of
     * SHAKE128(seed || j || i), or of seed || i || j when transposed.
     */
    public void fillFromSeed(final PolyVector[] matrix, final byte[] seed, final boolean transposed) {
        final byte[] block = new byte[168];
        for (int i = 0; i < matrix.length; i++) {
            final PolyVector[] row = matrix[i].polys();
            for (int j = 0; j < row.length; j++) {
                final SHAKEDigest xof = new SHAKEDigest(128);
                xof.update(seed, 0, 32);
                xof.update(transposed ? (byte) i : (byte) j);
                xof.update(transposed ? (byte) j : (byte) i);
                final short[] c = row[j].coefficients();
                int count = 0;
                while (count < N) {
                    xof.doOutput(block, 0, block.length);
                    for (int p = 0; p + 3 <= block.length && count < N; p += 3) {
                        final int v0 = ((block[p] & 0xff) | ((block[p + 1] & 0xff) << 8)) & 0xFFF;
                        final int v1 = (((block[p + 1] & 0xff) >> 4) | ((block[p + 2] & 0xff) << 4)) & 0xFFF;
                        if (v0 < Q) {
                            c[count++] = (short) v0;
                        }
                        if (v1 < Q && count < N) {
                            c[count++] = (short) v1;
                        }
                    }
                }
            }
        }
    }

    /** PRF: SHAKE256 of the noise seed (bytes 32..63 of key) and the nonce. */
    private static byte[] prf(final byte[] key, final byte nonce, final int length) {
        final SHAKEDigest shake = new SHAKEDigest(256);
        shake.update(key, 32, 32);
        shake.update(nonce);
        final byte[] out = new byte[length];
        shake.doFinal(out, 0, length);
        return out;
    }

    /** Samples this polynomial from the centred binomial distribution, eta 2. */
    public void sampleEta2(final SHAKEDigest shake, final byte[] key, final byte nonce) {
        final byte[] buf = prf(key, nonce, 128);
        final short[] r = coefficients();
        for (int i = 0; i < N / 8; i++) {
            final int t = (buf[4 * i] & 0xff) | (buf[4 * i + 1] & 0xff) << 8
                    | (buf[4 * i + 2] & 0xff) << 16 | (buf[4 * i + 3] & 0xff) << 24;
            int d = t & 0x55555555;
            d += (t >>> 1) & 0x55555555;
            for (int j = 0; j < 8; j++) {
                final int a = (d >>> (4 * j)) & 3;
                final int b = (d >>> (4 * j + 2)) & 3;
                r[8 * i + j] = (short) (a - b);
            }
        }
    }

    /** Samples this polynomial from the centred binomial distribution, eta 3. */
    public void sampleEta3(final SHAKEDigest shake, final byte[] key, final byte nonce) {
        final byte[] buf = prf(key, nonce, 192);
        final short[] r = coefficients();
        for (int i = 0; i < N / 4; i++) {
            final int t = (buf[3 * i] & 0xff) | (buf[3 * i + 1] & 0xff) << 8 | (buf[3 * i + 2] & 0xff) << 16;
            int d = t & 0x00249249;
            d += (t >>> 1) & 0x00249249;
            d += (t >>> 2) & 0x00249249;
            for (int j = 0; j < 4; j++) {
                final int a = (d >>> (6 * j)) & 7;
                final int b = (d >>> (6 * j + 3)) & 7;
                r[4 * i + j] = (short) (a - b);
            }
        }
    }
}
