/*
 * Generates a ChaCha key stream and XORs it with data, one 64-byte block at a time. init loads the
 * constants, key and 8-byte IV into the 16-word initialState, zeroes the block counter in words 12
 * and 13, and fills keyStream with the first block. processBytes then uses that block byte by
 * byte, advancing the counter and calling generateKeyStreamBlock each time 64 bytes are used up.
 * init must run before processBytes, which otherwise reports that the engine is not initialised.
 */
package unnamed;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.util.Strings;

/**
 * ChaCha stream cipher with a 64-bit nonce and a 64-bit block counter.
 */
public final class ChaChaEngine {
    public final byte rounds;

    /**
     * Eight words: 0 to 3 come from the 16-byte-key constant and 4 to 7 from the 32-byte-key
     * constant. init picks one half by key length.
     */
    public static final int[] sigma;
    /**
     * Scratch result of generateKeyStreamBlock: the mixed words plus the input words, before they
     * are written out as bytes.
     */
    public final int[] keyStreamState;
    /**
     * ChaCha input block: words 0-3 hold constants, 4-11 the key, 12-13 the block counter (low
     * word first) and 14-15 the IV.
     */
    public final int[] initialState;
    public final byte[] keyStream;
    /**
     * Position of the next unused byte in keyStream, kept in the range 0 to 63.
     */
    public int keyStreamIndex;

    public int bytesProcessed;

    /**
     * Counts the wraparounds of {@link #bytesProcessed}.
     */
    public int bytesOverflow;

    /**
     * Counts the wraparounds of {@link #bytesOverflow}.
     */
    public int overflowCount;

    public boolean initialised;

    static {
        // constants for 128 bit keys followed by those for 256 bit keys
        byte[] constantsArray = Strings.toByteArray("expand 16-byte k" + "expand 32-byte k");
        int o = 0;
        int[] array = new int[8];
        // Each pass reads 4 bytes at offset o, so the 32 constant bytes give 8 words.
        for (int i = 0; i < 8; i++) {
            array[i] = AppInfo.readWord(o, constantsArray);
            o += 4;
        }
        sigma = array;
        Strings.toByteArray("expand 32-byte k");
        Strings.toByteArray("expand 16-byte k");
    }

    public ChaChaEngine() {
        keyStreamIndex = 0;
        initialState = new int[16];
        keyStreamState = new int[16];
        keyStream = new byte[64];
        initialised = false;
        rounds = 20;
    }

    public final void init(StateHolder params) {

        byte[] iv = (byte[]) params.payload;
        if (iv.length != 8) {
            Logger3.fail(getAlgorithmName() + " requires exactly 8 bytes of IV");
            return;
        }
        byte[] key = (byte[]) ((PolyVector) params.holder).data;
        {
            int[] engineState = initialState;
            // Key
            if (key != null) {
                if (key.length != 16 && key.length != 32) {
                    Logger3.fail(getAlgorithmName() + " requires 128 bit or 256 bit key");
                } else {
                    // tj is 0 for a 16-byte key and (32-16)/4 = 4 for a 32-byte key. It selects
                    // which half of sigma fills words 0 to 3.
                    final int tj = (key.length - 16) / 4;
                    engineState[0] = sigma[tj];
                    engineState[1] = sigma[tj + 1];
                    engineState[2] = sigma[tj + 2];
                    engineState[3] = sigma[tj + 3];
                    AppInfo.copyToWords(key, 0, engineState, 4, 4);
                    // For a 16-byte key the offset is 0, so words 8 to 11 repeat words 4 to 7. For
                    // a 32-byte key the second 16 bytes fill them.
                    AppInfo.copyToWords(key, key.length - 16, engineState, 8, 4);
                    AppInfo.copyToWords(iv, 0, engineState, 14, 2);
                }
            } else {
                // With a null key only the IV words change. The constants and key words from an
                // earlier init stay in place.
                AppInfo.copyToWords(iv, 0, engineState, 14, 2);
            }
        }
        getAlgorithmName();
        int keyLength = key == null ? 0 : key.length;
        CryptoConstraints.current.get();

        keyStreamIndex = 0;
        bytesProcessed = 0;
        bytesOverflow = 0;
        overflowCount = 0;

        // reset the block counter and prepare the first block
        ((int[]) initialState)[13] = 0;
        ((int[]) initialState)[12] = 0;
        // The first block is made here, so keyStreamIndex 0 already points at valid key-stream
        // bytes.
        generateKeyStreamBlock(keyStream);

        initialised = true;
    }

