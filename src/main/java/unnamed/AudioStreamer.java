/*
 * A playback thread that takes mono 16-bit PCM buffers from a queue and writes them into a
 * streaming AudioTrack until running is cleared. run first builds the track and checks that it
 * initialized, then loops on take with latencyMs as the timeout. Each timeout feeds the shared
 * underrunMonitor, which posts main-thread tasks after one second without data and tells its
 * listener after ten seconds. Each written buffer goes back to the source and stamps lastDataTime
 * under the lock of a shared monitor. When the loop ends, the source is closed, the monitor is
 * reset and the track is paused, flushed, stopped and released.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

public final class AudioStreamer extends Thread implements BufferedSink {
    public static final Logger2 log = new Logger2(AudioStreamer.class);
    public final ConnectionOptions source;
    public final int sampleRate;
    public final int latencyMs;
    public final UnderrunMonitor underrunMonitor;
    /**
     * Volatile so another thread can clear it. The loop reads it only between takes, so a stop
     * takes effect after the next buffer or after a latencyMs timeout.
     */
    public volatile boolean running = true;

    public AudioStreamer(ConnectionOptions source, int sampleRate, int latencyMs, UnderrunMonitor underrunMonitor) {
        super("AudioStreamer");
        this.source = source;
        this.sampleRate = sampleRate;
        this.latencyMs = latencyMs;
        this.underrunMonitor = underrunMonitor;
    }

    @Override
    public final void run() {
        // Audio priority helps the writer keep the track fed.
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

        // mono, 16-bit PCM
        int bytesPerFrame = 2;
        int minBufferSizeLimit = AudioTrack.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Example with latencyMs 100 and sampleRate 48000: 2*100*48000/1000 gives 9600. If the
        // minimum is smaller, 9600*2 gives 19200 bytes.
        int bufferSize = Math.max(2 * latencyMs * this.sampleRate / 1000, minBufferSizeLimit) * bytesPerFrame;

        AudioTrack audioTrack = null;
        AudioRecordingMonitor audioFailureMonitor = null;
        if (running) {
            Logger2 monitorLog = AudioRecordingMonitor.LOG;
            // The lastDataTime of this shared object is written only inside synchronized blocks,
            // here and after each write.
            audioFailureMonitor = DefaultSettings.DEFAULT;
            try {

                audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setSampleRate(this.sampleRate)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .build())
                        .setSessionId(audioFailureMonitor.sourceFailures)
                        .setBufferSizeInBytes(bufferSize)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build();

            }
            catch(UnsupportedOperationException ex) {
                log.d("Cannot create AudioTrack: " + ex.getMessage());
                ErrorReporter.report(ex, null);
            }

            if(audioTrack!=null)
            {
                synchronized (audioFailureMonitor) {
                    audioFailureMonitor.lastDataTime = SystemClock.elapsedRealtime();
                }
                // An uninitialized track gets one more check after a one-second wait. If it still
                // fails, it is reported and released, and running is cleared so the loop never
                // touches a null track.
                if(audioTrack!=null && audioTrack.getState()!=AudioTrack.STATE_INITIALIZED) {
                    try {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex) {
                        // ignored, the state is checked again below
                    }
                    int _state = audioTrack.getState();
                    if(_state!=AudioTrack.STATE_INITIALIZED) {
                        RuntimeException _ex = new RuntimeException("Can't init AudioTrack - " + _state + "/" + audioTrack.getState() + "," + bufferSize);
                        log.d(_ex.getMessage());
                        ErrorReporter.report(_ex, null);
                        audioTrack.release();
                        audioTrack = null;
                        running = false;
                    }
                }
                if(audioTrack!=null)
                    audioTrack.play();
            }
            else {
                // The builder threw, so clearing running skips the loop entirely.
                running = false;
            }
        }

        // Marks the track active and cancels any pending timeout runnable on the main handler.
        // This must happen before the loop, because the underrun code asserts trackActive.
        if(audioTrack!=null && underrunMonitor!=null) {
            underrunMonitor.trackActive = true;
            BmApp.mainHandler.removeCallbacks(underrunMonitor.timeoutRunnable);
        }

        // set while the source keeps timing out, cleared once data arrives again
        boolean underrun = false;
        while(running)
        {
            final ByteBuffer buffer;
            try {
                // Blocks for at most latencyMs. The cast needs source.group to be a BufferQueue.
                buffer = (ByteBuffer) ((BufferQueue) source.group).take(source, (long) latencyMs);
            }
            catch (Exception ex)
            {
                // Only a timeout or an interrupt counts as missing data. Any other exception goes
                // to FatalErrors, and the thread returns at once without running the steps after
                // the loop.
                if(ex instanceof TimeoutException || ex instanceof InterruptedException) {
                    if(running && underrunMonitor!=null) {
                        Validate.isTrue(underrunMonitor.trackActive);
                        long now = SystemClock.elapsedRealtime();
                        Long since = underrunMonitor.underrunSince;
                        // The first timeout records the start time, and later ones measure from
                        // it. Each flag lets its action fire once per underrun. At exactly 1000 ms
                        // the callback is posted but the event is not, because that check uses a
                        // strict comparison.
                        if (since == null) {
                            underrunMonitor.underrunSince = now;
                        } else {
                            long duration = now - since;
                            if (!underrunMonitor.underrunEventPosted && duration > 1000L) {
                                BmApp.mainHandler.post(new MainThreadTask((byte) 25));
                                underrunMonitor.underrunEventPosted = true;
                            }
                            if (!underrunMonitor.underrunCallbackPosted && duration >= 1000L) {
                                BmApp.mainHandler.post(new MonitorTask(underrunMonitor, (byte) 1));
                                underrunMonitor.underrunCallbackPosted = true;
                            }
                            // The listener hears event 3 once the gap reaches 10000 ms, unless
                            // reporting is suppressed.
                            if (!underrunMonitor.longUnderrunReported && !underrunMonitor.reportingSuppressed && duration >= 10000L) {
                                underrunMonitor.listener.onEvent(3);
                                underrunMonitor.longUnderrunReported = true;
                            }
                        }
                        underrun = true;
                    }
                    continue;
                }
                else {
                    FatalErrors.handle(ex);
                    return;
                }
            }
            byte[] decompressed = buffer.array();
            int offset = buffer.arrayOffset();
            // Writes the bytes from position to limit of the backing array. A negative result is
            // an error code: it is only logged, and the buffer is still recycled.
            int written = audioTrack.write(decompressed, offset + buffer.position(), buffer.remaining());
            if (written <= -1) {
                log.d("Error writing into track: " + written);
            }
            source.recycle(buffer);
            synchronized (audioFailureMonitor) {
                audioFailureMonitor.lastDataTime = SystemClock.elapsedRealtime();
            }
            // Data arrived after timeouts, so clearing underrunSince and calling reset starts the
            // next underrun's timing from scratch.
            if (underrun) {
                Validate.isTrue(underrunMonitor.trackActive);
                underrunMonitor.underrunSince = null;
                underrunMonitor.reset();
                underrun = false;
            }
        }

        source.close();

        // Undoes the setup at the start: cancels the timeout runnable, marks the track inactive
        // and resets the monitor.
        if(audioTrack!=null && underrunMonitor!=null) {
            Validate.isTrue(underrunMonitor.trackActive);
            BmApp.mainHandler.removeCallbacks(underrunMonitor.timeoutRunnable);
            underrunMonitor.trackActive = false;
            underrunMonitor.reset();
        }

        // Pauses only while playing and stops unless already stopped. The flush between them
        // discards queued audio before release.
        if (audioTrack != null) {
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.pause();
            }
            audioTrack.flush();
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.stop();
            }
            audioTrack.release();
        }
    }

}
