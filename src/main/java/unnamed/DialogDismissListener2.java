/*
 * Handles a snackbar being dismissed: event 0 clears the session's pending free-trial flag, and
 * the fragment forgets its warning snackbar only if it is this one.
 */
package unnamed;

public final class DialogDismissListener2 extends ArrayUtil
{

    public final ParentSession parentSession;
    public final BaseMonitorFragment fragment;

    @Override
    public final void onDismiss(final SnackbarPresenter dialog, final int event)
    {
        if (event == 0)
        {
            parentSession.freeTrialPending = false;
        }
        // Identity check, so a newer warning snackbar that replaced this one stays in place.
        if (fragment.warningSnackbar == dialog)
        {
            fragment.warningSnackbar = null;
        }
    }

    public DialogDismissListener2(final BaseMonitorFragment baseMonitorFragment, final ParentSession parentSession)
    {
        this.parentSession = parentSession;
        this.fragment = baseMonitorFragment;
    }
}
