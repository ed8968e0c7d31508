package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;
import com.dortavan.dormi.ui.BmActivity;

/**
 * Main screen while the device is in no group: it says so, explains pairing and offers the pairing
 * screens (LAN autodiscovery when available, otherwise pairing through the server).
 */
public class UnpairedMainFragment extends BaseScreenFragment implements View.OnClickListener, ResultCallback3 {
    public TextView line2;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_unpaired_main, container, false);
        ((TextView) root.findViewById(UiIds.tv_unpaired_line1)).setText(StringResourceIds.binding_device_not_in_a_group);
        line2 = root.findViewById(UiIds.tv_unpaired_line2);
        root.findViewById(UiIds.btn_pair_device).setOnClickListener(this);
        return root;
    }

    /**
     * The explanation follows the network: without LAN discovery, pairing has to go through the
     * server.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // the network watcher tells this screen of each new interface set while shown
        ServiceLocator.register(this, true);
        onResult(BmApp.app.appExecutor.currentInterfaceSet);
    }

    @Override
    public final void onPause() {
        ServiceLocator.unregister(this);
        super.onPause();
    }

    @Override
    public final void onResult(InterfaceAddressSet interfaces) {
        line2.setText(interfaces.lanAvailable
                ? StringResourceIds.binding_secret_desc
                : StringResourceIds.binding_secret_desc_autodiscovery_nope);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == UiIds.btn_pair_device)
            ((BmActivity) getHostActivity()).showDeviceBinding(false);
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.UNPAIRED_MAIN_SCREEN;
    }
}
