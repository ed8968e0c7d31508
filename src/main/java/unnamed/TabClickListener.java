package unnamed;

import android.view.View;

import com.dortavan.common.SlidingTabLayout;

/**
 * Click on a tab of a SlidingTabLayout: the pager moves to that tab's page.
 */
public final class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayout layout;
    public final byte kind;

    public TabClickListener(SlidingTabLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int index = layout.tabStrip.indexOfChild(view);
        if (index >= 0 && layout.viewPager != null)
            layout.viewPager.setCurrentItem(index);
    }
}
