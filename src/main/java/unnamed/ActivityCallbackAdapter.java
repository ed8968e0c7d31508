/*
 * Forwards each progress callback's MicStatus to the wrapped BmActivity by calling its
 * showSnackbar method.
 */
package unnamed;

import com.dortavan.dormi.ui.BmActivity;

public final class ActivityCallbackAdapter implements ProgressListener
{
    public final BmActivity activity;

    public ActivityCallbackAdapter(BmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgress(MicStatus status)
    {
        activity.showSnackbar(status);
    }
}
