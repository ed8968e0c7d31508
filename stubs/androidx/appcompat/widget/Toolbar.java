package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shrunk AppCompat Toolbar, as the platform Toolbar, which the activity sets as its action bar.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
