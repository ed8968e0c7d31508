package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A switch whose thumb position (0 off, 1 on) is animated through TypedProperty.
 */
public class ThumbDrawable extends Switch {
    public float position;

    public ThumbDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the thumb and redraws. */
    public void setThumbPosition(float position) {
        this.position = position;
        invalidate();
    }
}
