package com.dortavan.dormi.video;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.ControlType;
import unnamed.ParentSession;
import unnamed.PeerRole;
import unnamed.SessionMessage;
import unnamed.StreamingPlaybackController;
import unnamed.UiIds;

/**
 * Live video on the parent: the camera switch shows while the child reports more than one camera (its
 * status's camera count), and tapping it asks the child for its next camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSwitchButtonTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void switchShowsForAChildWithTwoCamerasAndAsksForTheNext() throws Exception {
        BmActivity activity = AppStart.startPaired(PeerRole.PARENT);
        AppStart.idle(500);
        ParentSession parent = (ParentSession) BmApp.app.activeSession;
        parent.stateFsm.setState(BillingState.RUNNING);
        StreamingPlaybackController playback = parent.childSession;
        playback.remoteConnected = true;
        View button = activity.findViewById(UiIds.switch_video);

        // as the child's status sets it (ParentSession): its camera count, then the controller's state
        playback.streamingStatus = 1;
        playback.updateState("onStreamingStatusChanged");
        assertEquals(View.GONE, button.getVisibility());
        playback.streamingStatus = 2;
        playback.updateState("onStreamingStatusChanged");
        assertEquals(View.VISIBLE, button.getVisibility());

        List<SessionMessage> sent = new ArrayList<>();
        parent.activeLink = AppStart.link(sent);
        button.performClick();
        assertEquals(ControlType.CHANGE_TO_NEXT_CAMERA_REQUEST, sent.get(sent.size() - 1).getType());
        parent.activeLink = null;
        parent.onMonitoringStopped();
        AppStart.idle(0);
    }
}
