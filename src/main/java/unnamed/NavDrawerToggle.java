package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.dortavan.dormi.ui.BmActivity;

/**
 * Ties the navigation drawer to the action bar's home button. While the drawer indicator is
 * enabled the home button shows a three-bar icon that turns into an arrow as the drawer opens
 * (setPosition), and its description says what a tap would do; the drawer's back callback
 * (registry) is active exactly while the drawer is open. With the indicator disabled the home
 * button shows the theme's up arrow.
 */
public final class NavDrawerToggle {
    public final BmActivity activity;
    public final Delegate delegate;
    public final DrawerLayout drawer;
    /** The back callback that closes the drawer. */
    public final ListenerRegistry2 registry;
    public final int openDescription;
    public final int closeDescription;
    public final Slider slider;
    public boolean drawerIndicatorEnabled = true;
    /** The theme's up indicator, shown while the drawer indicator is disabled. */
    public Drawable homeAsUpIndicator;

    public NavDrawerToggle(BmActivity activity, Activity host, DrawerLayout drawer, int openDescription,
                           int closeDescription, ListenerRegistry2 registry) {
        this.activity = activity;
        this.delegate = new Delegate(host);
        this.drawer = drawer;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        this.registry = registry;
        this.slider = new Slider(activity.getResources().getDisplayMetrics().density);
        this.homeAsUpIndicator = delegate.getThemeUpIndicator();
    }

    /** Moves the icon between bars (0, drawer closed) and arrow (1, drawer open). */
    public final void setPosition(float position) {
        if (position == 1f) {
            slider.verticalMirror = true;
        } else if (position == 0f) {
            slider.verticalMirror = false;
        }
        slider.setProgress(position);
    }

    /** Brings the icon and its description in line with the drawer, e.g. after a restore. */
    public final void syncState() {
        View start = drawer.findDrawerWithGravity(Gravity.START);
        boolean open = start != null && DrawerLayout.isDrawerOpen(start);
        setPosition(open ? 1f : 0f);
        if (drawerIndicatorEnabled) {
            delegate.setActionBarUpIndicator(slider, open ? closeDescription : openDescription);
        }
    }

    public final void setIndicatorEnabled(boolean enable) {
        if (enable == drawerIndicatorEnabled) {
            return;
        }
        if (enable) {
            View start = drawer.findDrawerWithGravity(Gravity.START);
            boolean open = start != null && DrawerLayout.isDrawerOpen(start);
            delegate.setActionBarUpIndicator(slider, open ? closeDescription : openDescription);
        } else {
            delegate.setActionBarUpIndicator(homeAsUpIndicator, 0);
        }
        drawerIndicatorEnabled = enable;
    }

    /**
     * The activity's platform action bar, as the toggle uses it.
     */
    public static final class Delegate {
        public final Activity activity;

        public Delegate(Activity activity) {
            this.activity = activity;
        }

        public final Drawable getThemeUpIndicator() {
            TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
            Drawable result = a.getDrawable(0);
            a.recycle();
            return result;
        }

        public final void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(upDrawable);
                actionBar.setHomeActionContentDescription(contentDescRes);
            }
        }

        public final void setActionBarDescription(int contentDescRes) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(contentDescRes);
            }
        }
    }

    /**
     * The drawer icon: three bars at progress 0 that fold into a back arrow at progress 1,
     * turning half a circle on the way; mirrored while the drawer is open so it turns back.
     */
    public static final class Slider extends Drawable {
        public final Paint paint = new Paint();
        public final float barLength;
        public final float barThickness;
        public final float barGap;
        public final float arrowHeadLength;
        public final int size;
        public float progress;
        public boolean verticalMirror;

        public Slider(float density) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            barLength = 18 * density;
            barThickness = 2 * density;
            barGap = 3 * density;
            arrowHeadLength = 9 * density;
            size = Math.round(24 * density);
            paint.setStrokeWidth(barThickness);
        }

        public final void setProgress(float progress) {
            if (this.progress != progress) {
                this.progress = progress;
                invalidateSelf();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float p = progress;
            // The top and bottom bars shorten and tilt into the arrow head; the middle bar is the
            // shaft.
            float arrowHeadBarLength = barLength + (arrowHeadLength - barLength) * p;
            float arrowShaftLength = barLength + (barLength - arrowHeadLength / 2 - barLength) * p;
            double angle = Math.toRadians(45 * p);
            float dx = (float) (arrowHeadBarLength * Math.cos(angle));
            float dy = (float) (arrowHeadBarLength * Math.sin(angle));
            float yOffset = (barThickness + barGap) * (1 - p);
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            canvas.save();
            canvas.rotate((verticalMirror ? -180 : 180) * p, cx, cy);
            // Drawn pointing right; the half turn makes it point back (left) when open.
            float right = cx + arrowShaftLength / 2;
            canvas.drawLine(right - arrowShaftLength, cy, right, cy, paint);
            canvas.drawLine(right, cy - yOffset, right - dx, cy - yOffset - dy, paint);
            canvas.drawLine(right, cy + yOffset, right - dx, cy + yOffset + dy, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            if (alpha != paint.getAlpha()) {
                paint.setAlpha(alpha);
                invalidateSelf();
            }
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

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }
    }
}
