package unnamed;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;

/**
 * The action bar of an AppCompat activity (what getSupportActionBar returns), forwarding to the
 * platform action bar that the activity's toolbar provides.
 */
public final class ActionBarCompat {
    public final ActionBar bar;

    public ActionBarCompat(ActionBar bar) {
        this.bar = bar;
    }

    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public final void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public final void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public final void setDisplayShowCustomEnabled(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    /** ActionBar.DISPLAY_* bits; 0x10 is DISPLAY_SHOW_CUSTOM. */
    public final int getDisplayOptions() {
        return bar.getDisplayOptions();
    }

    public final void setCustomView(View view) {
        bar.setCustomView(view);
    }

    public final void setTitle(int resId) {
        bar.setTitle(resId);
    }

    /** The context to inflate views for the bar with, themed like the bar. */
    public final Context getThemedContext() {
        return bar.getThemedContext();
    }

    public final void hide() {
        bar.hide();
    }

    public final void show() {
        bar.show();
    }
}
