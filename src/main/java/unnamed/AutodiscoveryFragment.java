package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;
import com.dortavan.dormi.ui.BmActivity;

/**
 * Pairing on the local network: while LAN discovery is available the device announces itself and
 * waits for a device of the group (passive binding runs in the background); without it the screen
 * says pairing failed for lack of a network. The "join-only" argument picks the wording for a
 * device that only wants to join a group.
 */
public class AutodiscoveryFragment extends SiblingInfo {
    public TextView titleView;
    public TextView subtitleView;
    public TextView bodyView;
    public View progressView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invalidateMenuIfNeeded();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(MenuIds.menu_binding_help_only, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == UiIds.action_binding_help) {
            ((BmActivity) getHostActivity()).showScreen(ScreenId.DEVICE_BINDING_HELP, null);
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_autodiscovery, container, false);
        titleView = root.findViewById(UiIds.tvTitle);
        subtitleView = root.findViewById(UiIds.tvDescription);
        bodyView = root.findViewById(UiIds.tvBody);
        progressView = root.findViewById(UiIds.ivProgress);
        bindList((ListView) root.findViewById(UiIds.mainListView));
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateState();
    }

    /** Shows the running state while LAN discovery is available, the failed state otherwise. */
    @Override
    public final void updateState() {
        boolean joinOnly = getArguments() != null && getArguments().getBoolean("join-only", false);
        // a failed discovery round shows the failed state until the next round starts
        if (BmApp.app.appExecutor.currentInterfaceSet.lanAvailable && errorMessage == null) {
            titleView.setText(StringResourceIds.binding_autodiscovery_state_running);
            subtitleView.setText(joinOnly
                    ? StringResourceIds.binding_autodiscovery_state_running_subtitle_par
                    : StringResourceIds.binding_autodiscovery_state_running_subtitle);
            bodyView.setText(StringResourceIds.binding_autodiscovery_state_running_body);
            progressView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(StringResourceIds.binding_autodiscovery_state_failed);
            subtitleView.setText(StringResourceIds.binding_autodiscovery_state_failed_subtitle);
            bodyView.setText(StringResourceIds.binding_autodiscovery_state_failed_no_network_body);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.DEVICE_BINDING_AUTODISCOVERY;
    }
}
