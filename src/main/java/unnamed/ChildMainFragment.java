package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dortavan.dormi.R;

/**
 * Main screen of the child unit: the main text shows the monitoring state and the control view
 * starts, pauses and stops monitoring the room. The child serves video rather than showing it, so
 * the menu's video item stays hidden.
 */
public class ChildMainFragment extends BaseMonitorFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_child_main);
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.CHILD_MAIN_SCREEN;
    }

    @Override
    public final PeerRole getRole() {
        return PeerRole.CHILD;
    }

    /**
     * Called from the menu preparation too, which can come before the views exist.
     */
    @Override
    public final void updateViews() {
        MenuItem videoItem = videoToggleItem;
        if (videoItem != null)
            videoItem.setVisible(false);
        if (controlView != null)
            controlView.refreshState();
    }
}
