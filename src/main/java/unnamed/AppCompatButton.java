package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button that the view inflater creates for a Button tag.
 */
public class AppCompatButton extends Button {
    public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
