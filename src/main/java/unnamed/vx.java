package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Shrunk emoji helper of a text view: while enabled (G) it adds a SanitizingInputFilter to the
 * view's filters and wraps its transformation method in a MaskingTransformationMethod; disabled,
 * it takes both out again.
 */
public final class vx extends yl {
    public final TextView view;
    /** Whether emoji processing is enabled. */
    public boolean G = true;
    public final SanitizingInputFilter filter;

    public vx(TextView view) {
        this.view = view;
        this.filter = new SanitizingInputFilter(view);
    }

    @Override
    public InputFilter[] A(InputFilter[] filters) {
        if (!G) {
            // The emoji filter is taken out.
            SparseArray<InputFilter> kept = new SparseArray<>(filters.length);
            int count = 0;
            for (InputFilter f : filters) {
                if (!(f instanceof SanitizingInputFilter)) {
                    kept.put(count++, f);
                }
            }
            if (count == filters.length) {
                return filters;
            }
            InputFilter[] result = new InputFilter[count];
            for (int i = 0; i < count; i++) {
                result[i] = kept.get(i);
            }
            return result;
        }
        for (InputFilter f : filters) {
            if (f == filter) {
                return filters;
            }
        }
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);
        result[filters.length] = filter;
        return result;
    }

    @Override
    public boolean H() {
        return G;
    }

    @Override
    public void c0(boolean allCaps) {
        if (allCaps) {
            view.setTransformationMethod(k0(view.getTransformationMethod()));
        }
    }

    @Override
    public void d0(boolean enabled) {
        G = enabled;
        view.setTransformationMethod(k0(view.getTransformationMethod()));
        view.setFilters(A(view.getFilters()));
    }

    @Override
    public TransformationMethod k0(TransformationMethod method) {
        if (!G) {
            return method instanceof MaskingTransformationMethod
                    ? ((MaskingTransformationMethod) method).delegate : method;
        }
        if (method instanceof MaskingTransformationMethod || method instanceof PasswordTransformationMethod) {
            return method;
        }
        return new MaskingTransformationMethod(method);
    }
}
