package unnamed;

import android.view.View;

/**
 * View visibilities in the order of the android:visibility enum (visible, invisible, gone).
 */
public final class VisibilityTable {
    public static final int[] values = {View.VISIBLE, View.INVISIBLE, View.GONE};
}
