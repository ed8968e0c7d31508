package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Watches one AudioStreamer for gaps in the incoming audio. The streamer marks when its track
 * plays (trackActive), when data stopped coming (underrunSince) and which reports it has posted;
 * reset clears them once data arrives again. Events to the listener: 1 an underrun began, 2 the
 * track did not start in time (timeoutRunnable), 3 the underrun has lasted 10 s, 4 data flows
 * again after a reported underrun.
 */
public final class UnderrunMonitor {
    public static final int EVENT_UNDERRUN = 1;
    public static final int EVENT_START_TIMEOUT = 2;
    public static final int EVENT_LONG_UNDERRUN = 3;
    public static final int EVENT_DATA_RESUMED = 4;

    public final Listener listener;
    /** Posted by the stream's owner when playback should start; removed once the track plays. */
    public final Runnable timeoutRunnable = new MonitorTask(this, (byte) 0);
    public volatile boolean trackActive;
    public volatile Long underrunSince;
    public volatile boolean underrunEventPosted;
    public volatile boolean underrunCallbackPosted;
    public volatile boolean longUnderrunReported;
    /** Set by the owner while underruns are expected, e.g. while the child is paused. */
    public volatile boolean reportingSuppressed;

    public UnderrunMonitor(Listener listener) {
        this.listener = listener;
    }

    /** Data flows again: the next underrun is reported afresh. */
    public final void reset() {
        if (underrunCallbackPosted) {
            BmApp.mainHandler.post(new MonitorTask(this, (byte) 2));
        }
        underrunSince = null;
        underrunEventPosted = false;
        underrunCallbackPosted = false;
        longUnderrunReported = false;
    }

    /** Receives the underrun events. */
    public interface Listener {
        void onEvent(int event);
    }
}
