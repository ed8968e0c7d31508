/*
 * Precomputes byte sizes and sampling settings for the three ML-KEM levels in Bouncy Castle's
 * MLKEMParameters (k of 2, 3 and 4), keeping one instance per level in PARAMETER_SETS at index k −
 * 2. Each instance owns a PolyVector helper built from itself. deriveEncapsulation uses that
 * helper to hash a public key, expand a matrix, sample small vectors with SHAKE256 and encode the
 * results. hasValidCoefficients tests a packed polynomial vector for coefficients below 3329.
 */
package unnamed;

import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.crypto.params.MLKEMParameters;

public final class MlKemParameterSet {
    public static final MlKemParameterSet[] PARAMETER_SETS;
    public final int ciphertextSize;
    public final int compressedUSize;
    public final short compressionDv;
    public final int dimension;
    public final byte eta1;
    public final int polyVecSize;
    public final PolyVector polyOps;
    public final int privateKeySize;
    public final int publicKeySize;
    public final int secretKeySize;

    static {
        // getK() yields 2, 3 and 4 for the 512, 768 and 1024 sets, so slot i holds dimension i +
        // 2, the order forParameters relies on.
        int[] dimensions = {MLKEMParameters.ml_kem_512.getK(), MLKEMParameters.ml_kem_768.getK(), MLKEMParameters.ml_kem_1024.getK()};
        PARAMETER_SETS = new MlKemParameterSet[3];
        for (int i = 0; i < 3; i++) {
            MlKemParameterSet[] sets = PARAMETER_SETS;
            sets[i] = new MlKemParameterSet(dimensions[i]);
        }
    }

    public MlKemParameterSet(int dimension) {
        this.dimension = dimension;
        int dv;
        // Only dimensions 2, 3 and 4 are accepted; any other value builds a message for Logger3.t
        // and then reaches throw null, so construction fails with an exception.
        if (dimension != 2) {
            if (dimension != 3) {
                if (dimension != 4) {
                    Logger3.t(ProtoUtil.h(dimension, "", " is not supported for ML-KEM"));
                    throw null;
                }
                this.eta1 = (byte) 2;
                dv = 160;
                this.compressionDv = (short) 160;
                this.compressedUSize = dimension * 352;
            } else {
                this.eta1 = (byte) 2;
                dv = 128;
                this.compressionDv = (short) 128;
                this.compressedUSize = dimension * 320;
            }
        } else {
            // Dimension 2 alone uses eta1 3. It shares dv 128 and 320 bytes per compressed
            // polynomial with dimension 3, while dimension 4 uses 160 and 352.
            this.eta1 = (byte) 3;
            dv = 128;
            this.compressionDv = (short) 128;
            this.compressedUSize = dimension * 320;
        }
        // Each polynomial packs 256 twelve-bit coefficients into 384 bytes. For dimension 3:
        // polyVecSize 1152, publicKeySize 1184, ciphertextSize 960 + 128 = 1088, privateKeySize
        // 1152 + 1184 + 64 = 2400. Dimension 2 gives 768/800/768/1632 and dimension 4 gives
        // 1536/1568/1568/3168.
        this.polyVecSize = dimension * 384;
        this.publicKeySize = this.polyVecSize + 32;
        this.secretKeySize = this.polyVecSize;
        this.ciphertextSize = this.compressedUSize + dv;
        this.privateKeySize = this.secretKeySize + this.publicKeySize + 64;
        this.polyOps = new PolyVector(this, (byte) 5);
    }

    public static MlKemParameterSet forParameters(MLKEMParameters parameters) {
        // A k outside 2 to 4 indexes past the table and throws ArrayIndexOutOfBoundsException;
        // callers with the same k all receive the same instance.
        int index = parameters.getK() - 2;
        MlKemParameterSet result = PARAMETER_SETS[index];

        return result;
    }

    // True when every packed 12-bit coefficient is below q = 3329 (constant-time sign-bit mask).
    public final boolean hasValidCoefficients(byte[] privateKey) {
        // Reads dimension × 384 bytes from offset 0, so privateKey must be at least polyVecSize
        // long; every block is scanned with no early exit.
        int validMask = -1;
        for (int i = 0; i < this.dimension; i++) {
            int offset = i * 384;
            int coeffMask = -1;
            for (int j = 0; j < 128; j++) {
                int idx = offset + (j * 3);
                // Two coefficients share 3 bytes: bytes FF 0C 00 give coeff0 = 0x0CFF = 3327
                // (first byte plus the low nibble of the second) and coeff1 = 0 (high nibble of
                // the second plus the third byte shifted up 4).
                int coeff0 = (privateKey[idx] & 255) | ((privateKey[idx + 1] & 255) << 8);
                short coeff0Mod = (short) (4095 & coeff0);
                int coeff1 = ((privateKey[idx + 1] & 255) >> 4) | ((privateKey[idx + 2] & 255) << 4);
                short coeff1Mod = (short) (coeff1 & 4095);
                // A difference is negative only for a coefficient below 3329, so the sign bit
                // survives the AND only while all qualify: 3327 − 3329 = −2 keeps it, while 3329 −
                // 3329 = 0 clears it for good.
                coeffMask &= (coeff0Mod - 3329) & (coeff1Mod - 3329);
            }
            validMask &= coeffMask;
        }
        return validMask < 0;
    }

