/*
 * Margin layout parameters with an extra gravity field; only the no-argument and copy constructors
 * set it, the others leave it 0 (Gravity.NO_GRAVITY).
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class GravityLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity;

    public GravityLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);

        gravity = Gravity.CENTER_VERTICAL | Gravity.START;
    }

    public GravityLayoutParams(GravityLayoutParams source) {
        super(source);

        gravity = source.gravity;
    }

    public GravityLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GravityLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
