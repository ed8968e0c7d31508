/*
 * Implements an action mode whose title, subtitle and custom view live on an ActionBarContextView,
 * while menu clicks, menu preparation and teardown are forwarded to the callback object.
 * Menu-builder events arrive through onMenuItemSelected and onMenuModeChange. finish runs the
 * destroy callback at most once, guarded by the finished flag. The fields are public and assigned
 * from outside, so contextView, callback, context and menu must be set before any method here is
 * called.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements MenuBuilderCallback {
    /**
     * Held weakly so this mode does not keep the custom view alive; getCustomView returns null
     * once the view has been collected.
     */
    public WeakReference customViewRef;
    public ActionBarContextView contextView;
    public Context context;
    /**
     * Set by the first finish call so later calls skip onDestroyActionMode.
     */
    public boolean finished;
    public StateHolder callback;
    public FragmentResult menu;

    @Override
    public final boolean onMenuItemSelected(FragmentResult fragmentResult, MenuItem menuItem) {
        // The callback's boolean is returned as whether the selection was handled.
        return callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(FragmentResult fragmentResult) {
        // The menu changed, so the callback prepares it again before the overflow popup is
        // shown.
        invalidate();
        ActionBarContextView contextView = this.contextView;
        // n is used as the overflow popup; when it is null the overflow is not shown.
        OverflowMenuPopup popupMenu = contextView.n;
        if (popupMenu != null) {
            popupMenu.showOverflow();
        }
    }

    @Override
    public final void finish() {
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> ref = customViewRef;
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public final FragmentResult getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is created on every call, from the context view's context rather than the
        // context field.
        return new ActionMenuInflater(contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Hands the current menu to the callback so it can update its items; onMenuModeChange
        // relies on this running before the overflow is shown.
        callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        // C is read as the view's title-optional flag.
        return contextView.C;
    }

    @Override
    public final void setCustomView(View view) {
        contextView.setCustomView(view);
        // A null view clears the reference so getCustomView returns null.
        customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int subtitle) {
        // The resource id is resolved through the context field, then passed to the CharSequence
        // overload.
        setSubtitle(context.getString(subtitle));
    }

    @Override
    public final void setSubtitle(CharSequence title) {
        contextView.setSubtitle(title);
    }

    @Override
    public final void setTitle(int title) {
        setTitle(context.getString(title));
    }

    @Override
    public final void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // Kept on the mode as well as pushed to the view; isTitleOptional reads the view, not this
        // field.
        this.titleOptionalHint = titleOptional;
        contextView.setTitleOptional(titleOptional);
    }
}
