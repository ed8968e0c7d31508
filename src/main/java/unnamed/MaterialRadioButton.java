/*
 * Radio button that tints its button from a buttonTint attribute or, when useMaterialThemeColors
 * is on, from a list built from theme colors. The constructor reads the attributes once; the theme
 * list is built lazily, cached, and applied on attach or by setUseMaterialThemeColors(true).
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

public final class MaterialRadioButton extends TintedRadioButton {
    public static final int defStyleRes = StyleResourceIds.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Rows are matched in order and line up by index with the colors built in
     * getMaterialThemeColorsTintList. Example: a disabled, checked button fails rows 0 and 1,
     * which need state_enabled, and matches row 2.
     */
    public static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList cachedTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The theme wrapping sits inside the super call because no statement may run before it in
        // a constructor.
        super(ThemeWrapper.wrap(context, attributeSet, ThemeAttributes.radioButtonStyle, defStyleRes), attributeSet, ThemeAttributes.radioButtonStyle);
        int[] iArr = R.styleable.MaterialRadioButton;
        int i = ThemeAttributes.radioButtonStyle;
        int i2 = defStyleRes;
        Context context2 = getContext();
        int[] iArr2 = new int[0];
        ThemeUtils.checkCompatibleTheme(context2, attributeSet, i, i2);
        ThemeUtils.checkTextAppearance(context2, attributeSet, iArr, i, i2, iArr2);
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attributeSet, iArr, i, i2);
        int i3 = R.styleable.MaterialRadioButton_buttonTint;
        // Without the attribute the current tint list is left untouched.
        if (obtainStyledAttributes.hasValue(i3)) {
            setButtonTintList(ColorResources.getColorStateList(context2, obtainStyledAttributes, i3));
        }
        int i4 = R.styleable.MaterialRadioButton_rippleColor;
        if (obtainStyledAttributes.hasValue(i4)) {
            setRippleColor(ColorResources.getColorStateList(context2, obtainStyledAttributes, i4));
        }
        this.useMaterialThemeColors = obtainStyledAttributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray must not be read after recycle, so every attribute is read first.
        obtainStyledAttributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        ColorStateList colorStateList = this.cachedTintList;
        if (colorStateList != null) {
            return colorStateList;
        }
        int[][] iArr = stateList;
        int[] iArr2 = new int[4];
        int a = ArrayUtil.resolveColor(this, ThemeAttributes.colorControlActivated);
        int a2 = ArrayUtil.resolveColor(this, MaterialAttrs.colorOnSurface);
        int a3 = ArrayUtil.resolveColor(this, MaterialAttrs.colorSurface);
        // Enabled-checked uses colorControlActivated at 1.0, enabled-unchecked colorOnSurface at
        // 0.54 and both disabled states colorOnSurface at 0.38, each blended with colorSurface.
        iArr2[0] = ArrayUtil.alphaBlend(1.0f, a3, a);
        iArr2[1] = ArrayUtil.alphaBlend(0.54f, a3, a2);
        iArr2[2] = ArrayUtil.alphaBlend(0.38f, a3, a2);
        iArr2[3] = ArrayUtil.alphaBlend(0.38f, a3, a2);
        ColorStateList colorStateList2 = new ColorStateList(iArr, iArr2);
        this.cachedTintList = colorStateList2;
        return colorStateList2;
    }

    private void setRippleColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            Drawable background = getBackground();
            // Only one level of wrapping is removed; other backgrounds, and a null list, are
            // ignored.
            if (background instanceof DrawableWrapper) {
                background = ((DrawableWrapper) background).getDrawable();
            }
            if (background instanceof RippleDrawable) {
                ((RippleDrawable) background).setColor(colorStateList);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a buttonTint set in the constructor or by a caller from being
        // replaced.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one that came from buttonTint.
            setButtonTintList(null);
        }
    }
}
