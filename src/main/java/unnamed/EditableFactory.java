/*
 * Editable factory that wraps the source in a ReflectiveEditable when editableClass is set, and
 * otherwise falls back to the platform default.
 */
package unnamed;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactory instance = null;

    public static Class editableClass;

    public EditableFactory() {
    }

    @Override // android.text.Editable.Factory
    public Editable newEditable(CharSequence source) {
        // The field is read once into a local, so the null check and the use see the same class.
        Class cls = editableClass;
        return cls != null ? new ReflectiveEditable(cls, source) : super.newEditable(source);
    }
}
