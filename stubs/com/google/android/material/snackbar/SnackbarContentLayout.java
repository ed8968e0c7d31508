package com.google.android.material.snackbar;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortavan.dormi.R;

/**
 * Shrunk SnackbarContentLayout, the content of a snackbar: the message text (snackbar_text) and
 * the action button (snackbar_action), found when the layout is inflated.
 */
public class SnackbarContentLayout extends LinearLayout {

    /** The message view. */
    public TextView k;

    /** The action button. */
    public Button l;

    /** Interpolator of the content fades (fast out, slow in). */
    public final TimeInterpolator n = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        k = findViewById(R.id.snackbar_text);
        l = findViewById(R.id.snackbar_action);
    }

    public TextView getMessageView() {
        return k;
    }

    public Button getActionView() {
        return l;
    }
}
