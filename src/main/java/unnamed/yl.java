package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

import java.util.Objects;

/**
 * Shrunk emoji helper base of a text view: input filters (A), enabled state (H, d0), all caps
 * (c0) and transformation method (k0). Each does nothing unless overridden. Also holds the
 * null-safe equality e.
 */
public abstract class yl {

    /** Whether a and b are equal, null-safe. */
    public static boolean e(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The filters to install, given the view's filters. */
    public InputFilter[] A(InputFilter[] filters) {
        return filters;
    }

    /** Whether emoji processing is enabled. */
    public boolean H() {
        return false;
    }

    /** The view's all-caps setting changed. */
    public void c0(boolean allCaps) {
    }

    /** Enables or disables emoji processing. */
    public void d0(boolean enabled) {
    }

    /** The transformation method to install, given the view's one. */
    public TransformationMethod k0(TransformationMethod method) {
        return method;
    }
}
