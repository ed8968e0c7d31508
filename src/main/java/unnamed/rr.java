package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

/**
 * Float property of a drawable, animated by springs (ze0: one corner size of a shape drawable).
 * Also holds the shared empty list of extra outputs (A).
 */
public abstract class rr {

    /** For subclasses; the argument is not used. */
    public rr(int unused) {
    }

    /** The property's value on the drawable. */
    public abstract float C(Drawable object);

    /** Sets the property's value on the drawable. */
    public abstract void b0(Drawable object, float value);

    /** An empty, unmodifiable list. */
    public static List A() {
        return Collections.emptyList();
    }
}
