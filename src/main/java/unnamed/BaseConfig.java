package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets as the app sees them: a wrapper around the platform WindowInsets whose work is
 * done by impl, chosen by SDK level (gesture insets from 29, the display cutout from 28).
 */
public class BaseConfig {
    /** Insets with everything consumed. */
    public static final BaseConfig CONSUMED = WindowInsetsHolder.CONSUMED;
    /** Empty insets, made when the class loads. */
    public static final BaseConfig DEFAULT = new BaseConfig();

    public final WindowInsetsHolder impl;

    /** Empty insets without a platform form. */
    public BaseConfig() {
        impl = new WindowInsetsHolder(this);
    }

    /** A copy that shares the other insets' platform insets. */
    public BaseConfig(BaseConfig other) {
        WindowInsets insets = other == null ? null : other.toWindowInsets();
        impl = insets == null ? new WindowInsetsHolder(this) : implFor(insets);
    }

    private BaseConfig(WindowInsets insets) {
        impl = implFor(insets);
    }

    /** The impl for platform insets, by SDK level. */
    private WindowInsetsHolder implFor(WindowInsets insets) {
        int sdk = Build.VERSION.SDK_INT;
        return sdk >= 29 ? new GestureAwareInsets(this, insets)
                : sdk >= 28 ? new DisplayCutoutInsets(this, insets)
                : new BaseInsetsImpl(this, insets);
    }

    /**
     * Wraps platform insets. With an attached view, its root window insets become the root
     * insets of the result.
     */
    public static BaseConfig wrap(WindowInsets insets, View view) {
        BaseConfig result = new BaseConfig(insets);
        if (view != null && view.isAttachedToWindow())
            result.impl.setInsets(wrap(view.getRootWindowInsets(), null));
        return result;
    }

    /** Same as wrap. */
    public static BaseConfig fromInsets(WindowInsets insets, View view) {
        return wrap(insets, view);
    }

    /** Ties the impl to these insets as its root insets. */
    public final void init() {
        impl.setInsets(this);
    }

    /** These insets with the given amounts taken off each side. */
    public final BaseConfig inset(int left, int top, int right, int bottom) {
        return impl.inset(left, top, right, bottom);
    }

    /** The platform insets, or null when there are none. */
    public final WindowInsets toWindowInsets() {
        return impl instanceof BaseInsetsImpl ? ((BaseInsetsImpl) impl).platformInsets : null;
    }

    public final int getLeft() {
        return impl.getSystemWindowInsets().left;
    }

    public final int getTop() {
        return impl.getSystemWindowInsets().top;
    }

    public final int getRight() {
        return impl.getSystemWindowInsets().right;
    }

    public final int getBottom() {
        return impl.getSystemWindowInsets().bottom;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof BaseConfig && impl.equals(((BaseConfig) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
