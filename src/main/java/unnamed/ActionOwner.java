package unnamed;

import android.app.Activity;

/**
 * What an ActionClickListener2 acts on: the activity to finish, or the owner's own action.
 */
public interface ActionOwner {
    Activity getHostActivity();

    void onAction();
}
