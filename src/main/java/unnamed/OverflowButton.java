package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * The overflow ("more") button of an action bar menu: a click, or a drag from it, opens the
 * presenter's overflow menu.
 */
public final class OverflowButton extends ImageView {
    public final OverflowMenuPopup presenter;

    public OverflowButton(Context context, OverflowMenuPopup presenter) {
        super(context, null, android.R.attr.actionOverflowButtonStyle);
        this.presenter = presenter;
        setClickable(true);
        setFocusable(true);
        setVisibility(VISIBLE);
        setEnabled(true);
        new MenuItemWrapper(this, this);
    }

    @Override
    public boolean performClick() {
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(0);
        presenter.showOverflow();
        return true;
    }
}
