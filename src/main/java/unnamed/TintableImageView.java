/*
 * ImageView whose background and image tints are kept by two helpers and reapplied after each
 * drawable state change and each change of image or background. Most setters let the framework act
 * first and then let the helper update, so the tint lands on the new drawable. Helper fields are
 * checked for null because setters can run before the constructor assigns them, as when called
 * from the superclass constructor. setImageDrawable also carries the incoming drawable's level
 * over the tint step until setImageLevel is called.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An {@link ImageView} that supports tinting of its background and its image.
 */
public class TintableImageView
        extends ImageView {
    /**
     * Created after the superclass constructor and then loaded from attrs and defStyle; null while
     * that constructor runs.
     */
    public final BackgroundTintHelper backgroundHelper;
    public final ImageTintHelper imageHelper;
    // Set once setImageLevel() was called; the stored level is then no longer reapplied.
    public boolean imageLevelSet = false;

    public TintableImageView(final Context context, final AttributeSet attrs,
                             final int defStyle) {

        super(context, attrs, defStyle);
        // The theme is prepared and checked before either helper reads its attributes.
        ThemeInitializer.prepare(context);

        ThemeColors.checkAppCompatTheme(this, this.getContext());

        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyle);

        imageHelper = new ImageTintHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        final BackgroundTintHelper b = this.backgroundHelper;
        if (b != null) {
            b.applyTint();
        }

        final ImageTintHelper i = imageHelper;
        if (i != null) {
            i.applyImageTint();
        }
    }


    @Override
    public final boolean hasOverlappingRendering() {
        // A RippleDrawable background always reports no overlapping rendering; any other
        // background defers to the superclass.
        return !(((ImageView) imageHelper.view).getBackground() instanceof RippleDrawable)
                && super.hasOverlappingRendering();
    }

    /**
     * Returns null when the background helper has not been created yet.
     */
    public ColorStateList getSupportBackgroundTintList() {
        return backgroundHelper != null ? backgroundHelper.getTintList() : null;
    }

    public void setSupportBackgroundTintList(final ColorStateList tint) {
        if (backgroundHelper != null) {
            backgroundHelper.setTintList(tint);
        }
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundHelper != null ? backgroundHelper.getTintMode() : null;
    }

    public void setSupportBackgroundTintMode(final PorterDuff.Mode tintMode) {
        if (backgroundHelper != null) {
            backgroundHelper.setTintMode(tintMode);
        }
    }

    @Override
    public void setBackgroundResource(final int resourceId) {
        super.setBackgroundResource(resourceId);

        final BackgroundTintHelper b = backgroundHelper;
        if (b != null) {
            // The helper is told the new resource id after the framework has applied it.
            b.onBackgroundResource(resourceId);
        }
    }

    @Override
    public void setBackgroundDrawable(final Drawable background) {
        super.setBackgroundDrawable(background);

        final BackgroundTintHelper b = backgroundHelper;
        if (b != null) {
            b.onBackgroundChanged();
        }
    }

    public ColorStateList getSupportImageTintList() {
        if (imageHelper != null) {
            // Null until tint info exists, which the image tint setters create on first use.
            final ImageTintInfo tintInfo = (ImageTintInfo) imageHelper.imageTintInfo;
            return tintInfo != null ? tintInfo.tintList : null;
        }
        return null;
    }

    public void setSupportImageTintList(final ColorStateList tintList) {
        final ImageTintHelper helper = this.imageHelper;
        if (helper != null) {
            // Tint info is created on first use. hasTintList is set even for a null list, so
            // clearing the tint is still recorded as an explicit choice.
            ImageTintInfo tintInfo = (ImageTintInfo) helper.imageTintInfo;
            if (tintInfo == null) {
                tintInfo = new ImageTintInfo();
                helper.imageTintInfo = tintInfo;
            }
            tintInfo.tintList = tintList;
            tintInfo.hasTintList = true;

            helper.applyImageTint();
        }
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        if (imageHelper != null) {
            final ImageTintInfo tintInfo = (ImageTintInfo) imageHelper.imageTintInfo;
            return tintInfo != null ? tintInfo.tintMode : null;
        }
        return null;
    }

    public void setSupportImageTintMode(final PorterDuff.Mode tintMode) {
        final ImageTintHelper helper = this.imageHelper;
        if (helper != null) {
            ImageTintInfo tintInfo = (ImageTintInfo) helper.imageTintInfo;
            if (tintInfo == null) {
                tintInfo = new ImageTintInfo();
                helper.imageTintInfo = tintInfo;
            }
            tintInfo.tintMode = tintMode;
            tintInfo.hasTintMode = true;

            helper.applyImageTint();
        }
    }

    @Override
    public void setImageResource(final int resourceId) {
        // Does not call the superclass setter: the drawable is loaded through DrawableResources,
        // passed to fixDrawable when non-null, and set on the helper's view; resource id 0 clears
        // the image.
        final ImageTintHelper helper = imageHelper;
        if (helper != null) {
            final ImageView view = (ImageView) helper.view;
            if (resourceId != 0) {
                final Drawable drawable = DrawableResources.load(view.getContext(), resourceId);
                if (drawable != null) {
                    DrawableUtil.fixDrawable(drawable);
                }
                view.setImageDrawable(drawable);
            } else {
                view.setImageDrawable(null);
            }
            helper.applyImageTint();
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);

        final ImageTintHelper helper = imageHelper;
        if (helper != null) {
            // The tint is reapplied to the image set from the bitmap.
            helper.applyImageTint();
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        final ImageTintHelper helper = imageHelper;
        // Remember the incoming drawable's level so it can be restored after tinting,
        // unless a level was set explicitly.
        if (helper != null && drawable != null && !imageLevelSet) {
            helper.level = drawable.getLevel();
        }

        super.setImageDrawable(drawable);

        if (helper != null) {
            helper.applyImageTint();

            // Writes the remembered level back after tinting; for example, an incoming drawable at
            // level 3 ends with level 3 on the view's drawable.
            if (!imageLevelSet) {
                final ImageView view = (ImageView) helper.view;
                if (view.getDrawable() != null) {
                    view.getDrawable().setLevel(helper.level);
                }
            }
        }
    }

    @Override
    public void setImageLevel(final int level) {
        super.setImageLevel(level);

        // From now on, setImageDrawable neither records nor restores levels.
        imageLevelSet = true;
    }

    @Override
    public void setImageURI(final Uri uri) {
        super.setImageURI(uri);

        final ImageTintHelper helper = imageHelper;
        if (helper != null) {
            helper.applyImageTint();
        }
    }
}
