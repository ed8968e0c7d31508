package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dortavan.dormi.R;

/**
 * Outer frame of a snackbar, added to the target parent; it holds the content layout. Its
 * background is a dark rounded rectangle that a background tint can recolour.
 */
public class SnackbarContainer extends FrameLayout {

    /** The snackbar this frame belongs to; set when the snackbar is built. */
    public BottomSheetHelper owner;

    /** True only while the snackbar adds this frame to its target parent. */
    public boolean addingToParent;

    /** 0 slides the snackbar in and out, 1 fades it. */
    public int animationMode;

    public SnackbarContainer(Context context) {
        this(context, null);
    }

    public SnackbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF323232);
        background.setCornerRadius(context.getResources().getDimension(R.dimen.mtrl_snackbar_background_corner_radius));
        setBackground(background);
        setClickable(true);
    }

    public int getAnimationMode() {
        return animationMode;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A show that waited for the first layout runs now.
        BottomSheetHelper snackbar = owner;
        if (snackbar != null && snackbar.pendingShow) {
            snackbar.pendingShow = false;
            snackbar.showView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Taken off screen by someone else while shown: the snackbar is dismissed (event 3).
        BottomSheetHelper snackbar = owner;
        if (snackbar != null && !addingToParent && snackbar.isShown()) {
            BottomSheetHelper.handler.post(new DelayedViewTask(snackbar, (byte) 1));
        }
    }
}
