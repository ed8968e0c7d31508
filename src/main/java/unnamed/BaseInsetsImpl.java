package unnamed;

import android.os.Build;
import android.view.WindowInsets;

/**
 * Window insets backed by the platform WindowInsets: the getters read the platform insets, and
 * consuming returns new insets wrapping the platform's consumed copy.
 */
public class BaseInsetsImpl extends WindowInsetsHolder {
    public final WindowInsets platformInsets;
    /** Insets of the root view's visible area, set from the root view. */
    public EdgeInsets visibleInsets;
    /** Mask of the inset types that are visible (1 status bars, 2 navigation bars, 4 caption). */
    public int visibility;
    /** Insets set per type by a builder; null when none were set. */
    public EdgeInsets[] typeInsets;
    /** Insets of the window's root view. */
    public BaseConfig rootInsets;
    /** Read from the platform on first use. */
    public EdgeInsets systemWindowInsets;
    public EdgeInsets stableInsets;

    public BaseInsetsImpl(BaseConfig host, WindowInsets insets) {
        super(host);
        this.platformInsets = insets;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public boolean isRound() {
        return platformInsets.isRound();
    }

    @Override
    public EdgeInsets getSystemWindowInsets() {
        if (systemWindowInsets == null) {
            systemWindowInsets = EdgeInsets.of(platformInsets.getSystemWindowInsetLeft(),
                    platformInsets.getSystemWindowInsetTop(), platformInsets.getSystemWindowInsetRight(),
                    platformInsets.getSystemWindowInsetBottom());
        }
        return systemWindowInsets;
    }

    @Override
    public EdgeInsets getStableInsets() {
        if (stableInsets == null) {
            stableInsets = EdgeInsets.of(platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(),
                    platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    /** The insets with the stable insets consumed. */
    @Override
    public BaseConfig getInsetsIgnoringVisibility() {
        return BaseConfig.wrap(platformInsets.consumeStableInsets(), null);
    }

    /** The insets with the system window insets consumed. */
    @Override
    public BaseConfig getSystemInsets() {
        return BaseConfig.wrap(platformInsets.consumeSystemWindowInsets(), null);
    }

    /**
     * Insets of the types in the mask (the same bits as WindowInsets.Type from API 30, e.g. 519
     * for the system bars and overlays). Before API 30 the status bar takes the top of the system
     * window insets and the navigation bar the other three sides.
     */
    @Override
    public EdgeInsets getInsetsByType(int typeMask) {
        if (Build.VERSION.SDK_INT >= 30) {
            int platformTypes = 0;
            for (int bit = 1; bit <= 512; bit <<= 1) {
                if ((typeMask & bit) != 0) {
                    platformTypes |= platformType(bit);
                }
            }
            return EdgeInsets.fromPlatform(platformInsets.getInsets(platformTypes));
        }
        EdgeInsets system = getSystemWindowInsets();
        int left = 0, top = 0, right = 0, bottom = 0;
        if ((typeMask & 1) != 0) {
            top = system.top;
        }
        if ((typeMask & 2) != 0) {
            left = system.left;
            right = system.right;
            bottom = system.bottom;
        }
        return EdgeInsets.of(left, top, right, bottom);
    }

    /** Platform WindowInsets.Type value of one compat type bit. */
    public static int platformType(int type) {
        switch (type) {
            case 1:
                return WindowInsets.Type.statusBars();
            case 2:
                return WindowInsets.Type.navigationBars();
            case 4:
                return WindowInsets.Type.captionBar();
            case 8:
                return WindowInsets.Type.ime();
            case 16:
                return WindowInsets.Type.systemGestures();
            case 32:
                return WindowInsets.Type.mandatorySystemGestures();
            case 64:
                return WindowInsets.Type.tappableElement();
            case 128:
                return WindowInsets.Type.displayCutout();
            case 512:
                return Build.VERSION.SDK_INT >= 34 ? WindowInsets.Type.systemOverlays() : 0;
            default:
                return 0;
        }
    }

    /** The system window insets reduced by the given amounts on each side (never below 0). */
    @Override
    public BaseConfig inset(int left, int top, int right, int bottom) {
        EdgeInsets system = getSystemWindowInsets();
        return BaseConfig.wrap(platformInsets.replaceSystemWindowInsets(Math.max(0, system.left - left),
                Math.max(0, system.top - top), Math.max(0, system.right - right),
                Math.max(0, system.bottom - bottom)), null);
    }

    @Override
    public void setVisibility(int types) {
        this.visibility = types;
    }

    @Override
    public void setTypeInsets(EdgeInsets[] typeInsets) {
        this.typeInsets = typeInsets;
    }

    @Override
    public void setInsets(BaseConfig insets) {
        this.rootInsets = insets;
    }

    /** Sets the insets of the root view's visible area. */
    public void setInsets(EdgeInsets visible) {
        this.visibleInsets = visible;
    }

    @Override
    public void setStableInsets(EdgeInsets stableInsets) {
        this.stableInsets = stableInsets;
    }
}
