package com.dortavan.dormi.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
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

import unnamed.AudioEngine;
import unnamed.BillingState;
import unnamed.ParentSession;
import unnamed.PeerRole;
import unnamed.SessionMessage;
import unnamed.StateDelegatingChannel;
import unnamed.StreamingPlaybackController;
import unnamed.TalkRequest;
import unnamed.UiIds;

/**
 * Holding the parent's push-to-talk button asks the child to take the parent's voice (the
 * microphone records); letting go ends the request and the recording; the next press asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushToTalkTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void eachPressAsksTheChildAndEachReleaseEndsTheTalk() throws Exception {
        BmActivity activity = AppStart.startPaired(PeerRole.PARENT);
        shadowOf(BmApp.app).grantPermissions("android.permission.RECORD_AUDIO");
        AppStart.idle(500);
        ParentSession parent = (ParentSession) BmApp.app.activeSession;
        // monitoring with the child connected
        parent.stateFsm.setState(BillingState.RUNNING);
        StreamingPlaybackController playback = parent.childSession;
        playback.remoteConnected = true;
        playback.updateState("test");
        List<SessionMessage> sent = new ArrayList<>();
        StateDelegatingChannel link = AppStart.link(sent);
        View button = activity.findViewById(UiIds.btn_push_to_talk);

        for (int press = 0; press < 2; press++) {
            parent.activeLink = link;
            long down = SystemClock.uptimeMillis();
            button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            TalkRequest talk = sent.get(sent.size() - 1).getStreamingRequestDetails();
            assertTrue(talk.getStart() && talk.getTalk());
            assertTrue(AudioEngine.getInstance().captureActive);

            AppStart.idle(300);
            parent.activeLink = link;
            button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
            assertFalse(sent.get(sent.size() - 1).getStreamingRequestDetails().getStart());
            assertFalse(AudioEngine.getInstance().captureActive);
        }
        parent.activeLink = null;
        parent.onMonitoringStopped();
        AppStart.idle(0);
    }
}
