package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.LayoutSharedState;

/**
 * Shrunk ConstraintLayout, laid out as a platform FrameLayout. It keeps the optimisation flags
 * (s) that the widget measurer checks, and the process-wide shared values (z).
 */
public class ConstraintLayout extends FrameLayout {
    /** Shared values of all constraint layouts; none are shared until one is set. */
    public static LayoutSharedState z;
    /** Optimisation level flags: 1 = direct resolution, 256 = measure cache (OPTIMIZATION_STANDARD = 257). */
    public int s = 257;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
