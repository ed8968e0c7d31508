package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Layout params of a DrawerLayout child. A child with a horizontal gravity (start, end, left,
 * right) is a drawer. onScreen is the visible fraction of a drawer, 0 closed to 1 open; openState
 * bit 1 is set while it counts as open, bit 2 while it is opening and bit 4 while closing;
 * isPeeking marks a drawer shown a little on an edge touch.
 */
public final class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public static final int FLAG_IS_OPENED = 0x1;
    public static final int FLAG_IS_OPENING = 0x2;
    public static final int FLAG_IS_CLOSING = 0x4;

    public int gravity = Gravity.NO_GRAVITY;
    public float onScreen;
    public boolean isPeeking;
    public int openState;

    public DrawerLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_gravity});
        this.gravity = a.getInt(0, Gravity.NO_GRAVITY);
        a.recycle();
    }

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof DrawerLayoutParams) {
            this.gravity = ((DrawerLayoutParams) source).gravity;
        }
    }
}
