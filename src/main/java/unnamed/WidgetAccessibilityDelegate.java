package unnamed;

import android.view.View;

import com.dortavan.dormi.ui.SlidingUpPanelLayout;

/**
 * Click on the footer's panel handle: opens the sliding status panel, or closes it when open.
 */
public final class WidgetAccessibilityDelegate implements View.OnClickListener {
    public final SlidingUpPanelLayout layout;
    public final byte kind;

    public WidgetAccessibilityDelegate(SlidingUpPanelLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SlidingUpPanelLayout layout = this.layout;
        if (layout.isExpanded()) {
            layout.close();
            return;
        }
        View panel = layout.getPanel();
        if (panel != null && layout.dragHelper.smoothSlideViewTo(panel, panel.getLeft(), layout.slideTop))
            layout.postInvalidateOnAnimation();
    }
}
