package unnamed;

import java.nio.ByteBuffer;

/**
 * The timing information of an H.264 sequence parameter set (from its VUI): value holds whether
 * timing is present (enabled), num_units_in_tick (startIndex), time_scale (endIndex) and
 * fixed_frame_rate_flag (reversed), so the frame rate is endIndex / (2 * startIndex).
 */
public final class Timing {
    public AnchorInfo value;

    /**
     * Parses the SPS payload that starts at nalu's position (just after the NAL header) up to its
     * limit; emulation prevention bytes are removed first. Throws when the data ends early.
     */
    public static Timing parse(ByteBuffer nalu) {
        final BitReader r = new BitReader(unescape(nalu));
        final AnchorInfo info = new AnchorInfo();
        final int profile = r.bits(8);
        r.bits(16); // constraint flags and level
        r.ue(); // seq_parameter_set_id
        if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
                || profile == 83 || profile == 86 || profile == 118 || profile == 128 || profile == 138
                || profile == 139 || profile == 134 || profile == 135) {
            final int chroma = r.ue();
            if (chroma == 3) {
                r.bits(1);
            }
            r.ue(); // bit_depth_luma_minus8
            r.ue(); // bit_depth_chroma_minus8
            r.bits(1);
            if (r.bits(1) == 1) {
                final int lists = chroma != 3 ? 8 : 12;
                for (int i = 0; i < lists; i++) {
                    if (r.bits(1) == 1) {
                        skipScalingList(r, i < 6 ? 16 : 64);
                    }
                }
            }
        }
        r.ue(); // log2_max_frame_num_minus4
        final int pocType = r.ue();
        if (pocType == 0) {
            r.ue();
        } else if (pocType == 1) {
            r.bits(1);
            r.se();
            r.se();
            final int n = r.ue();
            for (int i = 0; i < n; i++) {
                r.se();
            }
        }
        r.ue(); // max_num_ref_frames
        r.bits(1);
        r.ue(); // pic_width_in_mbs_minus1
        r.ue(); // pic_height_in_map_units_minus1
        if (r.bits(1) == 0) {
            r.bits(1); // mb_adaptive_frame_field_flag
        }
        r.bits(1);
        if (r.bits(1) == 1) {
            r.ue();
            r.ue();
            r.ue();
            r.ue();
        }
        if (r.bits(1) == 1) {
            // VUI: skip up to the timing information.
            if (r.bits(1) == 1 && r.bits(8) == 255) {
                r.bits(16);
                r.bits(16);
            }
            if (r.bits(1) == 1) {
                r.bits(1);
            }
            if (r.bits(1) == 1) {
                r.bits(4);
                if (r.bits(1) == 1) {
                    r.bits(24);
                }
            }
            if (r.bits(1) == 1) {
                r.ue();
                r.ue();
            }
            info.enabled = r.bits(1) == 1;
            if (info.enabled) {
                info.startIndex = r.bits(32);
                info.endIndex = r.bits(32);
                info.reversed = r.bits(1) == 1;
            }
        }
        final Timing timing = new Timing();
        timing.value = info;
        return timing;
    }

    public static void skipScalingList(BitReader r, int size) {
        int last = 8;
        int next = 8;
        for (int j = 0; j < size; j++) {
            if (next != 0) {
                next = (last + r.se() + 256) % 256;
            }
            last = next == 0 ? last : next;
        }
    }

    /** Copies the remaining bytes, dropping the 3 of each 00 00 03 sequence. */
    public static byte[] unescape(ByteBuffer src) {
        final ByteBuffer b = src.duplicate();
        final byte[] out = new byte[b.remaining()];
        int n = 0;
        int zeros = 0;
        while (b.hasRemaining()) {
            final byte v = b.get();
            if (zeros >= 2 && v == 3) {
                zeros = 0;
                continue;
            }
            zeros = v == 0 ? zeros + 1 : 0;
            out[n++] = v;
        }
        return java.util.Arrays.copyOf(out, n);
    }

    /** Reads big-endian bits and Exp-Golomb codes. */
    public static final class BitReader {
        public final byte[] data;
        public int pos;

        public BitReader(byte[] data) {
            this.data = data;
        }

        public int bits(int count) {
            int v = 0;
            for (int i = 0; i < count; i++) {
                final int idx = pos >> 3;
                if (idx >= data.length) {
                    throw new IllegalArgumentException("SPS ends at bit " + pos);
                }
                v = (v << 1) | ((data[idx] >> (7 - (pos & 7))) & 1);
                pos++;
            }
            return v;
        }

        public int ue() {
            int zeros = 0;
            while (bits(1) == 0) {
                zeros++;
                if (zeros > 31) {
                    throw new IllegalArgumentException("bad Exp-Golomb code");
                }
            }
            return zeros == 0 ? 0 : (1 << zeros) - 1 + bits(zeros);
        }

        public int se() {
            final int k = ue();
            return (k & 1) == 1 ? (k + 1) / 2 : -(k / 2);
        }
    }
}
