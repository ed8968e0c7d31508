/*
 * Base inset data that holds one BaseConfig and returns it from getInsets,
 * getInsetsIgnoringVisibility and getSystemInsets. Every setter and applyToView does nothing. The
 * edge getters return EdgeInsets.EMPTY, there is no display cutout, and inset() ignores its
 * offsets and returns the shared CONSUMED value. CONSUMED is built once, in the static
 * initializer, with a builder chosen by API level. equals and hashCode go through the overridable
 * getters, so subclasses compare by what they report, not by the stored field.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class WindowInsetsHolder {

    public static final BaseConfig CONSUMED;

    static {
        // API 29 and above use WindowInsetsBuilderCompat, and older levels use InsetsBuilderApi20.
        // Either builder's result is unwrapped through three impl getters down to its system
        // insets.
        int sdk = Build.VERSION.SDK_INT;
        CONSUMED = (sdk >= 29 ? new WindowInsetsBuilderCompat() : new InsetsBuilderApi20())
                .build()
                .impl.getInsets()
                .impl.getInsetsIgnoringVisibility()
                .impl.getSystemInsets();
    }

    public final BaseConfig insets;

    public WindowInsetsHolder(BaseConfig insets) {
        this.insets = insets;
    }

    public void setVisibility(int types) {
    }

    public void setTypeInsets(EdgeInsets[] typeInsets) {
    }

    public void setInsets(BaseConfig insets) {
    }

    public void setStableInsets(EdgeInsets stableInsets) {
    }

    public BaseConfig getInsets() {
        return insets;
    }

    public BaseConfig getInsetsIgnoringVisibility() {
        return insets;
    }

    public BaseConfig getSystemInsets() {
        return insets;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public DisplayCutoutInfo getDisplayCutout() {
        return null;
    }

    /**
     * The offsets are never applied. Every call returns the same CONSUMED instance.
     */
    public BaseConfig inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    /**
     * The three gesture and tappable getters delegate to getSystemWindowInsets, so a subclass that
     * overrides only that method changes all of them.
     */
    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getSystemWindowInsets() {
        return EdgeInsets.EMPTY;
    }

    public EdgeInsets getStableInsets() {
        return EdgeInsets.EMPTY;
    }

    public EdgeInsets getInsetsByType(int type) {
        return EdgeInsets.EMPTY;
    }

    public void applyToView(View host) {
    }

    /**
     * Compares only getter results, never the insets field, so two base holders with different
     * insets are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance be compared with a base one.
        if (!(o instanceof WindowInsetsHolder)) return false;
        WindowInsetsHolder that = (WindowInsetsHolder) o;
        return isConsumed() == that.isConsumed() &&
                isRound() == that.isRound() &&
                Objects.equals(getSystemWindowInsets(), that.getSystemWindowInsets()) &&
                Objects.equals(getStableInsets(), that.getStableInsets()) &&
                Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five getter results that equals compares.
        return Objects.hash(isConsumed(), isRound(),
                getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }
}
