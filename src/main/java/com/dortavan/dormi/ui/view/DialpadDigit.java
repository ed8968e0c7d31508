/*
 * A Button subclass that adds no behavior of its own. The one-argument constructor passes a null
 * attribute set down through the two-argument one, so the platform button style still applies.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class DialpadDigit extends Button {

    public DialpadDigit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DialpadDigit(Context context, AttributeSet attrs) {
        // Two-argument inflation passes the platform button style attribute as the default style.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public DialpadDigit(Context context) {
        this(context, null);
    }
    
    /**
     * Passes size changes straight to Button, with nothing else done.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
