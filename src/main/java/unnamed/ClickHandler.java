package unnamed;

import android.view.View;

import com.dortavan.dormi.ui.BmActivity;

/**
 * Click on the filter that dims the screen: the dim request is dropped and the screen lit again.
 */
public final class ClickHandler implements View.OnClickListener {
    public final BmActivity activity;
    public final byte kind;

    public ClickHandler(BmActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BmActivity activity = this.activity;
        activity.dimRequested = false;
        activity.applyDimming(false);
    }
}
