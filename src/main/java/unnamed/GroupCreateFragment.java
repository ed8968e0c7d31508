package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortavan.dormi.R;
import com.dortavan.dormi.ui.BmActivity;

/**
 * Starts a group: this device shares its group with the next device to pair, so the card opens
 * the sharing side of pairing (LAN or server, as BmActivity.showDeviceBinding decides).
 */
public class GroupCreateFragment extends BaseScreenFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_create, container, false);
        root.findViewById(UiIds.cardShareGroup).setOnClickListener(this);
        return root;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == UiIds.cardShareGroup)
            ((BmActivity) getHostActivity()).showDeviceBinding(false);
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.GROUP_CREATE;
    }
}
