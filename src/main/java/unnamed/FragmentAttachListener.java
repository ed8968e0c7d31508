/*
 * Attach listener. When the watched view enters a window, it calls k() on the wrapped object and
 * runs container effects on the parent ViewGroup of fr's view, using the owner manager's effects
 * factory. Detaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class FragmentAttachListener implements View.OnAttachStateChangeListener {
    public final FragmentOwner owner;
    public final androidx.fragment.app.a fragment;
    public FragmentAttachListener(FragmentOwner owner, androidx.fragment.app.a fragment) { this.owner = owner; this.fragment = fragment; }

    @Override
    public final void onViewAttachedToWindow(View v) {
        final BaseFragment fr = this.fragment.c;
        this.fragment.k();
        ContainerEffects.of((ViewGroup) fr.view.getParent(), owner.manager.getEffectsFactory()).execute();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) { }
}
