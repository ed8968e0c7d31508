/*
 * Dialog button handler that calls ArrayUtil.apply on the hosting activity, passing the child or
 * the parent microphone sensitivity from settings depending on whether the activity is in child
 * mode.
 */
package unnamed;

import android.content.DialogInterface;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

public final class ReconnectClickListener implements DialogInterface.OnClickListener {
    public final BaseFragment host;

    public ReconnectClickListener(final BaseFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final BaseFragment host = this.host;
        // The dialog and the button index are ignored; only the activity's mode picks which
        // setting is used.
        if (((BmActivity) host.getActivity()).isChildMode()) {
            ArrayUtil.apply((BmActivity) host.getActivity(), false, BmApp.settings.childMicSensitivity, false);
        } else {
            ArrayUtil.apply((BmActivity) host.getActivity(), false, BmApp.settings.parentMicSensitivity, false);
        }
    }
}
