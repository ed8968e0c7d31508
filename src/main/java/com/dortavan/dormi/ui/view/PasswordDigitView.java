package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that, when its width is exact and its height is bounded
 * by a larger maximum, measures itself with the width spec for both
 * dimensions.
 */

public class PasswordDigitView extends TextView {
    public PasswordDigitView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public PasswordDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordDigitView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean widthDefined =
                (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY);
        // Only an AT_MOST height counts here; an EXACTLY height is always passed through
        // unchanged.
        boolean heightDefined =
                (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST);
        int width = widthDefined ? MeasureSpec.getSize(widthMeasureSpec) : 0;
        int height = heightDefined ? MeasureSpec.getSize(heightMeasureSpec) : 0;
        // An exact width narrower than the height limit makes a square. For example, width 48
        // EXACTLY with height AT_MOST 100 measures 48 by 48.
        if (widthDefined && heightDefined && width < height) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