    /**
     * Hashes publicKey with a trailing dimension byte into 64 bytes, expands a dimension ×
     * dimension matrix from them, samples vectors r and e2, forms e1 from the matrix product with
     * r plus e2 after invNtt, and packs six arrays. salt is only copied and never enters a hash.
     */
    public final byte[][] deriveEncapsulation(byte[] publicKey, byte[] salt) {
        PolyVector temp = this.polyOps;
        MlKemParameterSet params = (MlKemParameterSet) temp.value;

        int dim = params.dimension;
        int polyVecBytes = params.polyVecSize;
        PolyVector rVec = new PolyVector(dim);
        PolyVector[] r = (PolyVector[]) rVec.value;
        PolyVector e2Vec = new PolyVector(dim);
        PolyVector[] e2 = (PolyVector[]) e2Vec.value;
        byte[] rawKey = new byte[64];
        // A 1184-byte publicKey at dimension 3 gives 1185 bytes ending in 3; publicKey's length is
        // not checked against publicKeySize.
        byte[] hashInput = new byte[publicKey.length + 1];
        System.arraycopy(publicKey, 0, hashInput, 0, publicKey.length);
        hashInput[hashInput.length - 1] = (byte) dim;
        Sha3Digest sha3 = new Sha3Digest(512);
        sha3.update(hashInput, 0, hashInput.length);
        sha3.finalizeInto(0, rawKey);
        PolyVector[] aHat = new PolyVector[dim];
        for (int i = 0; i < aHat.length; i++) {
            aHat[i] = new PolyVector(dim);
        }
        temp.fillFromSeed(aHat, rawKey, false);
        SHAKEDigest shake = new SHAKEDigest(256);
        // i2 is a single running nonce across both loops, so each polynomial gets its own byte: at
        // dimension 3, r uses 0–2 and e2 uses 3–5. eta1 picks the sampler, so only dimension 2
        // takes sampleEta3.
        int i2 = 0;
        if (params.eta1 == 2) {
            for (int i3 = 0; i3 < dim; i3++) {
                r[i3].sampleEta2(shake, rawKey, (byte) i2);
                i2++;
            }
            for (int i4 = 0; i4 < dim; i4++) {
                e2[i4].sampleEta2(shake, rawKey, (byte) i2);
                i2++;
            }
        } else {
            for (int i5 = 0; i5 < dim; i5++) {
                r[i5].sampleEta3(shake, rawKey, (byte) i2);
                i2++;
            }
            for (int i6 = 0; i6 < dim; i6++) {
                e2[i6].sampleEta3(shake, rawKey, (byte) i2);
                i2++;
            }
        }
        rVec.reduce();
        e2Vec.reduce();
        PolyVector e1Vec = new PolyVector(dim);
        PolyVector[] e1 = (PolyVector[]) e1Vec.value;
        for (int i7 = 0; i7 < dim; i7++) {
            PolyVector.multiplyInto(e1[i7], aHat[i7], rVec, params);
            short[] coeffs = (short[]) e1[i7].value;
            for (int i8 = 0; i8 < 256; i8++) {
                // The scaling applies only to the product, so it must run before e2 is added;
                // moving it later would scale e2 as well.
                coeffs[i8] = CameraUtils.M(coeffs[i8] * 1353);
            }
        }
        for (int i9 = 0; i9 < e1.length; i9++) {
            e1[i9].add(e2[i9]);
        }
        for (int i10 = 0; i10 < e1.length; i10++) {
            e1[i10].invNtt();
        }
        byte[][] c = new byte[2][];
        byte[] c0 = new byte[params.publicKeySize];
        c[0] = c0;
        e1Vec.encode(c0);
        // The first 32 of the 64 hash bytes follow the encoded e1, filling c0 exactly, since
        // polyVecSize + 32 = publicKeySize.
        System.arraycopy(rawKey, 0, c[0], polyVecBytes, 32);
        byte[] c1 = new byte[polyVecBytes];
        rVec.encode(c1);
        c[1] = c1;
        byte[][] extra = new byte[6][];
        byte[] secretKey = new byte[this.secretKeySize];
        // secretKeySize equals polyVecSize, so this copies all of the encoded r.
        System.arraycopy(c[1], 0, secretKey, 0, this.secretKeySize);
        byte[] hc = new byte[32];
        byte[] cipherText = c[0];
        int l = cipherText.length;
        Sha3Digest sha2 = new Sha3Digest(256);
        sha2.update(cipherText, 0, l);
        sha2.finalizeInto(0, hc);
        byte[] concat = new byte[this.publicKeySize];
        System.arraycopy(c[0], 0, concat, 0, this.publicKeySize);
        // lastIndex equals polyVecSize, so ArrayUtil.l gets the range holding the encoded e1 and
        // then the range of the trailing 32 hash bytes.
        int lastIndex = this.publicKeySize - 32;
        byte[] first = ArrayUtil.l(concat, 0, lastIndex);
        byte[] last = ArrayUtil.l(concat, lastIndex, this.publicKeySize);
        byte[] joined = new byte[publicKey.length + salt.length];
        System.arraycopy(publicKey, 0, joined, 0, publicKey.length);
        System.arraycopy(salt, 0, joined, publicKey.length, salt.length);
        // Result layout: [0] and [1] come from those two ranges of c0, [2] is the encoded r, [3]
        // is the 32-byte Sha3Digest(256) output over c0, [4] is the caller's own salt array and
        // not a copy, and [5] is publicKey followed by salt.
        extra[0] = first;
        extra[1] = last;
        extra[2] = secretKey;
        extra[3] = hc;
        extra[4] = salt;
        extra[5] = joined;

        return extra;
    }
}
