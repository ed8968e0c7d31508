package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Shrunk AppCompatSeekBar: the seek bar that app seek bars extend.
 */
public class l6 extends SeekBar {
    public l6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
