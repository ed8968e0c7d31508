package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;

/**
 * Main screen of the parent unit: the main text tells what happens in the child room and the
 * control view starts and stops listening. The menu's video item shows only while a session runs
 * with video enabled.
 */
public class ParentMainFragment extends BaseMonitorFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_parent_main);
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.PARENT_MAIN_SCREEN;
    }

    @Override
    public final PeerRole getRole() {
        return PeerRole.PARENT;
    }

    /**
     * The video item asks the child to stream to this parent (listen in), or withdraws the request.
     * After a playback failure it offers to enable video again.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != UiIds.action_video_toggle)
            return false;
        if (BmApp.settings.videoPlaybackKia) {
            VideoCrashDialogFragment.newInstance(true).show(getFragmentManager(), "videoCrash");
            return true;
        }
        StreamingPlaybackController playback = ((ParentSession) BmApp.app.activeSession).childSession;
        playback.setListenRequested(playback.streamingState.kind != 1);
        return true;
    }

    /** The video item follows the session's state. */
    @Override
    public final void onStateChanged(BillingState previousState, BillingState newState) {
        super.onStateChanged(previousState, newState);
        updateViews();
    }

    /**
     * Called from the menu preparation too, which can come before the views exist.
     */
    @Override
    public final void updateViews() {
        MenuItem videoItem = videoToggleItem;
        if (videoItem != null)
            videoItem.setVisible(BmApp.settings.videoEnabled && BmApp.app.isSessionActive());
        if (controlView != null)
            controlView.refreshState();
    }
}
