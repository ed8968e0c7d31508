/*
 * Runs one stream's decode thread through the states NEW, STARTING and STOPPED. start3 is allowed
 * only from NEW and launches a TsVideoDecoder. stop moves to STOPPED from any state, first asking
 * a started decoder to stop and joining it. Failures in either step are posted to the UI thread as
 * DeferredAction errors instead of being thrown.
 */
package unnamed;

import android.view.TextureView;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.video.exc.VideoException;

public final class VideoPlaybackController {

    /**
     * Set by stop before the join; volatile makes the write visible to other threads without
     * locking.
     */
    public volatile boolean stopRequested;

    private static final int STATE_NEW = 1;
    private static final int STATE_STARTING = 2;
    private static final int STATE_STOPPED = 3;
    public int state = STATE_NEW;

    public final MediaFrameState settings;
    public TsVideoDecoder thread;
    public final TextureView view;
    /** The decoder input the stream's packets (BufferSlice) are taken from and handed back to. */
    public final ConnectionOptions listener;
    /** The stream's earlier player that this one took over in PlaybackManager; stopped with it. */
    public BufferedSink sink;
    public final boolean hardwareDecoder;

    public VideoPlaybackController(final MediaFrameState settings, final ConnectionOptions listener, final TextureView view) {
        new Logger2(VideoPlaybackController.class);
        this.settings = settings;
        this.listener = listener;
        this.view = view;

        // True when byte 5 of the settings' input buffer equals 66.
        this.hardwareDecoder = 66 == settings.inputBuffer.get(5);

        this.stopRequested = false;
    }

    public final void start3() {
        synchronized (this) {
            // A second start3, or a start3 after stop, fails this check because state has already
            // left NEW.
            Validate.isTrue(state == STATE_NEW);

            try {
                this.state = STATE_STARTING;
                synchronized (this) {
                    thread = new TsVideoDecoder(this);
                    thread.start();
                }
            } catch (final Throwable th) {
                // On failure the error is posted but state stays STARTING, so a later stop still
                // takes the join path.
                postError(StringResourceIds.err_video_playback_init, th);
            }
        }
    }

    public final void stop() {
        synchronized (this) {
            // From NEW the switch falls through straight to STOPPED. From STARTING it sets
            // stopRequested, then waits for the thread through ThreadUtils.joinThread with a 5000
            // limit and drops the reference.
            switch (state) {
                case STATE_STOPPED:
                    return;

                case STATE_STARTING:
                    try {
                        synchronized (this) {
                            this.stopRequested = true;

                            ThreadUtils.joinThread(thread, 5000, true,
                                    200, true);
                            thread = null;
                        }
                    } catch (final Throwable th) {
                        // Join failures are wrapped in VideoException and posted, and state still
                        // becomes STOPPED.
                        postError(StringResourceIds.err_video_playback, new VideoException(th));
                    }
            }
            state = STATE_STOPPED;
        }
    }

    public final void postError(final int msg, final Throwable th) {
        // Posting to the UI handler means the error is handled on the main thread, whichever
        // thread failed.
        BmApp.uiHandler.post(new DeferredAction(this, msg, th, ((byte) (0x7))));
    }
}
