package unnamed;

import android.content.Intent;
import android.text.InputFilter;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * A base shared by several small roles: the result contract of a launch (parseResult), the
 * emoji helper of a text view (filters and enablement), the base of the activity's fragment host,
 * and static helpers for checks, pairing signatures and ML-KEM arithmetic.
 */
public class CameraUtils {
    /** Signature algorithm of the pairing messages; both peers use this same helper. */
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /** ML-KEM modulus. */
    private static final int KYBER_Q = 3329;

    /** q^-1 mod 2^16, as a signed 16-bit value. */
    private static final int KYBER_QINV = -3327;

    /** The helper that the emoji role was given, or null. */
    public final CollectionUtils helper;

    /** Whether emoji processing is enabled, as last set. */
    public boolean enabled = true;

    public CameraUtils() {
        this.helper = null;
    }

    public CameraUtils(CollectionUtils helper) {
        this.helper = helper;
    }

    /**
     * Reads the result of a started activity: the result code with its data.
     */
    public Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(resultCode, intent);
    }

    /**
     * The input filters to install on the text view; without emoji processing they are the given
     * ones.
     */
    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void updateEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Fragment container role: the host's view with this id; a base with no views has none. */
    public android.view.View findViewById(int id) {
        return null;
    }

    /** Fragment container role: whether the host's window has its views; a base has none. */
    public boolean isWindowAttached() {
        return false;
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Montgomery reduction: for a in {-q*2^15, ..., q*2^15 - 1} returns a * 2^-16 mod q, in
     * {-q + 1, ..., q - 1}.
     */
    public static short M(int a) {
        short u = (short) (a * KYBER_QINV);
        int t = a - u * KYBER_Q;
        return (short) (t >> 16);
    }

    /**
     * Signs data with the private key of this device's pairing key pair.
     */
    public static byte[] sign(PrivateKey key, byte[] data) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("signing failed", e);
        }
    }

    /**
     * Whether signature is a valid signature of data by the holder of key. A key or signature that
     * does not fit gives false.
     */
    public static boolean verifySignature(PublicKey key, byte[] data, byte[] signature) {
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(key);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
