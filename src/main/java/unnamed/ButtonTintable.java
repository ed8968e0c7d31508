package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** A button whose drawable can be tinted. */
public interface ButtonTintable {

    /**
     * Applies a tint to the button drawable.
     *
     * @param tint the tint to apply
     *
     * @see #getSupportButtonTintList()
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * @return the tint applied to the button drawable
     *
     * @see #setSupportButtonTintList(ColorStateList)
     */
    ColorStateList getSupportButtonTintList();

    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setSupportButtonTintList(ColorStateList)} to the button
     * drawable.
     *
     * @param tintMode the blending mode used to apply the tint
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);

}
