package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioEngine;
import unnamed.AudioStartCallback;

/**
 * A child that accepts the parent's listen request without offering an audio stream (it streams
 * nothing) leaves the parent nothing to play: the start fails with the playback alarm (4) instead
 * of throwing on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenReplyWithoutAudioTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void aReplyWithoutAudioRaisesThePlaybackAlarm() {
        AudioEngine.getInstance().playback.startAudio(null, null, null, new AudioStartCallback());
        assertEquals(AudioStartCallback.ALARM_AUDIO_PLAYBACK_FAILED, BmApp.app.getStateMachine().alarmState);
    }
}