    /**
     * XORs {@code len} bytes of the input with the key stream into the output.
     * At most 2^70 bytes may be processed per IV.
     */
    public final void processBytes(byte[] inBuf, int inOff, byte[] out, int len, int outOff) {
        if (!initialised) {
            StateErrors.fail(getAlgorithmName() + " not initialised");
            return;
        }

        // The parameter order is (inBuf, inOff, out, len, outOff), with len before outOff.
        if (inOff + len > inBuf.length)
            throw new DataLengthException("input buffer too short");

        if (outOff + len > out.length)
            throw new BindingException("output buffer too short");

        {
            // A wrap is detected when the new sum is below len but not negative. Each wrap bumps
            // bytesOverflow, a wrap of that bumps overflowCount, and the exception comes only once
            // overflowCount has bit 0x20 set.
            bytesProcessed += len;
            if (bytesProcessed < len && bytesProcessed >= 0 && ++bytesOverflow == 0
                && (++overflowCount & 0x20) != 0)
                throw new DataLengthException("2^70 byte limit per IV would be exceeded; Change IV");
        }

        byte[] block = keyStream;

        // Example: with keyStreamIndex 60 and len 10, bytes 60 to 63 of the current block are used
        // and a new block is made. Bytes 0 to 5 of the new block follow, leaving keyStreamIndex at
        // 6.
        for (int i = 0; i < len; i++) {
            out[i + outOff] = (byte) (block[keyStreamIndex] ^ inBuf[i + inOff]);
            // a new block is generated once the 64 bytes of the current one are used up
            if ((keyStreamIndex = ((1 + keyStreamIndex) & ((1 << 6) - 1))) == 0) {
                // Words 12 and 13 act as one 64-bit counter. The low word is incremented, and when
                // it wraps to 0 the high word takes the carry.
                if (0 == ++((int[]) initialState)[12]) ((int[]) initialState)[13]++;

                // block is the keyStream array itself, so the new block overwrites it in place.
                generateKeyStreamBlock(block);
            }
        }
    }

