/*
 * Plays an alarm tone and drives vibration while `playing` is set. Each of the six synchronized
 * listener callbacks calls update() under the object's lock, and update() matches the MediaPlayer
 * to the current settings. It releases a player built for a different tone, asks play() to start a
 * background DispatchTask when no player exists, and then picks a mode. The player loops with
 * continuous vibration when beep-during-call is enabled and the permission checker is not
 * cancelled; otherwise it runs without looping and is restarted at most every 5 seconds. stop()
 * clears `playing`, unregisters this listener, ends vibration and frees the player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

public final class AlarmPlayer2 implements ActivityView, SettingsListener
{
    static
    {
        new Logger2(AlarmPlayer2.class);
    }

    public MediaPlayer player;
    /**
     * Tone the current player was built for; update() compares it with the settings, and release()
     * clears it with the player.
     */
    public BeepTone sound;

    /**
     * Set by play() before the background task starts, so later updates do not start a second task
     * while the player is still null.
     */
    public boolean loading;
    public boolean vibrating;
    public boolean playing;

    /**
     * elapsedRealtime of the last non-looping restart; it starts at 0, so the first restart passes
     * the 5000 ms check at once.
     */
    public long lastPlayTime;

    /**
     * stop the sound.
     */
    public final synchronized void stop()
    {
        // Makes stop() repeatable: a second call does not unregister again or touch the player.
        if (!playing)
        {
            return;
        }
        playing = false;

        ServiceLocator.removeListener(this);

        setVibrating(false);
        release();
    }

    public final void update()
    {
        if (playing)
        {
            final BeepTone snd = BmApp.settings.beepTone;
            // The tone setting changed since this player was built; releasing it makes the
            // branches below see null and call play() for the new tone.
            if ((null != player) && (sound != snd))
            {
                release();
            }
            final boolean alarmEnabled = BmApp.settings.beepDuringCallEnabled;
            final boolean checked = BmApp.app.permissionChecker.isCancelled();
            if (alarmEnabled && !checked)
            {
                final boolean noSound = snd == BeepTone.NONE;
                if (noSound)
                {
                    if ((null != player) && player.isPlaying())
                    {
                        player.stop();
                    }
                }
                else if (null != player)
                {
                    if (!player.isLooping())
                    {
                        player.setLooping(true);
                    }
                    if (!player.isPlaying())
                    {
                        player.start();
                    }
                }
                else
                {
                    // play() does nothing while a load is already pending, so repeated updates
                    // before the player arrives are harmless.
                    play(snd);
                }

                setVibrating(true);
            }
            else
            {
                boolean noSound = snd == BeepTone.NONE;
                if (noSound)
                {
                    if ((null != player) && player.isPlaying())
                    {
                        player.stop();
                    }
                }
                else if (null != player)
                {
                    if (player.isLooping())
                    {
                        player.setLooping(false);
                    }

                    if (!player.isPlaying())
                    {
                        // restart the sound at most once every 5 seconds
                        final long time = SystemClock.elapsedRealtime();
                        // Example: last start at 10000 ms, player idle at 13000 gives 3000 < 5000
                        // and is skipped; at 15000 the player starts and 15000 is recorded.
                        if (time - lastPlayTime >= 5000)
                        {
                            player.start();
                            lastPlayTime = time;
                        }
                    }
                }
                else
                {
                    play(snd);
                }

                setVibrating(false);
                if (BmApp.settings.vibrateOnCryingEnabled)
                {
                    // Runs on every update in this mode while the setting is on, not once per
                    // alarm.
                    DeviceCapabilities.vibrate(VibrationPattern.VIBRATE_BABY_CRYING_PATTERN);
                }
            }
        }
    }

    @Override
    public final synchronized void onStateChanged()
    {
        update();
    }

    @Override
    public final synchronized void onSettingsChanged()
    {
        update();
    }

    @Override
    public final synchronized void onMuteChanged(final boolean muted)
    {
        update();
    }

    public final void play(final BeepTone sound)
    {
        if ((player == null) && !loading && (sound != BeepTone.NONE))
        {
            loading = true;
            new Thread(new DispatchTask(this, sound, (byte) 4)).start();
        }
    }

    /**
     * Not synchronized itself; it is called from stop() and update(), which run under the callers'
     * lock.
     */
    public final void release()
    {
        if (null != player)
        {
            if (player.isPlaying())
            {
                player.stop();
            }

            // The player is reset before it is released, then both references are dropped so the
            // next update can load afresh.
            player.reset();
            player.release();

            player = null;
            sound = null;
        }
    }

    @Override
    public final synchronized void showMessage(final String msg)
    {
        update();
    }

    @Override
    public final synchronized void refresh()
    {
        update();
    }

    @Override
    public final synchronized void reset2()
    {
        update();
    }

    /**
     * DeviceCapabilities is called only when the state actually changes, so update() can request
     * the same state on every pass.
     */
    public final void setVibrating(final boolean v)
    {
        if (vibrating == v)
        {
            return;
        }

        if (v)
        {
            DeviceCapabilities.startVibration(VibrationPattern.PARENT_PHONE_DURING_CALL);
        }
        else
        {
            DeviceCapabilities.stopVibration();
        }
        vibrating = v;
    }
}
