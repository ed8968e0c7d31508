package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Window insets builder for platforms before API 29, which have no public WindowInsets.Builder:
 * it starts from the platform's consumed insets (or a new instance from an empty rect) and
 * replaces their system window insets.
 */
public final class InsetsBuilderApi20 extends WindowInsetsBuilderBase {
    public WindowInsets platformInsets;
    public EdgeInsets stableInsets;

    public InsetsBuilderApi20() {
        this.platformInsets = createWindowInsets();
    }

    /** The platform's hidden CONSUMED insets, else an instance built from an empty rect. */
    public static WindowInsets createWindowInsets() {
        try {
            Field consumed = WindowInsets.class.getDeclaredField("CONSUMED");
            WindowInsets insets = (WindowInsets) consumed.get(null);
            if (insets != null) {
                return new WindowInsets(insets);
            }
        } catch (ReflectiveOperationException e) {
            // fall back to the constructor below
        }
        try {
            Constructor<WindowInsets> constructor = WindowInsets.class.getConstructor(Rect.class);
            return constructor.newInstance(new Rect());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void setSystemWindowInsets(EdgeInsets insets) {
        if (platformInsets != null) {
            platformInsets = platformInsets.replaceSystemWindowInsets(insets.left, insets.top, insets.right,
                    insets.bottom);
        }
    }

    /** Kept aside and handed to the built insets, as the platform insets cannot take them. */
    @Override
    public void setStableInsets(EdgeInsets insets) {
        this.stableInsets = insets;
    }

    @Override
    public BaseConfig build() {
        applyInsetTypes();
        BaseConfig result = BaseConfig.wrap(platformInsets, null);
        result.impl.setTypeInsets(typeInsets);
        result.impl.setStableInsets(stableInsets);
        return result;
    }
}
