/*
 * Android helper view whose margin and allows-gone-widget flag live on the GuideWidget in params,
 * so params must be set before any of those accessors run. Its type is kept on the view itself.
 */
package unnamed;

import android.content.Context;

public final class MarginSpaceView extends HelperView {
    public GuideWidget params;

    public int type;

    public MarginSpaceView(Context context) {
        super(context);
    }

    public boolean getAllowsGoneWidget() {
        return this.params.allowsGoneWidget;
    }

    public int getMargin() {
        return this.params.margin;
    }

    public int getType() {
        return type;
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.params.allowsGoneWidget = allowsGoneWidget;
    }

    public void setDpMargin(int dp) {
        // Converts dp to pixels with rounding. At density 2.75, 10 dp gives 27.5 + 0.5 = 28 after
        // truncation.
        int px = (int) ((float) dp * this.getResources().getDisplayMetrics().density + 0.5F);
        this.params.margin = px;
    }

    public void setMargin(int margin) {
        this.params.margin = margin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
