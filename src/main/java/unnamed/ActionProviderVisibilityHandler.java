/*
 * Passes an Android ActionProvider visibility callback on to the menu reached through the owner
 * field. The owner starts null and is assigned elsewhere; until it is set, callbacks do nothing.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityHandler implements ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    public PolyVector owner;

    public ActionProviderVisibilityHandler(MenuItemHelper menuItemHelper, ActionProvider actionProvider) {
        super();
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(final boolean b) {
        final PolyVector owner = this.owner;
        if (owner != null) {
            // The owner's value must be a FragmentResult.Item, or the cast throws
            // ClassCastException.
            final FragmentResult fragment = ((FragmentResult.Item) owner.value).menu;
            fragment.visible = true;
            fragment.notifyVisibility(true);
        }
    }
}
