/*
 * run() blocks on inputGroup for PCM buffers, passes each one to processBuffer, and recycles the
 * buffer unless processBuffer moved it to the worker's queue. processBuffer always measures the
 * level through the pipeline. Only while a DecodeWorker exists does it also smooth an envelope to
 * drive gain reduction, gather 1024-sample FFT windows for peak detection, keep notch slots and
 * candidate tracks, and apply notch and gain to the buffer before forwarding it. Every buffer then
 * feeds the Capacitor's level, pause flag and class value, and its listeners hear only changes.
 * setSink swaps the sink and encoder, then flags and interrupts the thread so that the loop thread
 * itself runs reset(), which starts the worker and clears all detection state.
 */
package unnamed;

import android.os.Handler;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.audio.AudioPipeline;
import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;

/**
 * Pulls 16-bit PCM buffers from inputGroup, tracks level and compression, finds steady narrow
 * tones by FFT and notches them in the pipeline. It also updates the Capacitor and, while a
 * worker exists, forwards each buffer to the worker's queue.
 */
public final class ToneDecoderThread extends Thread {

    private static final int MIN_TONE_HZ       = 500;
    /**
     * A peak must carry at least 200 times the mean power of its surrounding bins to count as a
     * tone.
     */
    private static final int PEAK_RATIO        = 200;

    /**
     * Number of notch slots; it also caps how many peaks one FFT can yield.
     */
    private static final int SLOTS             = 5;
    /**
     * An unmatched notch counts this down by hopSize per FFT, or by frameMs per quiet buffer, and
     * is released at zero or below: 600 minus ten steps of 64 is negative, so it survives nine
     * misses.
     */
    private static final int SLOT_TIMEOUT_MS   = 600;

    /**
     * Size of the track table; it is stored as a float and cast to int wherever it is used.
     */
    private static final float CANDIDATES          = 20;
    /**
     * A track needs hits times hopSize of at least 120 to be promoted, so it needs at least two
     * hits (2 × 64 = 128).
     */
    private static final int TRACK_HIT_MS      = 120;
    /**
     * Weight of each hit in the promotion score; for example, 3 hits at a mean SNR of 500 score
     * 30,500.
     */
    private static final int PROMOTE_SCORE     = 10_000;
    /**
     * A track left unmatched for more than 1200 is dropped: after 19 FFT steps of 64 (1216) or 21
     * quiet buffers of 60 (1260).
     */
    private static final int TRACK_IDLE_MS     = 1200;

    private static final int HPF_HZ            = 100;
    private static final double HPF_Q          = 1.0;

    /**
     * Compression engages only after the warm-up, with the smoothed envelope above -3 and the HPF
     * level above -40.
     */
    private static final float COMPRESS_ABOVE_DB    = -3f;
    private static final float COMPRESS_FLOOR_DB    = -40f;
    private static final float COMPRESS_MAX_DB      = 3f;
    /**
     * After a reduction, no new one fires for 600 (ten 60 ms buffers) unless the envelope climbs
     * past the level that triggered it.
     */
    private static final int   COMPRESS_HOLD_MS     = 600;
    /**
     * elapsedMs must exceed 3000, so the 51st buffer after a reset is the first one that can
     * trigger.
     */
    private static final int   COMPRESS_WARMUP_MS   = 3000;

    private static final int HARMONIC_FMT_HZ       = 3200;
    private static final double HARMONIC_Q         = 1.3;

    /**
     * A buffer whose BPF level is below this drops the partial FFT window and ages slots and
     * tracks instead of being analysed.
     */
    private static final float NOISE_FLOOR_DB    = -65f;

