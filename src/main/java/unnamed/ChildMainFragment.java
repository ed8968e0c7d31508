package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;

import java.util.Map;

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
     * With video on, the camera is asked for before the start, as the start's other permissions
     * are; the start goes on once it is granted (onResume tries again).
     */
    @Override
    public final boolean onStartClicked() {
        if (BmApp.settings.videoEnabled && BmApp.app.checkSelfPermission("android.permission.CAMERA") != 0) {
            pendingPermissionRequest = true;
            requestPermissions(new String[]{"android.permission.CAMERA"}, 3);
            return true;
        }
        return super.onStartClicked();
    }

    /**
     * A denied camera ends the start, as a denied notification permission does; the video setting
     * can be turned off to start without it.
     */
    @Override
    public final boolean onUnhandledEvent(int requestCode, Map map) {
        if (requestCode != 3)
            return super.onUnhandledEvent(requestCode, map);
        if (Boolean.TRUE.equals(map.get("android.permission.CAMERA"))) {
            BmApp.settings.cameraPermissionGranted = true;
            return true;
        }
        pendingPermissionRequest = false;
        controlView.refreshState();
        return false;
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
