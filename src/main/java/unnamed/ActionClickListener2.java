package unnamed;

import android.app.Activity;
import android.view.View;

/** listener for registering for a click on an action */
public final class ActionClickListener2 implements View.OnClickListener {

    public final byte action;
    public final ActionOwner owner;

    public ActionClickListener2(ActionOwner owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View ignored) {
        // Action 0 finishes the host activity if one is still attached; any other action value
        // calls owner.onAction().
        switch (action) {
            case 0:
                //action 0 finishes the activity
                Activity activity = owner.getHostActivity();
                if (activity!=null)
                    activity.finish();
                break;
            default:
                owner.onAction();
        }
    }

}
