package unnamed;

/**
 * The parent's audio: playback of the child's streams and the talk-back capture. captureSource is
 * the outgoing talk stream, opened by the media connection; while capture is active the recording
 * monitor encodes into it. Fields are guarded by this object.
 */
public final class AudioEngine {
    public static final Logger2 log = new Logger2(AudioEngine.class);

    private static AudioEngine instance;

    public final PlaybackManager playback = new PlaybackManager();
    public AudioSink captureSource;
    /** The outgoing video stream, opened by the media connection; lent by acquireSession. */
    public AudioSink videoSource;
    public boolean captureActive;
    public boolean playbackActive;
    public boolean playbackVisible;

    public static synchronized AudioEngine getInstance() {
        if (instance == null) {
            instance = new AudioEngine();
        }
        return instance;
    }

    /**
     * Starts or stops feeding the microphone into the talk stream. With restart the sink is set
     * again even when the state does not change. Stopping releases the stream to its next start;
     * the stream stays the media connection's.
     */
    public final synchronized void setCaptureActive(boolean active, boolean restart) {
        if (captureActive == active && !restart) {
            return;
        }
        captureActive = active;
        AudioRecordingMonitor monitor = DefaultSettings.DEFAULT;
        if (active) {
            // The microphone feeds the stream only while the recording monitor runs.
            if (captureSource != null && monitor.running) {
                monitor.setSink(captureSource);
            }
        } else {
            monitor.setSink(null);
        }
    }

    /**
     * The outgoing stream of the given type (2: the child's video) that the media connection
     * opened, or null while it has none. The stream stays the media connection's: each start of
     * the encoder gets it, and its stop releases it.
     */
    public final synchronized AudioSink acquireSession(byte type) {
        if (type != 2) {
            return null;
        }
        return videoSource;
    }

    /** The start time of the talk stream, null without one. */
    public final synchronized Long getCaptureTimestamp() {
        return captureSource != null ? captureSource.timestamp : null;
    }

    public final synchronized void setPlaybackActive(boolean playing, boolean visible) {
        if (playbackActive != playing || playbackVisible != visible) {
            log.debug("playback active=" + playing + " visible=" + visible);
        }
        playbackActive = playing;
        playbackVisible = visible;
    }

    /** Ends capture and every playback, at the end of a parent session. */
    public final void shutdown() {
        setCaptureActive(false, false);
        playback.stopAll();
        synchronized (this) {
            playbackActive = false;
            playbackVisible = false;
        }
    }
}