    public final Logger2 log = new Logger2(ToneDecoderThread.class);
    public final ConnectionOptions inputGroup;
    public final Capacitor capacitor;
    public final AudioPipeline pipeline;
    public final TaskCallback resultListener;
    public final Handler handler;
    /**
     * Time credited to each buffer; elapsedMs, the hold, quiet-buffer ageing and the Capacitor
     * countdown all advance by it.
     */
    public final byte frameMs;
    /**
     * Set together by reset() and cleared by stopWorker(); a non-null worker switches
     * processBuffer to the full processing and forwarding path.
     */
    public ConnectionOptions workerSlot;
    public DecodeWorker worker;
    public AudioSink sink;
    public CodecHandle codec;
    /**
     * Last status posted through setError; it is compared by reference, so a repeated status is
     * not posted again.
     */
    public MicStatus error = null;
    public volatile boolean running = true;
    /**
     * Filled by the pipeline: index 0 holds the HPF level and index 1 the BPF level.
     */
    public final float[] levels = new float[2];
    /**
     * Per-slot state for the SLOTS notch filters, indexed the same way as pipeline.setNotchSlot.
     */
    public final boolean[] slotActive = new boolean[SLOTS];
    public final float[] slotFrequency = new float[SLOTS];
    public final int[] slotTimeout = new int[SLOTS];
    public final float[] slotParams = new float[SLOTS];
    public final int[] slotAge = new int[SLOTS];
    /**
     * Per-track arrays over CANDIDATES entries; trackActive, trackEnergy and trackFrequency
     * complete the set.
     */
    public final int[] trackHits = new int[(int)CANDIDATES];
    public final int[] trackStale = new int[(int)CANDIDATES];
    /**
     * Scratch for a single FFT: up to SLOTS peaks, each with its SNR and a flag for consumed or
     * harmonic.
     */
    public final float[] candidateFreqs = new float[SLOTS];
    public final float[] candidateStrengths = new float[SLOTS];
    public final boolean[] candidateMatched = new boolean[SLOTS];
    /**
     * Within one FFT, marks tracks already matched, so two candidates cannot update the same
     * track.
     */
    public final boolean[] trackUpdated = new boolean[(int)CANDIDATES];
    public boolean hasActiveTone;
    public int elapsedMs;
    /**
     * Exponential average of the BPF level minus the HPF level; it starts at -20 and reset()
     * restores it to -20.
     */
    public float smoothedLevel = -20f;
    public float levelAtTrigger = -20f;
    public int holdRemaining;
    public boolean signalPresent;
    public boolean gainChanged;
    /**
     * setSink writes this on another thread and run() reads it, hence volatile.
     */
    public volatile boolean resetRequested = false;
    public final int maxToneHz;
    /**
     * 1024 / 16 = 64, added per FFT to slot age and track staleness.
     */
    public final int hopSize;
    public final short fftSize;
    public final float bandwidthRatio;
    /**
     * Collects samples, which are then windowed, and afterwards holds the real part of the FFT
     * output in place.
     */
    public final float[] fftReal;
    public final float[] fftImag;
    public final float[] spectrum;
    public final float[] hannWindow;
    /**
     * Number of samples gathered so far toward the current 1024-sample window.
     */
    public int bufferPos;
    public final boolean[] trackActive = new boolean[(int)CANDIDATES];
    public final float[] trackEnergy = new float[(int)CANDIDATES];
    public final float smoothingFactor;
    public final float[] trackFrequency = new float[(int)CANDIDATES];

    /**
     * Fixes the analysis at 60 ms buffers, a 1024-point FFT and a hop of 64; a null capacitor
     * fails Validate.
     */
    public ToneDecoderThread(ConnectionOptions inputGroup, Capacitor capacitor,
             TaskCallback resultListener, MessageDispatcher handler) {
        super("RDC");
        Validate.isTrue(capacitor != null);
        this.inputGroup = inputGroup;
        this.capacitor = capacitor;
        this.frameMs = (byte)60;
        this.fftSize = (short)1024;
        this.hopSize = fftSize / 16;
        this.smoothingFactor = 0.03f;
        final int nyquist = 12000;
        final int maxDetect = 7500;
        // min(12000, 7500) = 7500 Hz is the upper limit of the tone search.
        this.maxToneHz = Math.min(nyquist, maxDetect);
        final double semitoneRatio = Math.pow(2, 0.1);
        final double semitoneRatioInv = Math.pow(2, -(0.1));
        // Half the width of a ±0.1-octave band, as a fraction of frequency: (1.0718 − 0.9330) / 2
        // ≈ 0.0694, which is about ±69 Hz around 1000 Hz.
        this.bandwidthRatio = (float) (semitoneRatio - semitoneRatioInv) / 2f;
        this.fftReal = new float[fftSize];
        this.fftImag = new float[fftSize];
        this.spectrum = new float[fftSize / 2 + 1];
        this.hannWindow = new float[fftSize];
        // Periodic Hann window, since it divides by fftSize and not fftSize − 1.
        for (int i = 0; i < fftSize; i++) {
            hannWindow[i] = 0.5f * (1f - (float) Math.cos(2 * Math.PI * i / fftSize));
        }

        int sr = 12000;
        // 60 / 12000 = 0.005, passed to the pipeline as its gain argument.
        float gain = (float) frameMs / (float) sr;
        this.pipeline = new AudioPipeline(
            new BiquadFilter(2, HPF_HZ, HPF_Q),
            new BiquadFilter(3, HARMONIC_FMT_HZ, HARMONIC_Q),
            gain
        );
        this.resultListener = resultListener;
        this.handler = handler;
    }

