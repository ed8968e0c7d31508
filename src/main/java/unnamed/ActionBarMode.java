package unnamed;

import com.dortavan.dormi.R;

/**
 * Each mode names a layout to show. REFRESH has none, since its resId is null.
 */
public enum ActionBarMode {
    REFRESH(null),
    PROGRESS(R.layout.actionbar_indeterminate_progress),
    EMPTY(R.layout.actionbar_empty_space);


    public final Integer resId;

    private ActionBarMode(Integer resId) {
        this.resId = resId;
    }
}
