package unnamed;

import java.util.Arrays;

/**
 * Keccak sponge (the permutation Keccak-f[1600]) that the SHA-3 digests build on: absorbs bytes
 * and bits at the rate that the output length gives, then pads and squeezes the output.
 */
public class ab0 {
    private static final long[] ROUND_CONSTANTS = {
            0x0000000000000001L, 0x0000000000008082L, 0x800000000000808aL, 0x8000000080008000L,
            0x000000000000808bL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
            0x000000000000008aL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL,
            0x000000008000808bL, 0x800000000000008bL, 0x8000000000008089L, 0x8000000000008003L,
            0x8000000000008002L, 0x8000000000000080L, 0x000000000000800aL, 0x800000008000000aL,
            0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L};

    /** The 25 lanes of the state. */
    protected final long[] state = new long[25];
    /** Bytes waiting to be absorbed, at most one block (rate / 8 bytes). */
    protected final byte[] dataQueue = new byte[192];
    /** Block size in bits: 1600 minus twice the output length. */
    protected int rate;
    /** Number of bits in {@link #dataQueue}. */
    protected int bitsInQueue;
    /** Output length in bits. */
    protected int f;
    /** Set once the padding is in and output is being read. */
    protected boolean squeezing;

    public ab0(final int bitLength) {
        init(bitLength);
    }

    /** Copy of the state of source. */
    public ab0(final ab0 source) {
        h(source);
    }

    private void init(final int bitLength) {
        switch (bitLength) {
            case 128:
            case 224:
            case 256:
            case 288:
            case 384:
            case 512:
                initSponge(1600 - (bitLength << 1));
                break;
            default:
                throw new IllegalArgumentException("bitLength must be one of 128, 224, 256, 288, 384, or 512.");
        }
    }

    private void initSponge(final int rate) {
        this.rate = rate;
        Arrays.fill(state, 0L);
        Arrays.fill(dataQueue, (byte) 0);
        bitsInQueue = 0;
        squeezing = false;
        f = (1600 - rate) / 2;
    }

    /** Copies the state of source into this sponge. */
    protected final void h(final ab0 source) {
        System.arraycopy(source.state, 0, state, 0, state.length);
        System.arraycopy(source.dataQueue, 0, dataQueue, 0, source.dataQueue.length);
        rate = source.rate;
        bitsInQueue = source.bitsInQueue;
        f = source.f;
        squeezing = source.squeezing;
    }

    /** @return the output length in bytes */
    public final int j() {
        return f / 8;
    }

    /** Starts over with an empty state of the same output length. */
    public final void l() {
        init(f);
    }

    public final void update(final byte in) {
        absorb(new byte[] {in}, 0, 1);
    }

    public final void update(final byte[] in, final int inOff, final int len) {
        absorb(in, inOff, len);
    }

    private void absorb(final byte[] data, final int off, final int len) {
        if ((bitsInQueue & 7) != 0) {
            throw new IllegalStateException("attempt to absorb with odd length queue");
        }
        if (squeezing) {
            throw new IllegalStateException("attempt to absorb while squeezing");
        }
        final int bytesInQueue = bitsInQueue >>> 3;
        final int rateBytes = rate >>> 3;
        final int available = rateBytes - bytesInQueue;
        if (len < available) {
            System.arraycopy(data, off, dataQueue, bytesInQueue, len);
            bitsInQueue += len << 3;
            return;
        }
        int count = 0;
        if (bytesInQueue > 0) {
            System.arraycopy(data, off, dataQueue, bytesInQueue, available);
            count += available;
            absorbBlock(dataQueue, 0);
        }
        int remaining;
        while ((remaining = len - count) >= rateBytes) {
            absorbBlock(data, off + count);
            count += rateBytes;
        }
        System.arraycopy(data, off + count, dataQueue, 0, remaining);
        bitsInQueue = remaining << 3;
    }

