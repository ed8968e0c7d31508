/*
 * Abstract horizontal scroll view that also receives adapter item-selection events; its
 * constructor passes a null context.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableHorizontalScroll extends HorizontalScrollView
        implements AdapterView.OnItemSelectedListener {
    protected SelectableHorizontalScroll() {
        super(null);
    }
}
