package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;

/**
 * Details of this device: its name, its role and its peer id.
 */
public class DeviceDetailsFragment extends BaseScreenFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_details, container, false);
        ((TextView) root.findViewById(UiIds.tvTitle)).setText(BmApp.settings.deviceName);
        ((TextView) root.findViewById(UiIds.tvDescription)).setText(BmApp.settings.lastMode.value);
        ((TextView) root.findViewById(UiIds.tvBody)).setText(String.valueOf(BmApp.settings.peerId));
        return root;
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.DEVICE_DETAILS;
    }
}