    /**
     * Absorbs the low bits of data (1 to 7 bits), e.g. the SHA-3 domain bits 01 as g(2, 2).
     */
    protected final void g(final int data, final int bits) {
        if (bits < 1 || bits > 7) {
            throw new IllegalArgumentException("'bits' must be in the range 1 to 7");
        }
        if ((bitsInQueue & 7) != 0) {
            throw new IllegalStateException("attempt to absorb with odd length queue");
        }
        if (squeezing) {
            throw new IllegalStateException("attempt to absorb while squeezing");
        }
        final int mask = (1 << bits) - 1;
        dataQueue[bitsInQueue >>> 3] = (byte) (data & mask);
        bitsInQueue += bits;
    }

    private void padAndSwitchToSqueezing() {
        dataQueue[bitsInQueue >>> 3] |= (byte) (1 << (bitsInQueue & 7));
        if (++bitsInQueue == rate) {
            absorbBlock(dataQueue, 0);
        } else {
            final int full = bitsInQueue >>> 6;
            final int partial = bitsInQueue & 63;
            int off = 0;
            for (int i = 0; i < full; ++i) {
                state[i] ^= littleEndianLong(dataQueue, off);
                off += 8;
            }
            if (partial > 0) {
                final long mask = (1L << partial) - 1L;
                state[full] ^= littleEndianLong(dataQueue, off) & mask;
            }
        }
        state[(rate - 1) >>> 6] ^= (1L << 63);
        bitsInQueue = 0;
        squeezing = true;
    }

    /** Pads (first call only) and writes outputLength bits of output to out at offset. */
    protected final void m(final byte[] out, final int offset, final long outputLength) {
        if (!squeezing) {
            padAndSwitchToSqueezing();
        }
        if ((outputLength % 8) != 0) {
            throw new IllegalStateException("outputLength not a multiple of 8");
        }
        long i = 0;
        while (i < outputLength) {
            if (bitsInQueue == 0) {
                keccakPermutation();
                extract();
                bitsInQueue = rate;
            }
            final int partialBlock = (int) Math.min(bitsInQueue, outputLength - i);
            System.arraycopy(dataQueue, (rate - bitsInQueue) / 8, out, offset + (int) (i / 8), partialBlock / 8);
            bitsInQueue -= partialBlock;
            i += partialBlock;
        }
    }

    private void absorbBlock(final byte[] data, int off) {
        final int count = rate >>> 6;
        for (int i = 0; i < count; ++i) {
            state[i] ^= littleEndianLong(data, off);
            off += 8;
        }
        keccakPermutation();
    }

    private void extract() {
        final int count = rate >>> 6;
        for (int i = 0; i < count; ++i) {
            final long lane = state[i];
            for (int b = 0; b < 8; b++) {
                dataQueue[i * 8 + b] = (byte) (lane >>> (8 * b));
            }
        }
    }

    private static long littleEndianLong(final byte[] bs, final int off) {
        long r = 0;
        for (int b = 7; b >= 0; b--) {
            r = (r << 8) | (bs[off + b] & 0xffL);
        }
        return r;
    }

    private void keccakPermutation() {
        final long[] a = state;
        final long[] c = new long[5];
        for (int round = 0; round < 24; round++) {
            // theta
            for (int x = 0; x < 5; x++) {
                c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
            }
            for (int x = 0; x < 5; x++) {
                final long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 25; y += 5) {
                    a[y + x] ^= d;
                }
            }
            // rho and pi
            final long[] b = new long[25];
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    b[y + 5 * ((2 * x + 3 * y) % 5)] = Long.rotateLeft(a[x + 5 * y], RHO[x + 5 * y]);
                }
            }
            // chi
            for (int y = 0; y < 25; y += 5) {
                for (int x = 0; x < 5; x++) {
                    a[y + x] = b[y + x] ^ (~b[y + (x + 1) % 5] & b[y + (x + 2) % 5]);
                }
            }
            // iota
            a[0] ^= ROUND_CONSTANTS[round];
        }
    }

    /** Rotation offsets by lane index x + 5y. */
    private static final int[] RHO = {
            0, 1, 62, 28, 27,
            36, 44, 6, 55, 20,
            3, 10, 43, 25, 39,
            41, 45, 15, 21, 8,
            18, 2, 61, 56, 14};
}
