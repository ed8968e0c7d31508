package unnamed;

import android.content.res.ColorStateList;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Auto-complete text field whose drop-down marks the item equal to the current text with
 * tintColor, with a ripple and focus ring colored from tintList (see TintedArrayAdapter).
 */
public class TintedAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /** Background color of the selected drop-down item; 0 marks nothing. */
    public int tintColor;
    /** Ripple (pressed) and hover colors of the selected item. */
    public ColorStateList tintList;
    /** States in which the selected item's focus ring shows. */
    public int[] focusRingStates = {android.R.attr.state_focused};

    public TintedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }
}
