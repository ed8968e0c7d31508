package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;
import com.dortavan.dormi.ui.BmActivity;

/**
 * The devices this device knows in its group. The app keeps no record of other members, so the
 * list holds this device, as "name (role)"; a row opens the device details.
 */
public class DeviceListFragment extends BaseScreenFragment implements AdapterView.OnItemClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_list, container, false);
        ListView list = root.findViewById(UiIds.mainListView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        adapter.add(BmApp.settings.deviceName + " (" + BmApp.settings.lastMode.value + ")");
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return root;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BmActivity) getHostActivity()).showScreen(ScreenId.DEVICE_DETAILS, null);
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.DEVICE_LIST;
    }
}
