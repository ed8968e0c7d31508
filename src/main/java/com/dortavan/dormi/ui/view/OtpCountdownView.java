package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttributeIds2;

/**
 * The bar under the one-time code of the group publisher. Each new code flips flag, which moves
 * the bar's anchor to the other side; the first code of a session grows the bar in from its
 * anchor (setAnimateFlag). The bar uses the countdown colour while enabled, the disabled colour
 * otherwise.
 */
public class OtpCountdownView extends View {
    /** Duration of the grow-in animation (ms). */
    public static final long GROW_MS = 600L;

    /** Anchor side of the bar: false left, true right. Saved and restored by the fragment. */
    public boolean flag;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int color;
    public final int disabledColor;
    /** Start of the running grow-in animation (uptime ms), 0 when none runs. */
    public long animationStart;

    public OtpCountdownView(Context context) {
        this(context, null);
    }

    public OtpCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds2.OtpCountdownView);
        color = a.getColor(AttributeIds2.OtpCountdownView_server_binding_otp_countdown_color, 0xFF2E7D32);
        disabledColor = a.getColor(AttributeIds2.OtpCountdownView_server_binding_otp_countdown_color_disabled, 0xFF9E9E9E);
        a.recycle();
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        invalidate();
    }

    /** Starts the grow-in animation when animate is set. */
    public void setAnimateFlag(boolean animate) {
        animationStart = animate ? SystemClock.uptimeMillis() : 0L;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float fraction = 1f;
        if (animationStart != 0L) {
            long elapsed = SystemClock.uptimeMillis() - animationStart;
            if (elapsed >= GROW_MS) {
                animationStart = 0L;
            } else {
                fraction = elapsed / (float) GROW_MS;
                postInvalidateOnAnimation();
            }
        }
        paint.setColor(isEnabled() ? color : disabledColor);
        float length = width * fraction;
        if (flag)
            canvas.drawRect(width - length, 0f, width, getHeight(), paint);
        else
            canvas.drawRect(0f, 0f, length, getHeight(), paint);
    }
}
