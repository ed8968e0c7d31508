/*
 * Plain holder of one list item's text and image view references, with no behavior.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public TextView primaryText;
    public TextView secondaryText;
}