    /**
     * Reads initialState without changing it and writes one 64-byte block to output, which must
     * hold at least 64 bytes. Advancing the counter is left to the caller.
     */
    public final void generateKeyStreamBlock(byte[] output) {
        int[] state = initialState;
        // Validate state
        if (state.length != 16)
            throw new IllegalArgumentException();

        int[] x = keyStreamState;
        if (x.length != 16)
            throw new IllegalArgumentException();

        // With rounds fixed at 20, the loop makes 10 passes.
        int rounds = this.rounds;
        if (rounds % 2 != 0) {
            Logger3.fail("Number of rounds must be even");
            return;
        }

        // The rounds work on local copies, so state keeps the input words for the final addition.
        int x00 = state[0];
        int x01 = state[1];
        int x02 = state[2];
        int x03 = state[3];
        int x04 = state[4];
        int x05 = state[5];
        int x06 = state[6];
        int x07 = state[7];
        int x08 = state[8];
        int x09 = state[9];
        int x10 = state[10];
        int x11 = state[11];
        int x12 = state[12];
        int x13 = state[13];
        int x14 = state[14];
        int x15 = state[15];

        // each pass is one column round followed by one diagonal round
        for (int i = rounds; i > 0; i -= 2) {
            // Each group of eight lines is a quarter round with rotations of 16, 12, 8 and 7.
            // These first four groups work on the columns (0,4,8,12) through (3,7,11,15).
            x00 += x04;
            x12 = Integer.rotateLeft(x12 ^ x00, 16);
            x08 += x12;
            x04 = Integer.rotateLeft(x04 ^ x08, 12);
            x00 += x04;
            x12 = Integer.rotateLeft(x12 ^ x00, 8);
            x08 += x12;
            x04 = Integer.rotateLeft(x04 ^ x08, 7);

            x01 += x05;
            x13 = Integer.rotateLeft(x13 ^ x01, 16);
            x09 += x13;
            x05 = Integer.rotateLeft(x05 ^ x09, 12);
            x01 += x05;
            x13 = Integer.rotateLeft(x13 ^ x01, 8);
            x09 += x13;
            x05 = Integer.rotateLeft(x05 ^ x09, 7);

            x02 += x06;
            x14 = Integer.rotateLeft(x14 ^ x02, 16);
            x10 += x14;
            x06 = Integer.rotateLeft(x06 ^ x10, 12);
            x02 += x06;
            x14 = Integer.rotateLeft(x14 ^ x02, 8);
            x10 += x14;
            x06 = Integer.rotateLeft(x06 ^ x10, 7);

            x03 += x07;
            x15 = Integer.rotateLeft(x15 ^ x03, 16);
            x11 += x15;
            x07 = Integer.rotateLeft(x07 ^ x11, 12);
            x03 += x07;
            x15 = Integer.rotateLeft(x15 ^ x03, 8);
            x11 += x15;
            x07 = Integer.rotateLeft(x07 ^ x11, 7);

            // The diagonal quarter rounds work on (0,5,10,15), (1,6,11,12), (2,7,8,13) and
            // (3,4,9,14).
            x00 += x05;
            x15 = Integer.rotateLeft(x15 ^ x00, 16);
            x10 += x15;
            x05 = Integer.rotateLeft(x05 ^ x10, 12);
            x00 += x05;
            x15 = Integer.rotateLeft(x15 ^ x00, 8);
            x10 += x15;
            x05 = Integer.rotateLeft(x05 ^ x10, 7);

            x01 += x06;
            x12 = Integer.rotateLeft(x12 ^ x01, 16);
            x11 += x12;
            x06 = Integer.rotateLeft(x06 ^ x11, 12);
            x01 += x06;
            x12 = Integer.rotateLeft(x12 ^ x01, 8);
            x11 += x12;
            x06 = Integer.rotateLeft(x06 ^ x11, 7);

            x02 += x07;
            x13 = Integer.rotateLeft(x13 ^ x02, 16);
            x08 += x13;
            x07 = Integer.rotateLeft(x07 ^ x08, 12);
            x02 += x07;
            x13 = Integer.rotateLeft(x13 ^ x02, 8);
            x08 += x13;
            x07 = Integer.rotateLeft(x07 ^ x08, 7);

            x03 += x04;
            x14 = Integer.rotateLeft(x14 ^ x03, 16);
            x09 += x14;
            x04 = Integer.rotateLeft(x04 ^ x09, 12);
            x03 += x04;
            x14 = Integer.rotateLeft(x14 ^ x03, 8);
            x09 += x14;
            x04 = Integer.rotateLeft(x04 ^ x09, 7);
        }

        // The input words are added back word by word, with int wraparound.
        x[0] = x00 + state[0];
        x[1] = x01 + state[1];
        x[2] = x02 + state[2];
        x[3] = x03 + state[3];
        x[4] = x04 + state[4];
        x[5] = x05 + state[5];
        x[6] = x06 + state[6];
        x[7] = x07 + state[7];
        x[8] = x08 + state[8];
        x[9] = x09 + state[9];
        x[10] = x10 + state[10];
        x[11] = x11 + state[11];
        x[12] = x12 + state[12];
        x[13] = x13 + state[13];
        x[14] = x14 + state[14];
        x[15] = x15 + state[15];
        int startLoc = 0;
        // Each of the 16 words takes 4 bytes, at offsets 0, 4, ..., 60.
        for (int i = 0; i < x.length; i++) {
            AppInfo.writeWord(output, x[i], startLoc);
            startLoc += 4;
        }
    }

    /**
     * Always gives ChaCha20, because the only constructor sets rounds to 20. This name appears in
     * every error message.
     */
    public final String getAlgorithmName() {
        return "ChaCha" + rounds;
    }
}
