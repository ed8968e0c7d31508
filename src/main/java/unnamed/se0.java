package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Button whose width follows the corners of its shape: M is how many pixels it is displayed
 * narrower than laid out, and t() applies that to its paddings and width.
 */
public class se0 extends Button {
    /** Displayed width decrease in pixels. */
    public int M;
    private int originalPaddingStart = -1;
    private int originalPaddingEnd;
    private int originalWidth = -1;

    public se0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Narrows the button by M, taking half of it from each side's padding. */
    public final void t() {
        if (originalPaddingStart < 0) {
            originalPaddingStart = getPaddingStart();
            originalPaddingEnd = getPaddingEnd();
            originalWidth = getWidth();
        }
        int widthChange = -M;
        int paddingStartChange = widthChange / 2;
        setPaddingRelative(originalPaddingStart + paddingStartChange, getPaddingTop(),
                originalPaddingEnd + widthChange - paddingStartChange, getPaddingBottom());
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && originalWidth > 0) {
            lp.width = originalWidth + widthChange;
            requestLayout();
        }
    }
}
