package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;
import com.dortavan.dormi.ui.BmActivity;

/**
 * The device's group: the current group id (or that the device is in no group), a card that
 * shares the group with another device and one that joins another group. Both cards go through
 * BmActivity.showDeviceBinding, which picks LAN or server pairing.
 */
public class GroupManagementFragment extends BaseScreenFragment implements View.OnClickListener {
    public TextView groupText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_management, container, false);
        groupText = root.findViewById(UiIds.tvCurrentGroupId);
        root.findViewById(UiIds.cardShareGroup).setOnClickListener(this);
        root.findViewById(UiIds.cardJoinGroup).setOnClickListener(this);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        groupText.setText(Html.fromHtml(BmApp.secretsPrefs.devicePaired
                        ? getString(StringResourceIds.binding_current_group_id, BmApp.secretsPrefs.secret.getShortHex())
                        : getString(StringResourceIds.binding_device_not_in_a_group),
                Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == UiIds.cardShareGroup)
            ((BmActivity) getHostActivity()).showDeviceBinding(false);
        else if (id == UiIds.cardJoinGroup)
            ((BmActivity) getHostActivity()).showDeviceBinding(true);
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.GROUP_MANAGEMENT;
    }
}
