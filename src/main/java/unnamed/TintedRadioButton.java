/*
 * RadioButton that keeps tint support for its button, background and compound drawables through
 * three helpers, plus emoji handling through a helper created on first use. The constructor
 * creates each tint helper and loads its attributes, and then the emoji helper loads its own.
 * Drawable setters and state changes call into the matching helper, so the tint is applied again
 * after the drawable changes. The support tint getters and setters read and write the helpers'
 * tint state directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TintedRadioButton extends RadioButton implements ButtonTintable
{
    public final CompoundButtonTintHelper buttonTintHelper;
    public final BackgroundTintHelper backgroundTintHelper;
    public final CompoundDrawableTintHelper compoundTintHelper;
    public TextViewEmojiHelper emojiTextViewHelper;

    public TintedRadioButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(ThemeInitializer.prepare(context), attrs, defStyle);

        ThemeColors.checkAppCompatTheme(this, this.getContext());

        this.buttonTintHelper = new CompoundButtonTintHelper(this);
        this.buttonTintHelper.loadFromAttributes(attrs, defStyle);
        this.backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundTintHelper.loadFromAttributes(attrs, defStyle);
        this.compoundTintHelper = new CompoundDrawableTintHelper(this);
        this.compoundTintHelper.loadFromAttributes(attrs, defStyle);
        this.getEmojiTextViewHelper()
            .loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void setAllCaps(final boolean allCaps)
    {
        super.setAllCaps(allCaps);
        // The caps flag is handed to the emoji helper's setEnabled after the superclass has
        // applied it.
        this.getEmojiTextViewHelper()
            .setEnabled(allCaps);
    }

    private TextViewEmojiHelper getEmojiTextViewHelper()
    {
        // Lazy creation also covers any call that arrives during the superclass constructor: the
        // field has no initializer, so a helper created then is kept once this class's constructor
        // runs.
        if (this.emojiTextViewHelper == null)
            this.emojiTextViewHelper = new TextViewEmojiHelper(this);
        return this.emojiTextViewHelper;
    }

    public void setEmojiCompatEnabled(final boolean enabled)
    {
        this.getEmojiTextViewHelper()
            .updateEnabled(enabled);
    }

    @Override
    public final void drawableStateChanged()
    {
        super.drawableStateChanged();
        // Tint lists choose a colour by drawable state, so each state change reapplies the
        // background and compound tints; the null checks matter because the final helper fields
        // are still null if this runs during the superclass constructor.
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.applyTint();
        if (this.compoundTintHelper != null)
            this.compoundTintHelper.applyTint();
    }

    @Override
    public void setBackgroundDrawable(Drawable background)
    {
        super.setBackgroundDrawable(background);
        // The helper is told only once the superclass has put the new background in place.
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.onBackgroundChanged();
    }

    /**
     * Sets the background to a given resource.
     */
    @Override
    public void setBackgroundResource(final int resid)
    {
        super.setBackgroundResource(resid);
        // Unlike the Drawable overload, this one also passes the resource id on to the helper.
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.onBackgroundResource(resid);
    }

    @Override
    public void setButtonDrawable(int resid)
    {
        // Loading the resource and delegating to the Drawable overload keeps the tint step in one
        // place.
        this.setButtonDrawable(CollectionUtils.loadDrawable(this.getContext(), resid));
    }

    @Override
    public void setButtonDrawable(Drawable drawable)
    {
        super.setButtonDrawable(drawable);
        // Trace: with the flag false, the call sets it and tints; the next call finds it true,
        // clears it and returns, so if applyTint itself sets the drawable again, that nested call
        // is the one skipped and no recursion follows.
        if (this.buttonTintHelper != null)
        {
            // Every other call is skipped, the flag toggles on each call
            if (this.buttonTintHelper.skipNextApply)
            {
                this.buttonTintHelper.skipNextApply = false;
                return;
            }
            this.buttonTintHelper.skipNextApply = true;
            this.buttonTintHelper.applyTint();
        }
    }

    @Override
    public final void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom)
    {
        super.setCompoundDrawables(left, top, right, bottom);
        if (this.compoundTintHelper != null)
            this.compoundTintHelper.applyTint();
    }

    @Override
    public final void setCompoundDrawablesRelative(final Drawable arg1, final Drawable arg2, final Drawable arg3, final Drawable arg4)
    {
        super.setCompoundDrawablesRelative(arg1, arg2, arg3, arg4);
        if (this.compoundTintHelper != null)
            this.compoundTintHelper.applyTint();
    }

    public ColorStateList getSupportBackgroundTintList()
    {
        // Null before the helper is assigned in the constructor.
        return this.backgroundTintHelper != null ? this.backgroundTintHelper.getTintList() : null;
    }

    /**
     * Applies a tint to the background drawable.
     */
    public void setSupportBackgroundTintList(final ColorStateList tint)
    {
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.setTintList(tint);
    }

    public PorterDuff.Mode getSupportBackgroundTintMode()
    {
        return this.backgroundTintHelper != null ? this.backgroundTintHelper.getTintMode() : null;
    }

    public void setSupportBackgroundTintMode(final PorterDuff.Mode tintMode)
    {
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.setTintMode(tintMode);
    }

    @Override
    public ColorStateList getSupportButtonTintList()
    {
        return this.buttonTintHelper != null
            ? (ColorStateList) this.buttonTintHelper.buttonTintList
            : null;
    }

    /**
     * Applies a tint to the button drawable.
     */
    @Override
    public void setSupportButtonTintList(final ColorStateList tintList)
    {
        if (this.buttonTintHelper != null)
        {
            // hasButtonTint records that a tint was given explicitly, even when tintList is null,
            // and the tint is reapplied at once.
            this.buttonTintHelper.buttonTintList = tintList;
            this.buttonTintHelper.hasButtonTint = true;
            this.buttonTintHelper.applyTint();
        }
    }

    public PorterDuff.Mode getSupportButtonTintMode()
    {
        return this.buttonTintHelper != null
            ? (PorterDuff.Mode) this.buttonTintHelper.buttonTintMode
            : null;
    }

    @Override
    public void setSupportButtonTintMode(final PorterDuff.Mode tintMode)
    {
        if (this.buttonTintHelper != null)
        {
            this.buttonTintHelper.buttonTintMode = tintMode;
            // Same pattern for the mode: hasButtonTintMode is set even for a null mode, and then
            // the tint is reapplied.
            this.buttonTintHelper.hasButtonTintMode = true;
            this.buttonTintHelper.applyTint();
        }
    }

    public ColorStateList getSupportCompoundDrawablesTintList()
    {
        return this.compoundTintHelper.getTintList();
    }

    public void setSupportCompoundDrawablesTintList(final ColorStateList tint)
    {
        // applyTint follows each compound tint change so the drawables take it at once.
        this.compoundTintHelper.setTintList(tint);
        this.compoundTintHelper.applyTint();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode()
    {
        return this.compoundTintHelper.getTintMode();
    }

    public void setSupportCompoundDrawablesTintMode(final PorterDuff.Mode mode)
    {
        this.compoundTintHelper.setTintMode(mode);
        this.compoundTintHelper.applyTint();
    }

    @Override
    public void setFilters(final InputFilter[] filters)
    {
        // The filters pass through the emoji helper first, and the superclass receives whatever
        // array it returns.
        super.setFilters(this.getEmojiTextViewHelper().getFilters(filters));
    }
}
