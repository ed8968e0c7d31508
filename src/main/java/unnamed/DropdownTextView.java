package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that shows its choices in its own dropdown popup, laid out with the spinner's text
 * direction and alignment.
 */
public class DropdownTextView extends Spinner {

    /** The dropdown popup of the spinner. */
    public interface DropdownHelper extends Popup {
        /** Shows the popup, its items laid out with the given text direction and alignment. */
        void refresh(int textDirection, int textAlignment);
    }

    /** Set by the spinner's owner once the popup is built. */
    public DropdownHelper helper;

    public DropdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Popup getInternalPopup() {
        return helper;
    }
}
