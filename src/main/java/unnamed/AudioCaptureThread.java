/*
 * Captures microphone audio on a dedicated thread and hands 16 kHz, 16-bit frames to a shared
 * buffer pool. run() reserves one buffer and opens an AudioRecord at the first workable sample
 * rate. It then starts recording, attaches audio effects and silence reporting, and loops filling
 * free buffers through readFrame and queuing them until running is cleared. Native recorder calls
 * are bracketed by disableInterrupt and enableInterrupt. Errors are posted once per change through
 * setError. After a failure, finishCapture parks the thread until it is stopped.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public final class AudioCaptureThread extends StoppableThread {
    public static final Logger2 LOG = new Logger2(AudioCaptureThread.class);
    /**
     * Scratch array of triple.count shorts, used only when the device rate is not 16000 Hz.
     */
    public short[] samples;
    public final StateHolder bufferPool;
    public final ContentInfoWrapper audioConfig;
    /**
     * Non-null only from successful creation until release; several paths check this with
     * Validate.
     */
    public AudioRecord recorder = null;
    public final Handler handler;
    /**
     * Cleared from another thread to stop capture; every loop tests it.
     */
    public volatile boolean running = true;
    /**
     * Last reported error, compared by identity in setError so each change is posted only once.
     */
    public RecordingError error = null;
    /**
     * Guarded by this. A value is null when its effect could not be created.
     */
    public final EnumMap effects = new EnumMap(AudioEffectType.class);
    public final AudioSource audioSource;

    public AudioCaptureThread(AudioSource audioSourceType, StateHolder objectPool, ContentInfoWrapper wrapper, MessageDispatcher messageDispatcher) {
        super("RDP");
        this.audioSource = audioSourceType;
        this.bufferPool = objectPool;
        this.audioConfig = wrapper;
        this.handler = messageDispatcher;
    }

    // Tries the candidate sample rates in order until an AudioRecord can be created.
    public final Triple initRecorder() {
        BitReader bitReader = BitReader.SAMPLE_RATES;
        // Starts at ten reads' worth and only grows, because each attempt carries requiredSize
        // forward into the next.
        int bufferSize = bitReader.currentWord * 10;
        int[] rates = (int[]) bitReader.data;
        Triple triple = null;
        // Only the first four rates are tried, and the loop stops early once running is cleared.
        for (int index = 0; index < 4 && this.running; index++) {
            int rate = rates[index];
            int minBufferSize = AudioRecord.getMinBufferSize(rate, 1, 2);
            // -2 and -1 are AudioRecord.ERROR_BAD_VALUE and ERROR, meaning the rate is unusable.
            if (minBufferSize != -2 && minBufferSize != -1) {
                if (bufferSize < minBufferSize) {
                    bufferSize = minBufferSize;
                }
                // At 48000 Hz, ceil(3.0) is 3, so the size is currentWord * 30, or bufferSize if
                // that is larger.
                int requiredSize = bitReader.currentWord * ((int) Math.ceil(rate / 16000.0d)) * 10;
                if (bufferSize >= requiredSize) {
                    requiredSize = bufferSize;
                }
                AudioRecord audioRecord = null;
                try {
                    // 16 is CHANNEL_IN_MONO and 2 is ENCODING_PCM_16BIT. If the constructor
                    // throws, neither variable is assigned and the next rate is tried.
                    audioRecord = this.recorder = new AudioRecord(this.audioSource.getSourceId(), rate, 16, 2, requiredSize);
                } catch (IllegalArgumentException e) {
                    LOG.warnException("error creating AudioRecord object: " + e.getMessage(), e);
                } catch (Exception e2) {
                    LOG.error("error creating AudioRecord object: " + e2.getMessage(), e2);
                }
                if (audioRecord != null) {
                    int state = audioRecord.getState();
                    // 1 is AudioRecord.STATE_INITIALIZED.
                    if (state == 1) {
                        float step = 1.0f;
                        int frameSize;
                        // At 48000 Hz the step is 3.0 and the frame is 60 * 48000 / 1000 = 2880
                        // samples. At 44100 Hz they are 2.75625 and 2646. At or below 16000 Hz the
                        // step stays 1.0.
                        if (rate > 16000) {
                            step = (rate * 1.0f) / 16000.0f;
                            frameSize = (60 * rate) / 1000;
                        } else {
                            frameSize = bitReader.bitPosition;
                        }
                        triple = new Triple(step, rate, frameSize);
                        break;
                    }
                    LOG.warn(rate + "Hz not supported for source(" + this.audioSource + "): HW advertised support, but creation failed(state=" + state + "); releasing");
                    try {
                        // Releasing and clearing the object keeps recorder null whenever no triple
                        // has been chosen.
                        this.recorder.release();
                    } catch (Exception e3) {
                        LOG.error("error releasing AudioRecord object: " + e3.getMessage(), e3);
                    }
                    this.recorder = null;
                }
                bufferSize = requiredSize;
            } else {
                LOG.info(rate + "Hz not supported");
            }
        }
        // A stop during the loop returns null without the microphone warning.
        if (!this.running && this.recorder == null) {
            return null;
        }
        if (triple == null) {
            Validate.isNull(this.recorder);
            LOG.warn("Failed to initialize the microphone (has another app locked it?)");
            return null;
        }
        if (16000 != triple.priority) {
            // The scratch array is only needed when resampling, and is reused if its length
            // already matches.
            if (this.samples == null || this.samples.length != triple.count) {
                this.samples = new short[triple.count];
            }
            LOG.info("This device does not seem to support the desired MIC sampling rate of 16000Hz.\n" + triple.priority + "Hz will be used instead.");
        }
        Validate.notNull(this.recorder);
        return triple;
    }

    public final boolean startRecording() {
        Validate.notNull(this.recorder);
        // A stop requested during initialisation releases the recorder instead of starting it.
        if (!this.running) {
            this.recorder.release();
            this.recorder = null;
            return false;
        }
        boolean z = true;
        this.recorder.startRecording();
        // 3 is RECORDSTATE_RECORDING. Any other state discards the recorder, so callers see null
        // on failure.
        if (this.recorder.getRecordingState() != 3) {
            LOG.warn("AudioRecord.startRecording failed");
            this.recorder.stop();
            this.recorder.release();
            this.recorder = null;
            z = false;
        }
        return z;
    }

    /**
     * Shares the lock with collectEffectStatus and effect creation in run. Each release is tried
     * separately, so one failure doesn't skip the rest.
     */
    public final synchronized void releaseEffects() {
        for (Map.Entry entry : (Set<Map.Entry>) this.effects.entrySet()) {
            AudioEffectType audioEffectType = (AudioEffectType) entry.getKey();
            AudioEffect audioEffect = (AudioEffect) entry.getValue();
            if (audioEffect != null) {
                try {
                    audioEffect.release();
                } catch (Exception exc) {
                    LOG.error("AFX error releasing " + audioEffectType.name(), exc);
                }
            }
        }
        this.effects.clear();
    }

    /**
     * Adds one entry per effect type to the caller's map, keyed by enum name: either a map of
     * control and enabled flags, or the string "unavailable".
     */
    public final synchronized void collectEffectStatus(HashMap hashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) this.effects.entrySet()) {
            AudioEffectType audioEffectType = (AudioEffectType) entry.getKey();
            AudioEffect audioEffect = (AudioEffect) entry.getValue();
            if (audioEffect != null) {
                HashMap status = new HashMap();
                status.put("control", Boolean.valueOf(audioEffect.hasControl()));
                status.put("enabled", Boolean.valueOf(audioEffect.getEnabled()));
                hashMap.put(audioEffectType.name(), status);
            } else {
                hashMap.put(audioEffectType.name(), "unavailable");
            }
        }
    }

    public final Boolean findSilencedState(List list, int i) {
        for (AudioRecordingConfiguration audioRecordingConfiguration : (List<AudioRecordingConfiguration>) list) {
            // Both the session id and the source must match, so another client's configuration is
            // never used. Null means no match is listed yet.
            if (audioRecordingConfiguration.getClientAudioSessionId() == i && audioRecordingConfiguration.getClientAudioSource() == this.audioSource.getSourceId()) {
                return Boolean.valueOf(audioRecordingConfiguration.isClientSilenced());
            }
        }
        return null;
    }

    public final boolean readFrame(ByteBuffer byteBuffer, Triple triple) {
        BitReader bitReader = BitReader.SAMPLE_RATES;
        // If the interrupt guard can't be taken, the call reports failure without reading.
        if (!disableInterrupt()) {
            return false;
        }
        try {
            int i = bitReader.currentWord;
            if (16000 != triple.priority) {
                // Read at the device rate and pick samples to get down to 16 kHz.
                boolean z = this.recorder.read(this.samples, 0, this.samples.length) == triple.count;
                byteBuffer.clear();
                float f = 0.0f;
                // Takes samples[floor(f)], with f advancing by the step. At 48000 Hz that is
                // indices 0, 3, 6 and so on, writing bitPosition shorts. The result reflects only
                // whether the full read succeeded.
                for (int i2 = 0; i2 < bitReader.bitPosition; i2++) {
                    byteBuffer.putShort(this.samples[(int) f]);
                    f += triple.weight;
                }
                byteBuffer.rewind();
                return z;
            }
            byteBuffer.clear();
            // At 16000 Hz, currentWord bytes are read straight in: through the ByteBuffer overload
            // for direct buffers, otherwise into the backing array at its offset.
            int read = byteBuffer.isDirect() ? this.recorder.read(byteBuffer, i) : this.recorder.read(byteBuffer.array(), byteBuffer.arrayOffset(), i);
            return read == i;
        } finally {
            enableInterrupt();
        }
    }

    /**
     * Requires the recorder to be released already. The error is set only while still running, so
     * a stop is never reported as an error. The loop then keeps the thread alive until running is
     * cleared.
     */
    public final void finishCapture(ByteBuffer byteBuffer, RecordingError recordingError) {
        Validate.isNull(this.recorder);
        if (byteBuffer != null) {
            this.bufferPool.release(byteBuffer);
        }
        this.bufferPool.unregisterSelf();
        if (this.running && recordingError != null) {
            setError(recordingError);
        }
        while (this.running) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException unused) {
            }
        }
    }

    public final void setError(RecordingError recordingError) {
        // Repeating the current value does nothing. Otherwise the error is logged, stored and
        // posted to the handler thread; null clears it.
        if (this.error == recordingError) {
            return;
        }
        Logger2 logger2 = LOG;
        if (recordingError != null) {
            logger2.debug("Encountered error: " + recordingError);
        } else {
            logger2.debug("Clearing error " + this.error);
        }
        this.error = recordingError;
        this.handler.post(new DispatchTask(this, recordingError, (byte) 27));
    }

    // Declared so that callers can catch both exceptions the queue may raise.
    private ByteBuffer takeBuffer(long timeoutMillis) throws InterruptedException, TimeoutException {
        return (ByteBuffer) ((BufferQueue) this.bufferPool.holder).take(this.bufferPool, timeoutMillis);
    }

    @Override
    public final void run() {
        ByteBuffer byteBuffer;
        if (!this.running) {
            finishCapture(null, null);
            return;
        }
        int i = 0;
        // Up to 10 waits of 500 ms, each timeout or interrupt counting once, so about 5 s before
        // NO_BUFFER_AVAILABLE. This buffer is held as a reserve for the whole run.
        while (true) {
            if (i >= 10 || !this.running) {
                byteBuffer = null;
                break;
            }
            try {
                byteBuffer = takeBuffer(500L);
                break;
            } catch (InterruptedException | TimeoutException unused) {
                i++;
            }
        }
        if (byteBuffer == null) {
            finishCapture(null, RecordingError.NO_BUFFER_AVAILABLE);
            return;
        }
        Triple triple;
        if (this.running && disableInterrupt()) {
            try {
                triple = initRecorder();
            } finally {
                enableInterrupt();
            }
        } else {
            triple = null;
        }
        if (triple == null) {
            finishCapture(byteBuffer, RecordingError.ACQUIRE_FAILED);
            return;
        }
        Validate.notNull(this.recorder);
        boolean started;
        if (this.running && disableInterrupt()) {
            try {
                started = startRecording();
            } finally {
                enableInterrupt();
            }
        } else {
            // Releasing here keeps finishCapture's null-recorder check true.
            if (this.recorder != null) {
                this.recorder.release();
                this.recorder = null;
            }
            started = false;
        }
        if (!started) {
            finishCapture(byteBuffer, RecordingError.START_RECORDING_FAILED);
            return;
        }
        int audioSessionId = this.recorder.getAudioSessionId();
        synchronized (this) {
            AudioEffectType[] values = AudioEffectType.values();
            for (AudioEffectType audioEffectType : values) {
                // create may return null, which is stored as is.
                this.effects.put(audioEffectType, audioEffectType.create(audioSessionId));
            }
        }
        AudioManager audioManager;
        AudioSilenceCallback audioSilenceCallback;
        // On API 29 and above, the initial silenced state (possibly null) is posted, then a
        // callback is registered on the handler. Earlier versions post a task without silence
        // information.
        if (Build.VERSION.SDK_INT >= 29) {
            audioManager = (AudioManager) BmApp.app.getSystemService("audio");
            audioSilenceCallback = new AudioSilenceCallback(this, audioSessionId);
            Boolean silenced = findSilencedState(audioManager.getActiveRecordingConfigurations(), audioSessionId);
            this.handler.post(new DeferredAction(this, audioSessionId, silenced, (byte) 6));
            audioManager.registerAudioRecordingCallback(audioSilenceCallback, this.handler);
        } else {
            this.handler.post(new DeferredTask(this, audioSessionId, (byte) 4));
            audioManager = null;
            audioSilenceCallback = null;
        }
        // Read into the reserve buffer until the first frame succeeds.
        while (this.running && !readFrame(byteBuffer, triple)) {
        }
        while (this.running) {
            ByteBuffer frame;
            try {
                // A zero timeout means no wait; an empty pool falls to the catch.
                frame = takeBuffer(0L);
            } catch (InterruptedException | TimeoutException unused2) {
                // No free buffer: keep draining the recorder into the reserve buffer.
                readFrame(byteBuffer, triple);
                continue;
            }
            // A good frame is queued and clears the error. A bad one goes back to the pool and
            // reports READING_FAILED, and the loop keeps going.
            if (readFrame(frame, triple)) {
                BufferQueue queue = (BufferQueue) this.bufferPool.holder;
                queue.put(this.bufferPool, frame, queue.sharedOutput);
                setError(null);
                continue;
            }
            this.bufferPool.release(frame);
            setError(RecordingError.READING_FAILED);
        }
        if (Build.VERSION.SDK_INT >= 29 && audioManager != null) {
            audioManager.unregisterAudioRecordingCallback(audioSilenceCallback);
        }
        // Marks the thread non-interruptible and clears any pending interrupt, so stop and release
        // run undisturbed; enableInterrupt in finally restores it.
        synchronized (this.monitor) {
            this.interruptible = false;
            Thread.interrupted();
        }
        try {
            this.recorder.stop();
            this.recorder.release();
            releaseEffects();
            this.recorder = null;
        } finally {
            enableInterrupt();
        }
        this.bufferPool.release(byteBuffer);
        this.bufferPool.unregisterSelf();
    }
}
