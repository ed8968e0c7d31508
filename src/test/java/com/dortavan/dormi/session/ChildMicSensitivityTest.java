package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ControlType;
import unnamed.GeneratedMessageBuilder2;
import unnamed.MessageFactory;
import unnamed.ParentSession;
import unnamed.PeerRole;
import unnamed.SessionMessage;
import unnamed.UiIds;

/**
 * During a session the parent's drawer row shows the child's mic sensitivity as the child
 * reports it, and moving the row's bar asks the child for the new level.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildMicSensitivityTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void theParentsRowFollowsTheChildAndSendsItsChanges() throws Exception {
        BmActivity activity = AppStart.startPaired(PeerRole.PARENT);
        AppStart.idle(500);
        ParentSession parent = (ParentSession) BmApp.app.activeSession;
        // the child's sensitivity comes: manual at 30
        parent.handleMessage(childMicSensitivity(false, 30));
        AppStart.idle(0);
        assertFalse(((CompoundButton) activity.findViewById(UiIds.child_mic_auto_sensitivity_switch)).isChecked());
        SeekBar bar = activity.findViewById(UiIds.child_mic_manual_sensitivity_seek);
        assertEquals(30, bar.getProgress());

        // the link to the child: what the parent sends is kept
        List<SessionMessage> sent = new ArrayList<>();
        parent.activeLink = AppStart.link(sent);
        bar.setProgress(70);
        SessionMessage request = sent.get(sent.size() - 1);
        assertEquals(ControlType.CHILD_MIC_SENSITIVITY_REQUEST, request.getType());
        assertFalse(request.getChildMicAutoSensitivity());
        assertEquals(70, request.getChildMicManualSensitivityValue());

        // the child answers with what it took
        parent.handleMessage(childMicSensitivity(false, 65));
        AppStart.idle(0);
        assertEquals(65, bar.getProgress());
        parent.activeLink = null;
        parent.onMonitoringStopped();
        AppStart.idle(0);
    }

    /** The child's CHILD_MIC_SENSITIVITY message as it arrives. */
    private static SessionMessage childMicSensitivity(boolean auto, int level) throws Exception {
        GeneratedMessageBuilder2 echo = MessageFactory.newMessage(ControlType.CHILD_MIC_SENSITIVITY);
        echo.copyOnWrite();
        ((SessionMessage) echo.instance).setChildMicAutoSensitivity(auto);
        echo.copyOnWrite();
        ((SessionMessage) echo.instance).setChildMicManualSensitivityValue(level);
        return SessionMessage.parseFrom(((SessionMessage) echo.build()).toBytes());
    }
}
