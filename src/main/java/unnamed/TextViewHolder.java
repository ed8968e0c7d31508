/*
 * A mutable holder for a single TextView, null until assigned.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;
}