    /**
     * Returns true only when the buffer was queued to the worker, which passes ownership on; false
     * tells run() to recycle it.
     */
    public final boolean processBuffer(ByteBuffer buf) {
        // Count of 16-bit samples, read from absolute index 0 up to the limit.
        final int n = buf.limit() / 2;

        final double soundLevel;
        final boolean compressed;
        if (worker != null) {
            pipeline.getSoundLevelsAfterHpfAndBpf(buf, n, levels);
            float levelAfterHpf = levels[0];
            float levelAfterBpf = levels[1];
            elapsedMs += frameMs;
            // The envelope is the BPF level relative to the HPF level.
            float envelope = (levelAfterBpf - levelAfterHpf);
            float alpha = smoothingFactor;
            // One-pole smoothing with alpha 0.03, so each buffer moves the average 3% of the way
            // toward the new envelope.
            smoothedLevel = (1f - alpha) * smoothedLevel + alpha * envelope;

            // An envelope louder than the one that triggered the hold ends the hold early, so a
            // further reduction can fire on this buffer.
            if (holdRemaining > 0 && smoothedLevel > levelAtTrigger) holdRemaining = 0;
            if (holdRemaining > 0) {
                holdRemaining -= frameMs;
                signalPresent = elapsedMs > COMPRESS_WARMUP_MS && smoothedLevel >= COMPRESS_ABOVE_DB;
            } else if (elapsedMs > COMPRESS_WARMUP_MS
                && levelAfterHpf > COMPRESS_FLOOR_DB
                && smoothedLevel > COMPRESS_ABOVE_DB)
            {
                // headroom is the excess above -3 in units of 3, capped at 1. At 0 the value
                // passed is 0.8 − 0.75 = 0.05; at -1.5 it is 0.8 − 0.375 = 0.425.
                float headroom = (smoothedLevel - COMPRESS_ABOVE_DB) / COMPRESS_MAX_DB;
                float intensity = Math.min(1f, headroom);
                float gainDb = 0.8f - intensity * 0.75f;
                signalPresent = true;
                pipeline.reduceGain(gainDb);
                gainChanged = true;
                levelAtTrigger = smoothedLevel;
                holdRemaining = COMPRESS_HOLD_MS;
            } else {
                signalPresent = elapsedMs > COMPRESS_WARMUP_MS && smoothedLevel >= COMPRESS_ABOVE_DB;
            }

            // Quiet buffers discard any partial window, so each FFT covers only consecutive loud
            // buffers.
            if (levelAfterBpf < NOISE_FLOOR_DB) {
                bufferPos = 0;
            } else {
                // Fills at most the rest of the window; samples of this buffer beyond it are not
                // kept for the next window.
                int toCopy = Math.min(n, fftSize - bufferPos);
                if (buf.hasArray()) {
                    byte[] arr = buf.array();
                    int arrOfs = buf.arrayOffset();
                    for (int ii = 0; ii < toCopy; ii++) {
                        int idx = arrOfs + ii * 2;
                        // Little-endian 16-bit sample: the signed high byte is shifted and the low
                        // byte masked, then the value is narrowed to short to keep its sign.
                        fftReal[bufferPos + ii] = (short)((arr[idx + 1] << 8) | (arr[idx] & 0xFF));
                    }
                } else {
                    for (int ii = 0; ii < toCopy; ii++) {
                        int idx = ii * 2;
                        fftReal[bufferPos + ii] = (short)((buf.get(idx + 1) << 8) | (buf.get(idx) & 0xFF));
                    }
                }
                bufferPos += toCopy;
                if (bufferPos >= fftSize) {
                    bufferPos = 0;
                    // The Hann taper limits spectral leakage, so a narrow tone stays within a few
                    // bins.
                    for (int ii = 0; ii < fftSize; ii++) fftReal[ii] *= hannWindow[ii];
                    Arrays.fill(fftImag, 0f);
                    // in-place radix-2 FFT: bit-reversal permutation followed by butterflies
                    int count = fftReal.length;
                    for (int ii = 1, j = 0; ii < count; ii++) {
                        // Advances j as a bit-reversed counter; swapping only when ii < j
                        // exchanges each pair exactly once.
                        int bit = count >> 1; while ((j & bit) != 0) { j ^= bit; bit >>= 1; } j ^= bit;
                        if (ii < j) {
                            float tmp = fftReal[ii]; fftReal[ii] = fftReal[j]; fftReal[j] = tmp;
                            tmp = fftImag[ii]; fftImag[ii] = fftImag[j]; fftImag[j] = tmp;
                        }
                    }
                    // Butterfly stages of size 2 up to 1024; the twiddle w is advanced by complex
                    // multiplication with exp(-2πi/len) instead of being recomputed.
                    for (int len = 2; len <= count; len <<= 1) {
                        double ang = (float) (-2 * Math.PI / len);
                        float wlenReal = (float) Math.cos(ang);
                        float wlenImag = (float) Math.sin(ang);
                        for (int ii = 0; ii < count; ii += len) {
                            float wReal = 1, wImag = 0;
                            int half = len >> 1;
                            for (int j = 0; j < half; j++) {
                                int ui = ii + j, vi = ii + j + half;
                                float uReal = fftReal[vi], uImag = fftImag[vi];
                                float vReal = wReal * uReal - wImag * uImag;
                                float vImag = wReal * uImag + wImag * uReal;
                                fftReal[vi] = fftReal[ui] - vReal; fftImag[vi] = fftImag[ui] - vImag;
                                fftReal[ui] += vReal; fftImag[ui] += vImag;
                                float nwReal = wReal * wlenReal - wImag * wlenImag;
                                wImag = wReal * wlenImag + wImag * wlenReal; wReal = nwReal;
                            }
                        }
                    }
                    // Bin math uses 16000 Hz: spacing is 16000/1024 = 15.625 Hz, and the search
                    // covers bins 500/15.625 + 1 = 33 up to min(480, 512) = 480.
                    final int sampleFreq = 16_000;
                    final int minSearchBin = fftSize * MIN_TONE_HZ / sampleFreq + 1;
                    final int spectrumBins = fftSize / 2;
                    final int maxSearchBin = Math.min(fftSize * maxToneHz / sampleFreq, spectrumBins);
                    float avgPowerAll = 0f;
                    for (int i = 1; i <= spectrumBins; i++) {
                        // Power of each bin from 1 to Nyquist; only bins 33..480 enter the
                        // average, which divides by 448.
                        spectrum[i] = fftReal[i] * fftReal[i] + fftImag[i] * fftImag[i];
                        if (i >= minSearchBin && i <= maxSearchBin) avgPowerAll += spectrum[i];
                    }
                    avgPowerAll /= (maxSearchBin - minSearchBin + 1);
                    int nCandidates = 0;
                    float[] candFreq = candidateFreqs;
                    float[] candStr = candidateStrengths;
                    float binSpacing = (float) sampleFreq / fftSize;
                    // A spectrum that is zero throughout the search range yields no candidates.
                    if (avgPowerAll > 0f) {
                        // Extracts up to five peaks, strongest first; each accepted peak's band is
                        // zeroed so the next pass finds the next peak.
                        for (int rank = 0; rank < SLOTS; rank++) {
                            int peakBin = minSearchBin;
                            float peakPower = 0f;
                            for (int i = minSearchBin; i <= maxSearchBin; i++) {
                                if (spectrum[i] > peakPower) {
                                    peakPower = spectrum[i];
                                    peakBin = i;
                                }
                            }
                            float peakFreq = (float) peakBin * sampleFreq / fftSize;
                            if (peakFreq < MIN_TONE_HZ || peakFreq > maxToneHz) break;
                            // The exclusion half-width follows the ±0.1-octave band, with a
                            // minimum of 3 bins. For 1000 Hz (bin 64) it is (int)(1000 × 0.0694 /
                            // 15.625) = 4, so bins 60..68 are excluded.
                            int halfBw = (int) (peakFreq * bandwidthRatio / binSpacing);
                            if (halfBw < 3) halfBw = 3;
                            int excludeLow = Math.max(1, peakBin - halfBw);
                            int excludeHigh = Math.min(spectrumBins, peakBin + halfBw);
                            float localNoise = 0f;
                            int localCount = 0;
                            // Noise is averaged from half an octave below the peak to half an
                            // octave above it (bins 45 to 90 for bin 64), skipping the excluded
                            // band and empty bins.
                            int noiseLow = Math.max(minSearchBin, (int) (peakBin * 0.7071f));
                            int noiseHigh = Math.min(maxSearchBin, (int) (peakBin * 1.4142f));
                            for (int i = noiseLow; i <= noiseHigh; i++) {
                                if (i < excludeLow || i > excludeHigh) {
                                    float p = spectrum[i];
                                    if (p > 0) {
                                        localNoise += p;
                                        localCount++;
                                    }
                                }
                            }
                            // Falls back to the search-range average when no bin qualifies.
                            float noiseFloor = localCount > 0 ? (localNoise / localCount) : avgPowerAll;
                            float snr = peakPower / noiseFloor;
                            // Peaks come in falling power, so the first one that fails the SNR
                            // test ends extraction.
                            if (snr < PEAK_RATIO) break;
                            candFreq[nCandidates] = peakFreq;
                            candStr[nCandidates] = snr;
                            nCandidates++;
                            for (int si = excludeLow; si <= excludeHigh; si++) spectrum[si] = 0f;
                        }
                    }

                    // mark candidates that are 2nd or 3rd harmonics of another candidate
                    boolean[] matched = candidateMatched;
                    Arrays.fill(matched, 0, nCandidates, false);

                    // Candidate ii is marked when its ratio to an unmarked candidate is within 0.1
                    // of 2 or 3, e.g. 2010 Hz against 1000 Hz (2.01). Slots and tracks skip marked
                    // candidates.
                    for (int ii = 0; ii < nCandidates; ii++) {
                        for (int j = 0; j < nCandidates; j++) {
                            if (ii != j && !matched[j]) {
                                float ratio = candFreq[ii] / candFreq[j];
                                if (Math.abs(ratio - 2f) < 0.1f || Math.abs(ratio - 3f) < 0.1f) {
                                    matched[ii] = true;
                                    break;
                                }
                            }
                        }
                    }

                    // Each active notch claims its nearest unclaimed candidate inside its own
                    // ±0.1-octave band and refreshes its timeout; a notch with no match counts
                    // down toward release.
                    for (int slot = 0; slot < SLOTS; slot++) {
                        if (!slotActive[slot]) continue;
                        float bestDist = Float.MAX_VALUE;
                        int bestCand = -1;
                        for (int ii = 0; ii < nCandidates; ii++) {
                            if (matched[ii]) continue;
                            float dist = Math.abs(candFreq[ii] - slotFrequency[slot]);
                            if (dist < bestDist) {
                                bestDist = dist;
                                bestCand = ii;
                            }
                        }
                        if (bestCand >= 0 && bestDist <= slotFrequency[slot] * bandwidthRatio) {
                            slotTimeout[slot] = SLOT_TIMEOUT_MS;
                            slotAge[slot] += hopSize;
                            // Retunes only when the tone moved by more than one bin (15.625 Hz)
                            // and then resets its age; a smaller drift just adds hopSize to the
                            // age.
                            if (bestDist > binSpacing) {
                                BiquadFilter.computeCoefficients(candFreq[bestCand], slotParams);
                                pipeline.setNotchSlot(slot, slotParams);
                                slotFrequency[slot] = candFreq[bestCand];
                                slotAge[slot] = 0;
                                pipeline.reduceGain(1.0f);
                                gainChanged = true;
                            }
                            // Marks the candidate consumed, so neither a later slot nor a track
                            // takes it.
                            matched[bestCand] = true;
                        } else {
                            releaseSlot(slot, hopSize);
                        }
                    }

                    boolean[] updated = trackUpdated;
                    Arrays.fill(updated, false);
                    // Each leftover candidate updates the nearest active track not yet updated and
                    // within band, or else starts a new track in the first free entry; with all 20
                    // tracks active, the candidate is dropped.
                    for (int ii = 0; ii < nCandidates; ii++) {
                        if (matched[ii]) continue;
                        int bestTrack = -1;
                        float bestDist = Float.MAX_VALUE;
                        for (int t = 0; t < (int)CANDIDATES; t++) {
                            if (!trackActive[t] || updated[t]) continue;
                            float dist = Math.abs(candFreq[ii] - trackFrequency[t]);
                            if (dist < bestDist) {
                                bestDist = dist;
                                bestTrack = t;
                            }
                        }
                        if (bestTrack >= 0 && bestDist <= trackFrequency[bestTrack] * bandwidthRatio) {
                            trackHits[bestTrack]++;
                            trackStale[bestTrack] = 0;
                            trackEnergy[bestTrack] += candStr[ii];
                            trackFrequency[bestTrack] = candFreq[ii];
                            updated[bestTrack] = true;
                            matched[ii] = true;
                        } else {
                            for (int t = 0; t < (int)CANDIDATES; t++) {
                                if (!trackActive[t]) {
                                    trackActive[t] = true;
                                    trackFrequency[t] = candFreq[ii];
                                    trackHits[t] = 1;
                                    trackStale[t] = 0;
                                    trackEnergy[t] = candStr[ii];
                                    updated[t] = true;
                                    matched[ii] = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Tracks not seen in this FFT age by hopSize and expire once they pass 1200.
                    for (int t = 0; t < (int)CANDIDATES; t++) {
                        if (!trackActive[t] || updated[t]) continue;
                        trackStale[t] += hopSize;
                        if (trackStale[t] > TRACK_IDLE_MS) trackActive[t] = false;
                    }
                    // promote the strongest persistent tracks into free notch slots
                    for (;;) {
                        // Each pass deactivates the track it promotes, so the loop ends once no
                        // active track has two hits or no slot is free.
                        int best = -1;
                        float bestScore = 0;
                        for (int t = 0; t < (int)CANDIDATES; t++) {
                            if (!trackActive[t]) continue;
                            if (trackHits[t] * hopSize < TRACK_HIT_MS) continue;
                            float avgEnergy = trackEnergy[t] / trackHits[t];
                            float score = (float) PROMOTE_SCORE * trackHits[t] + avgEnergy;
                            if (score > bestScore) {
                                bestScore = score;
                                best = t;
                            }
                        }
                        if (best < 0) break;
                        int freeSlot = -1;
                        for (int s = 0; s < SLOTS; s++) {
                            if (!slotActive[s]) { freeSlot = s; break; }
                        }
                        if (freeSlot < 0) break;
                        // The promoted track's frequency becomes a new notch; every new notch also
                        // calls reduceGain(1.0) and sets gainChanged.
                        BiquadFilter.computeCoefficients(trackFrequency[best], slotParams);
                        pipeline.setNotchSlot(freeSlot, slotParams);
                        slotActive[freeSlot] = true;
                        slotFrequency[freeSlot] = trackFrequency[best];
                        slotTimeout[freeSlot] = SLOT_TIMEOUT_MS;
                        slotAge[freeSlot] = 0;
                        pipeline.reduceGain(1.0f);
                        gainChanged = true;
                        trackActive[best] = false;
                        float fundamental = trackFrequency[best];
                        // Also notches this FFT's candidates near 2× or 3× the fundamental, unless
                        // an active notch already covers them, for as long as free slots remain.
                        for (int ii = 0; ii < nCandidates; ii++) {
                            float ratio = candFreq[ii] / fundamental;
                            if (Math.abs(ratio - 2f) < 0.1f || Math.abs(ratio - 3f) < 0.1f) {
                                boolean alreadyNotched = false;
                                for (int s = 0; s < SLOTS; s++) {
                                    if (slotActive[s] && Math.abs(candFreq[ii] - slotFrequency[s]) <= slotFrequency[s] * bandwidthRatio) {
                                        alreadyNotched = true;
                                        break;
                                    }
                                }
                                if (alreadyNotched) continue;
                                int overSlot = -1;
                                for (int s = 0; s < SLOTS; s++) {
                                    if (!slotActive[s]) { overSlot = s; break; }
                                }
                                // With no free slot left, overtone adding stops and the outer loop
                                // then ends at its own free-slot check.
                                if (overSlot < 0) break;
                                BiquadFilter.computeCoefficients(candFreq[ii], slotParams);
                                pipeline.setNotchSlot(overSlot, slotParams);
                                slotActive[overSlot] = true;
                                slotFrequency[overSlot] = candFreq[ii];
                                slotTimeout[overSlot] = SLOT_TIMEOUT_MS;
                                slotAge[overSlot] = 0;
                                pipeline.reduceGain(1.0f);
                                gainChanged = true;
                            }
                        }
                    }
                }
            }

            // Quiet buffers advance notches and tracks by frameMs instead: ten 60 ms buffers
            // release a fresh 600 notch, and tracks expire after 21 such buffers.
            if (levelAfterBpf < NOISE_FLOOR_DB) {
                for (int slot = 0; slot < SLOTS; slot++) {
                    if (!slotActive[slot]) continue;
                    slotAge[slot] += frameMs;
                    releaseSlot(slot, frameMs);
                }
                for (int t = 0; t < (int)CANDIDATES; t++) {
                    if (!trackActive[t]) continue;
                    trackStale[t] += frameMs;
                    if (trackStale[t] > TRACK_IDLE_MS) trackActive[t] = false;
                }
            }
            // A tone counts as active only while some notch has aged less than 1000; at 64 per
            // stable match that lasts 15 matches.
            hasActiveTone = false;
            for (int slot = 0; slot < SLOTS; slot++) {
                if (slotActive[slot] && slotAge[slot] < 1000) { hasActiveTone = true; break; }
            }
            // The gain reductions are undone only when no recent notch and no loud envelope
            // remain.
            if (gainChanged && !hasActiveTone && !signalPresent) {
                pipeline.resetGainDelay();
                gainChanged = false;
            }

            // Filtering uses the notch and gain state just updated for this buffer.
            pipeline.applyNotchAndGain(buf, n);
            // The reported level is the HPF level measured before notching; compressed marks the
            // buffer for forwarding.
            soundLevel = levelAfterHpf;
            compressed = true;
        } else {
            // Without a worker the buffer is neither filtered nor forwarded.
            soundLevel = pipeline.getSoundLevelAfterHpf(buf, n);
            compressed = false;
        }

        // -100 dB means silence; report it as an error only if the raw data is all zeros
        boolean allZeros = false;
        if (soundLevel == -100.0) {
            allZeros = true;
            if (buf.hasArray()) {
                // Scans the backing array when the buffer has one; otherwise it reads each byte up
                // to the limit.
                for (byte value : buf.array()) {
                    if (value != 0) {
                        allZeros = false;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < buf.limit(); i++) {
                    if (buf.get(i) != 0) {
                        allZeros = false;
                        break;
                    }
                }
            }
        }
        // Passing null clears an earlier ALL_ZEROS; setError ignores a repeat of the current
        // status.
        setError(allZeros ? MicStatus.ALL_ZEROS : null);

        Capacitor classicGain = capacitor;
        if (classicGain != null) {
            // Retunes the processor when frameMs changes. At 60 ms the scale is 1.0: threshold
            // 1.0, release 0.05, attack 0.2.
            if (frameMs != classicGain.mode) {
                classicGain.mode = frameMs;
                float scale = frameMs / 60f;
                classicGain.gain = scale;
                classicGain.threshold = scale * 1.0f;
                classicGain.release = 0.05f * scale;
                classicGain.attack = scale * 0.2f;
            }
            // While the Capacitor is enabled with a positive bufferSize, it only counts down by
            // frameMs and skips the level update.
            if (classicGain.enabled && classicGain.bufferSize > 0) {
                classicGain.bufferSize -= frameMs;

            } else {
                // Ends the countdown by disabling the Capacitor, then recomputes the level, pause
                // flag and class value.
                classicGain.enabled = false;
                float oldLevel = classicGain.level;
                int oldRevision = classicGain.revision;
                boolean wasPaused = classicGain.paused;
                float newLevel;
                boolean isPaused;
                int classValue;

                // Auto mode: the level accumulates process() output minus threshold and is clamped
                // to 0..100. The pause flag is set at full, cleared at empty and otherwise kept,
                // which gives hysteresis.
                if (BmApp.settings.childMicAutoSensitivity) {
                    float newVolume = classicGain.process((float) soundLevel);
                    float capacity = oldLevel - classicGain.threshold + newVolume;

                    if (capacity >= 100f) {
                        if (!wasPaused) {
                            Capacitor.logger.info("CAPACITOR FULL");
                        }
                        isPaused = true;
                        newLevel = 100f;
                    } else if (capacity <= 0f) {
                        if (wasPaused) {
                            Capacitor.logger.info("CAPACITOR EMPTY");
                        }
                        isPaused = false;
                        newLevel = 0f;
                    } else {
                        newLevel = capacity;
                        isPaused = wasPaused;
                    }
                    classValue = (int) newLevel;
                } else {
                    float levelR = (float) soundLevel;
                    // Average of the current level and the two previous inputs held by the
                    // Capacitor.
                    float level3op = (classicGain.previousInput + classicGain.lastInput + levelR) / 3;
                    classicGain.process(levelR);

                    int sensitivityR = BmApp.settings.childMicSensitivity;
                    float newLevel1;
                    // The threshold maps sensitivity 0..100 linearly onto -80..-20, so 50 gives
                    // -50. Below it the level drains by threshold per buffer; at or above it the
                    // level jumps to 100.
                    if (level3op < sensitivityR / 100f * 60f - 80f) {
                        if (classicGain.sampleRate != sensitivityR) {
                            // sensitivity changed since the last frame
                            newLevel1 = 0;
                        } else {
                            newLevel1 = oldLevel - classicGain.threshold;
                        }
                    } else {
                        newLevel1 = 100f;
                    }

                    // Maps -80..-20 onto 0..100: -50 gives (-80 + 50) × 100 / -60 = 50, and the
                    // result is clamped to that range.
                    int newClassValue = (int) ((-80f - level3op) * 100f / -60f);
                    if (newClassValue >= 100) {
                        newClassValue = 100;
                    } else if (newClassValue <= 0) {
                        newClassValue = 0;
                    }

                    // Same full/empty hysteresis as auto mode, but here the class value follows
                    // the averaged level and not the Capacitor level.
                    if (newLevel1 >= 100f) {
                        if (!wasPaused) {
                            Capacitor.logger.info("CAPACITOR FULL");
                        }
                        isPaused = true;
                        newLevel = 100f;
                    } else {
                        newLevel = 0f;
                        if (newLevel1 <= 0f) {
                            if (wasPaused) {
                                Capacitor.logger.info("CAPACITOR EMPTY");
                            }
                            isPaused = false;
                        } else {
                            isPaused = wasPaused;
                            newLevel = newLevel1;
                        }
                    }
                    // sampleRate stores the last sensitivity seen, for the change check above.
                    classicGain.sampleRate = sensitivityR;
                    classValue = newClassValue;
                }
                // dispatch only if changed
                if (newLevel != oldLevel || isPaused != wasPaused || classValue != oldRevision) {
                    // The fields are written and each listener is called while holding the list's
                    // monitor, passing the class value and pause flag.
                    synchronized (classicGain.listeners) {
                        classicGain.level = newLevel;
                        classicGain.revision = classValue;
                        classicGain.paused = isPaused;
                        ArrayList listeners = classicGain.listeners;
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            ((SelectionListener) listeners.get(i)).onSelectionChanged(classValue, classicGain.paused);
                        }
                    }
                }
            }
        }
        if (compressed) {
            // hand the buffer over to the encoder's queue
            ConnectionOptions input = inputGroup;
            ConnectionOptions output = workerSlot;
            ObjectPool group = (ObjectPool) input.group;
            // Forwarding requires both ports to share an id; otherwise a warning is logged and the
            // buffer is returned for recycling.
            if (((OutputPort) input.output).id == ((OutputPort) output.output).id) {
                final RefHolder ref = group.findHolder(buf);
                // Only a holder in state 4 owned by the input may move. It goes to state 3, owned
                // by the worker's port, and is appended to that port's queue; a thread waiting on
                // the queue is notified under the queue lock.
                if (ref.state == 4 && ref.value == input) {
                    synchronized (((OutputPort) output.output).queue) {
                        ref.state = 3;
                        OutputPort target = (OutputPort) output.output;
                        ref.value = target;
                        target.queue.addLast(ref);
                        ((OutputPort) output.output).queue.notify();
                    }
                    // true passes ownership to the worker, so run() must not recycle the buffer.
                    return true;
                }
                Logger3.log("state=", ProtoUtil.stateName(ref.state),
                    ", owner=", ref.value, " v. ", input);
                return false;
            }
            Logger3.warn("Cannot forward between different BufferGroups");
            return false;
        }
        return false;
    }

    /**
     * Posts a DispatchTask with code 26 to the handler only when the status changes; null means no
     * error.
     */
    public final void setError(MicStatus error) {
        if (this.error == error) return;
        if (error != null) log.debug("Encountered error: " + error);
        else log.debug("Clearing error " + this.error);
        this.error = error;
        handler.post(new DispatchTask(this, error, (byte) 26));
    }

    /**
     * Releases any previous sink and encoder, and creates a fresh encoder for a non-null sink; if
     * createEncoderResult reports non-zero, the new encoder is destroyed and codec stays null.
     * Restarting the worker is left to reset() on this thread.
     */
    public final synchronized void setSink(AudioSink sink) {
        if (this.sink != null) this.sink.release();
        this.sink = sink;
        if (this.codec != null) { // kill old codec
            OpusCodec.destroyEncoder(codec.handle);
            codec.handle = 0L;
            codec = null;
        }
        if (this.sink != null) { // new codec
            CodecHandle codec = new CodecHandle();
            long handle = codec.handle = OpusCodec.createEncoder();
            this.codec = codec;
            if (OpusCodec.createEncoderResult(handle) != 0) {
                CodecHandle codec1 = this.codec;
                OpusCodec.destroyEncoder(codec1.handle);
                codec1.handle = 0L;
                this.codec = null;
            }
        }
        // The interrupt wakes run() from its blocking acquire, so the flagged reset runs promptly;
        // run() swallows the InterruptedException.
        resetRequested = true;
        interrupt();
    }

    /**
     * Clears the worker's running flag, joins it, then returns its slot to inputGroup; does
     * nothing when no worker exists.
     */
    public final synchronized void stopWorker() {
        DecodeWorker worker = this.worker;
        if (worker == null) return;
        worker.running = false;
        ThreadUtils.joinThread(worker, 5000L, true, 200L, true);
        this.worker = null;
        inputGroup.release(workerSlot);
        workerSlot = null;
    }

    public final synchronized void reset() {
        stopWorker();
        if (sink != null && codec != null) {
            // A new output port is appended to the pool's extraOutputs while holding the pool's
            // lock; the list is created on first use.
            ObjectPool g = (ObjectPool) inputGroup.group;
            OutputPort newPort;
            synchronized (g) {
                OutputPort port = new OutputPort(g, "OET");
                ArrayList list = g.extraOutputs;
                if (list == null) {
                    g.extraOutputs = list = new ArrayList<>(1);
                }
                list.add(port);
                newPort = port;
            }
            workerSlot = newPort.createSlot("OET");
            // The worker receives the codec and sink, and this thread's own fields are cleared
            // below.
            worker = new DecodeWorker(workerSlot, codec, sink);
            worker.start();
        }
        pipeline.setNewStartGain();
        elapsedMs = 0;
        smoothedLevel = -20f;
        levelAtTrigger = -20f;
        holdRemaining = 0;
        hasActiveTone = false;
        signalPresent = false;
        gainChanged = false;
        bufferPos = 0;
        Arrays.fill(slotActive, false);
        Arrays.fill(slotFrequency, 0f);
        Arrays.fill(slotTimeout, 0);
        Arrays.fill(slotAge, 0);
        Arrays.fill(trackActive, false);
        Arrays.fill(trackFrequency, 0f);
        Arrays.fill(trackHits, 0);
        Arrays.fill(trackStale, 0);
        Arrays.fill(trackEnergy, 0f);
        pipeline.clearAllNotchSlots();
        // A sink without an encoder got no worker, so it is released here.
        if (sink != null && codec == null) sink.release();
        sink = null;
        codec = null;
        resetRequested = false;

        // Wakes every thread waiting on this object's monitor.
        notifyAll();
    }

    /**
     * Counts the slot's timeout down by step and, once it reaches zero or below, clears the notch,
     * frequency and age; a timeout already at or below zero releases at once.
     */
    public final void releaseSlot(int slot, int step) {
        if (slotTimeout[slot] > 0) slotTimeout[slot] -= step;
        if (slotTimeout[slot] <= 0) {
            slotActive[slot] = false;
            pipeline.clearNotchSlot(slot);
            slotFrequency[slot] = 0f;
            slotAge[slot] = 0;
        }
    }

    /**
     * Loops until running is cleared, running any requested reset before taking the next buffer.
     */
    @Override public final void run() {
        while (running) {
            if (resetRequested) reset();
            try {
                ConnectionOptions q = inputGroup;
                ObjectPool group = (ObjectPool)q.group;
                // Waits up to 1000 ms; on a timeout, NO_DATA is reported and the loop tries again.
                ByteBuffer buf = (ByteBuffer) group.acquireOutput(q, 1000L);
                boolean released = !processBuffer(buf);
                if (released) {
                    inputGroup.recycle(buf);
                }
            } catch (TimeoutException e) {
                setError(MicStatus.NO_DATA);
            } catch (InterruptedException ignored) {
            }
        }
        // Shutdown order: stop the worker, honour a pending reset (which may start a new worker,
        // hence the second stop), then close the input and destroy the pipeline.
        stopWorker();
        if (resetRequested) {
            reset();
            stopWorker();
        }
        inputGroup.close();
        pipeline.destroy();
    }
}
