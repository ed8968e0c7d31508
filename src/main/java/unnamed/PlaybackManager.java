package unnamed;

import com.dortavan.dormi.BmApp;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The parent's players of incoming streams. Each stream id has a decoder (from decoderPool, or the
 * shared defaultDecoder) and a player: an AudioStreamer for audio, a video decoder for video.
 * decoders, players, pendingStreams and the callbacks change together under the decoders lock.
 * An audio stream that stays dry for 10 s raises the "no data received" alarm.
 */
public final class PlaybackManager implements UnderrunMonitor.Listener {
    public static final Logger2 log = new Logger2(PlaybackManager.class);

    /** PCM rate the streamed audio is decoded to. */
    public static final int SAMPLE_RATE = 16000;
    /** Frame length of the streamed audio, also the playback latency. */
    public static final int LATENCY_MS = 60;
    /** AlarmPlayer code for "no data received". */
    public static final int ALARM_NO_DATA_RECEIVED = 3;
    /** Time a new stream's track has to start playing in. */
    public static final long START_TIMEOUT_MS = 10000L;

    public final HashMap decoders = new HashMap();
    public final HashMap players = new HashMap();
    /** Streams whose decoder was opened for audio and that still wait for their video player. */
    public final HashSet pendingStreams = new HashSet();
    /** The decoder shared by streams that have no decoder of their own; never released here. */
    public DecoderChannel defaultDecoder;
    /** Where decoders for new streams come from; set by the media connection. */
    public DecoderPool decoderPool;

    /**
     * Starts playing the audio of stream handle. The callback hears whether it could be started;
     * a stream that already plays counts as started.
     */
    public final void startAudio(StreamHandle handle, Long timestamp, ContentInfoWrapper timeline,
            AudioStartCallback callback) {
        // A reply that offers no audio stream (the child streams nothing) has nothing to play.
        if (handle == null) {
            log.warn("no audio stream to play (ts=" + timestamp + ")");
            if (callback != null) {
                callback.onAudioStarted(false);
            }
            return;
        }
        final int streamId = handle.getStreamId();
        final boolean started;
        synchronized (decoders) {
            if (players.containsKey(streamId)) {
                started = true;
            } else {
                DecoderChannel decoder = (DecoderChannel) decoders.get(streamId);
                if (decoder == null && decoderPool != null) {
                    decoder = decoderPool.obtain(streamId);
                    if (decoder != null) {
                        decoders.put(streamId, decoder);
                    }
                }
                if (decoder == null && defaultDecoder != null) {
                    decoder = defaultDecoder;
                    decoders.put(streamId, decoder);
                }
                if (decoder == null) {
                    log.warn("no decoder for audio stream " + streamId + " (ts=" + timestamp + ")");
                    started = false;
                } else {
                    AudioStreamer streamer = new AudioStreamer(
                            (ConnectionOptions) decoder.openInput("AudioStreamerInput:" + streamId),
                            SAMPLE_RATE, LATENCY_MS, new UnderrunMonitor(this));
                    players.put(streamId, streamer);
                    pendingStreams.add(streamId);
                    streamer.start();
                    BmApp.mainHandler.postDelayed(streamer.underrunMonitor.timeoutRunnable, START_TIMEOUT_MS);
                    started = true;
                }
            }
        }
        if (callback != null) {
            callback.onAudioStarted(started);
        }
    }

    /**
     * Stops the player of the stream and gives its decoder back; -1 or an unknown id does nothing.
     */
    public final void stopStream(int streamId) {
        Object player;
        synchronized (decoders) {
            player = players.remove(streamId);
            pendingStreams.remove(streamId);
            DecoderChannel decoder = (DecoderChannel) decoders.remove(streamId);
            if (decoder != null && decoder != defaultDecoder && decoderPool != null) {
                decoderPool.release(decoder);
            }
        }
        if (player instanceof VideoPlaybackController) {
            VideoPlaybackController video = (VideoPlaybackController) player;
            video.stop();
            video.listener.close();
            player = video.sink;
        }
        if (player instanceof AudioStreamer) {
            AudioStreamer streamer = (AudioStreamer) player;
            BmApp.mainHandler.removeCallbacks(streamer.underrunMonitor.timeoutRunnable);
            streamer.running = false;
            ThreadUtils.joinThread(streamer, 2000L, true, 200L, true);
        }
    }

    /** Stops every stream. */
    public final void stopAll() {
        Object[] ids;
        synchronized (decoders) {
            ids = players.keySet().toArray();
        }
        for (Object id : ids) {
            stopStream((Integer) id);
        }
    }

    @Override
    public final void onEvent(int event) {
        log.debug("audio stream event " + event);
        final PlaybackListener listener = ServiceLocator.get(PlaybackListener.class);
        // the session shows the silent stream, tells the child that nothing comes, and clears
        // the silent text once data flows again
        if (event == UnderrunMonitor.EVENT_UNDERRUN) {
            listener.onStart();
        } else if (event == UnderrunMonitor.EVENT_START_TIMEOUT) {
            listener.onPause();
        } else if (event == UnderrunMonitor.EVENT_DATA_RESUMED) {
            listener.onResume();
        } else if (event == UnderrunMonitor.EVENT_LONG_UNDERRUN) {
            BmApp.app.getStateMachine().raiseAlarm(ALARM_NO_DATA_RECEIVED);
        }
    }

    /**
     * Hands out the decoders of new streams and takes them back.
     */
    public abstract static class DecoderPool {
        public abstract DecoderChannel obtain(int streamId);

        public abstract void release(DecoderChannel decoder);
    }
}
