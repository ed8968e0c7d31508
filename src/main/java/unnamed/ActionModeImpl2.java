/*
 * Implements an action mode shown through a DecorActionBar. Title, subtitle, custom view and the
 * title-optional state are read from and written to the bar's contextView, while a FragmentResult
 * menu holds the mode's items. The menu's callback is set to this object, so item selection and
 * menu mode changes come back here and are passed on to the ActionModeCallback. The mode stays
 * live only while presenter.actionMode points at it. finish clears both that link and the
 * callback, after which menu events and invalidate do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl2 extends ActionModeBase implements MenuBuilderCallback {
    public final Context context;
    public final FragmentResult menu;
    public final DecorActionBar presenter;
    /**
     * Not final because finish sets it to null. Each method that uses it first checks it for null
     * or checks that the mode is still the presenter's active one.
     */
    public ActionModeCallback callback;
    /**
     * Weak, so the mode does not keep the custom view alive. getCustomView returns null before
     * setCustomView is called or once the view has been collected.
     */
    public WeakReference customViewRef;

    public ActionModeImpl2(DecorActionBar presenter,
                           Context context,
                           ActionModeCallback callback) {
        this.presenter = presenter;
        this.context = context;
        this.callback = callback;
        FragmentResult menu = new FragmentResult(context);
        menu.defaultShowAsAction = true;
        this.menu = menu;
        // Registering this object as the menu callback sends item clicks to onMenuItemSelected and
        // mode changes to onMenuModeChange.
        this.menu.callback = this;
    }

    @Override
    public final boolean onMenuItemSelected(FragmentResult menu, MenuItem item) {
        ActionModeCallback callback = this.callback;
        // After finish the callback is null, so a late click reports false, meaning not handled.
        return callback != null ? callback.onActionItemClicked(this, item) : false;
    }

    @Override
    public final void onMenuModeChange(FragmentResult menu) {
        ActionModeCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        // Re-runs onPrepareActionMode through invalidate, then asks the contextView's overflow
        // popup, if one exists, to show its overflow.
        invalidate();
        OverflowMenuPopup anchorView = presenter.contextView.n;
        if (anchorView != null) {
            anchorView.showOverflow();
        }
    }

    @Override
    public final void finish() {
        DecorActionBar presenter = this.presenter;
        // Only the mode currently installed on the presenter may finish; a second finish call, or
        // one on a replaced mode, returns here without calling the callback again.
        if (presenter.actionMode != this) {
            return;
        }
        boolean hiddenByApp = presenter.hiddenByApp;
        boolean hiddenBySystem = presenter.hiddenBySystem;
        // When the bar is hidden by the app or by the system, onDestroyActionMode is not called
        // now; instead the mode and its callback are parked in deferredMode and deferredCallback
        // on the presenter.
        if (!hiddenByApp && !hiddenBySystem) {
            this.callback.onDestroyActionMode(this);
        } else {
            presenter.deferredMode = this;
            presenter.deferredCallback = this.callback;
        }

        // Dropping the callback makes later menu events and invalidate calls no-ops for this
        // instance.
        this.callback = null;
        presenter.animateToMode(false);
        ActionBarContextView contextView = presenter.contextView;
        if (contextView.u == null) {
            contextView.e();
        }
        // Restores the overlay's hide-on-content-scroll flag from the presenter's stored setting
        // before releasing the active-mode link.
        presenter.overlayLayout.setHideOnContentScrollEnabled(presenter.hideOnContentScroll);
        presenter.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference ref = this.customViewRef;
        return ref != null ? (View) ref.get() : null;
    }

    @Override
    public final FragmentResult getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on each call, bound to the context passed to the constructor.
        return new ActionMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.presenter.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.presenter.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Does nothing once the mode is no longer the presenter's active one, which also covers
        // the null callback after finish.
        if (this.presenter.actionMode == this) {
            FragmentResult menu = this.menu;
            // Menu updates are suspended while the callback edits the menu and resumed in finally,
            // so an exception from onPrepareActionMode cannot leave the menu suspended.
            menu.suspendUpdates();
            try {
                this.callback.onPrepareActionMode(this, menu);
            }
            finally {
                menu.resumeUpdates();
            }
        }

    }

    @Override
    public final boolean isTitleOptional() {
        return this.presenter.contextView.C;
    }

    @Override
    public final void setCustomView(View view) {
        this.presenter.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int resId) {
        // The string is resolved through the presenter's context resources, not through the
        // context given to this mode.
        this.setSubtitle(this.presenter.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.presenter.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.presenter.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.presenter.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // Keeps the hint in the inherited titleOptionalHint field as well as pushing it to the
        // view.
        this.titleOptionalHint = titleOptional;
        this.presenter.contextView.setTitleOptional(titleOptional);
    }

}
