package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Routes a TextView's emoji settings and input filters through a ContentInfoWrapper created for
 * that view, forwarding each call to the wrapper's target cast to CameraUtils.
 */
public final class TextViewEmojiHelper {
    public final ContentInfoWrapper emojiHelper;
    public final TextView textView;

    public TextViewEmojiHelper(final TextView textView) {
        this.textView = textView;
        this.emojiHelper = new ContentInfoWrapper(this.textView);
    }

    /**
     * Throws ClassCastException if the wrapper's target is not a CameraUtils; setEnabled and
     * getFilters share this cast.
     */
    public void updateEnabled(final boolean enabled) {
        ((CameraUtils)emojiHelper.target).updateEnabled(enabled);
    }

    /**
     * Emoji support defaults to enabled and is turned off only by an explicit false
     * emojiCompatEnabled attribute. The TypedArray is recycled in finally, even when reading
     * throws, before the resulting state is applied.
     */
    public void loadFromAttributes(final AttributeSet attrs, final int defStyleAttr) {
        final Context context = textView.getContext();
        boolean emojiEnabled = true;
        // Load emoji compat specific values.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                emojiEnabled = a.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            a.recycle();
        }
        // Update the enabled state.
        updateEnabled(emojiEnabled);
    }

    public void setEnabled(final boolean enabled) {
        ((CameraUtils)emojiHelper.target).setEnabled(enabled);
    }

    public InputFilter[] getFilters(final InputFilter[] filtersArray) {
        return ((CameraUtils)emojiHelper.target).getFilters(filtersArray);
    }
}
