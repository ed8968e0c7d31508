package unnamed;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Tells the user that another device already runs as child unit in the group. Without the
 * companion app available the message adds a hint to install it.
 */
public class RoleDialogFragment extends BaseDialogFragment {
    /** Whether the companion app is available. */
    public boolean isAvailable;
    /** Whether the other child unit is monitoring now. */
    public boolean isActive;
    /** The role this device wanted. */
    public PeerRole role;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("available", isAvailable);
        outState.putBoolean("active", isActive);
        outState.putInt("role", role == null ? -1 : role.ordinal());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isAvailable = savedInstanceState.getBoolean("available");
            isActive = savedInstanceState.getBoolean("active");
            int r = savedInstanceState.getInt("role", -1);
            role = r < 0 ? null : PeerRole.values()[r];
        }
        String message = getString(StringResourceIds.dlg_two_child_conflict_message);
        if (!isAvailable)
            message = message + "\n\n" + getString(StringResourceIds.dlg_two_child_conflict_companion_hint);
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.dlg_two_child_conflict_title);
        ((DialogParams) builder.target).message = message;
        builder.setPositiveButtonId(StringResourceIds.dlg_ok, null);
        return builder.create();
    }
}
