package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

/**
 * The emoji helper of a text view: while the app's emoji support is set up, the view gets the
 * emoji input filter and transformation through {@link vx}; without it the view is left as it is
 * and only the enabled flag is kept.
 */
public final class EmojiTextHelper extends CameraUtils {
    public final vx helper;

    public EmojiTextHelper(TextView view) {
        this.helper = new vx(view);
    }

    @Override
    public InputFilter[] getFilters(InputFilter[] filters) {
        return TextSanitizer.instance == null ? filters : helper.A(filters);
    }

    /** The view's all-caps setting changed. */
    @Override
    public void setEnabled(boolean allCaps) {
        if (TextSanitizer.instance != null) {
            helper.c0(allCaps);
        }
    }

    /** Enables or disables emoji processing of the view. */
    @Override
    public void updateEnabled(boolean enabled) {
        this.enabled = enabled;
        if (TextSanitizer.instance == null) {
            helper.G = enabled;
            return;
        }
        helper.d0(enabled);
    }
}
