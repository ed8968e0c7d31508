package com.google.android.material.focus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.dortavan.dormi.R;

import unnamed.AbsoluteCornerSize;
import unnamed.CryptoUtil;
import unnamed.FocusRingState;
import unnamed.MaterialAttrs;
import unnamed.MultiAnimatorListener;
import unnamed.ShapeAppearanceModel;
import unnamed.ThemeAttributes;
import unnamed.ThemeColors;

/**
 * Shrunk FocusRingDrawable: a ring drawn around its bounds while the state set matches the ring's
 * states (focused by default). The ring fades in when it appears; its shape comes from the theme's
 * focus ring shape appearance.
 */
public class FocusRingDrawable extends Drawable {
    /** The default states in which the ring shows. */
    public static final int[] A = {android.R.attr.state_focused};

    /** Theme attribute naming the shape appearance of focus rings. */
    public static final int z = MaterialAttrs.focusRingsShapeAppearance;

    /** The shared state: colors, stroke width, shape and the states that show the ring. */
    public final FocusRingState y;

    /** 0 ring hidden, 1 ring shown, 2 ring fading in. */
    public int u;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float fadeFraction;
    private ValueAnimator fadeIn;

    public FocusRingDrawable(Context context, int shapeAttr) {
        this(new FocusRingState(null), context.getResources());
        FocusRingState state = this.y;
        state.focusRingColor = ThemeColors.getThemeAttrColor(context, ThemeAttributes.colorPrimary);
        state.strokeWidth = Math.round(2.0f * context.getResources().getDisplayMetrics().density);
        TypedValue value = CryptoUtil.resolveAttribute(context.getTheme(), shapeAttr);
        if (value != null && value.resourceId != 0) {
            Context shapeContext = new ContextThemeWrapper(context, value.resourceId);
            TypedArray a = shapeContext.obtainStyledAttributes(R.styleable.ShapeAppearance);
            state.shapeModel = ShapeAppearanceModel.createFromTypedArray(a, new AbsoluteCornerSize(0.0f)).build();
        }
    }

    public FocusRingDrawable(FocusRingState state, Resources res) {
        this.y = state;
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public ConstantState getConstantState() {
        return y;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean show = StateSet.stateSetMatches(y.stateSet, state);
        if (show && u == 0) {
            u = 2;
            fadeFraction = 0.0f;
            fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
            fadeIn.setDuration(150L);
            fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    fadeFraction = (Float) animator.getAnimatedValue();
                    if (fadeFraction >= 1.0f) {
                        u = 1;
                    }
                    invalidateSelf();
                }
            });
            fadeIn.addListener(new MultiAnimatorListener(this, (byte) 2));
            fadeIn.start();
            return true;
        }
        if (!show && u != 0) {
            if (fadeIn != null) {
                fadeIn.removeAllListeners();
                fadeIn.cancel();
                fadeIn = null;
            }
            u = 0;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (u == 0) {
            return;
        }
        float stroke = Math.max(1, y.strokeWidth);
        rect.set(getBounds());
        rect.inset(stroke / 2.0f, stroke / 2.0f);
        float radius = y.cornerRadius == Integer.MIN_VALUE ? 0.0f : y.cornerRadius;
        if (y.shapeModel instanceof ShapeAppearanceModel) {
            radius = ((ShapeAppearanceModel) y.shapeModel).topLeftCornerSize.computeSize(rect);
        }
        paint.setStrokeWidth(stroke);
        paint.setColor(y.focusRingColor);
        float alpha = u == 2 ? fadeFraction : 1.0f;
        paint.setAlpha(Math.round(((y.focusRingColor >>> 24) & 0xFF) * alpha));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
