/*
 * Swaps the RoleController when the peer role changes: CHILD maps to a DelegatingWrapper and every
 * other role to a PushToTalkController.
 */
package unnamed;

public final class LayoutStateSwitcher implements RoleListener
{
    public RoleController fragment;

    @Override
    public final void onRoleChanged(PeerRole newRole)
    {
        RoleController newFragment;
        if (newRole == PeerRole.CHILD)
        {
            newFragment = new DelegatingWrapper(null);
        } else {
            newFragment = new PushToTalkController(null, false);
        }

        // A replacement happens only when the class differs, so repeated events for one role keep
        // the running controller; fragment must already be set.
        if (newFragment.getClass() != this.fragment.getClass()) {
            //replace fragment
            this.fragment.handOverTo(newFragment);
            this.fragment.replaceBy(newFragment);
            newFragment.stopped = false;
            newFragment.start();
            this.fragment = newFragment;
        }
    }
}
