/*
 * Decodes a video stream by pairing Java packet parsing with a native decoder that draws into a
 * SurfaceView. startDecoding configures the native side with the surface and a
 * NativeVideoStreamSource, starts a PacketConsumerThread that takes packets from the pool and
 * assembles NALUs from MPEG-2 TS packets or raw NALU packets, then starts the native decoder and
 * an OmxDrawingThread that runs the native decode-and-draw call. NALUs pass through a one-buffer
 * handshake: readNalu lends a buffer to the consumer under the consumer's bell lock and waits
 * until it is FILLED. stopDecoding sets the shared stopped flag, wakes waiters on that lock and
 * joins both threads before releasing the native side.
 */
package com.dortavan.dormi.video.decoder;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;

import com.dortavan.common.Pair;
import com.dortavan.common.memory.BufferFactory;
import com.dortavan.common.memory.ObjectPool;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;
import com.dortavan.dormi.crash.CrashReporter;
import com.dortavan.dormi.video.BaseVideoDecoder;
import com.dortavan.dormi.video.CameraFacing;
import com.dortavan.dormi.video.DisplayRotation;
import com.dortavan.dormi.video.TsPacketUtils;
import com.dortavan.dormi.video.VideoPacket;
import com.dortavan.dormi.video.VideoSettings;
import com.dortavan.dormi.video.exc.OmxStateException;
import com.dortavan.dormi.video.exc.VideoException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class LegacyVideoDecoder extends BaseVideoDecoder {

    static final String TAG = LegacyVideoDecoder.class.getSimpleName();

    /**
     * Process-wide flag, read without the lock in the constructor as a fast path and checked again
     * inside the synchronized loadLibrary, so the library is not loaded a second time once it is
     * set.
     */
    static boolean nativeLoaded = false;

    /**
     * Starts true and is set false only by startDecoding; both worker threads and readNalu poll
     * it, and stopDecoding sets it true to end their loops and waits.
     */
    volatile boolean stopped = true;

    OmxDrawingThread drawingThread;

    PacketConsumerThread consumerThread;

    /**
     * Written by readNalu and read by the consumer thread: when true the 4-byte start code stays
     * in each assembled NALU and the NAL header byte sits at offset 4, otherwise at offset 0.
     */
    volatile boolean includeStartCode = true;

    /**
     * Passed to jniConfigure, so the native side gets settings, parameter sets and NALUs through
     * this object.
     */
    NativeVideoStreamSource streamSource = new NativeVideoStreamSource(this);

    protected DisplayRotation rotation;

    public LegacyVideoDecoder(final VideoSettings settings, final ObjectPool<VideoPacket> packetPool, final SurfaceView view,
            DisplayRotation rotation) throws VideoException {
        super(settings, packetPool, view);
        this.rotation = rotation;
        if (!nativeLoaded) {
            loadLibrary();
        }
    }

    private static synchronized void loadLibrary() throws VideoException {
        if (!nativeLoaded)
            try {
                // API levels below 14 load the video_gb build, later ones video_ics; any failure,
                // a missing library included, is wrapped in a VideoException so the constructor
                // fails.
                System.loadLibrary(Build.VERSION.SDK_INT < 14 ? "video_gb" : "video_ics");
                nativeLoaded = true;
            } catch (final Throwable t) {
                throw new VideoException(t);
            }
    }

    @Override
    public void startDecoding() {
        // Cleared before the surface check; if the check throws, stopped stays false, so
        // stopDecoding still runs its shutdown steps with both thread fields null.
        stopped = false;
        if ((renderTarget == null) || !(renderTarget instanceof SurfaceView)) {
            throw new RuntimeException("Y U NO gimme a proper surface?!");
        }
        // Opened before native configuration so the dump channel exists before the stream source
        // passed to jniConfigure writes SPS, PPS or NALUs to it.
        streamSource.startStreamDumpIfRequired();
        jniConfigure(((SurfaceView) renderTarget).getHolder().getSurface(), streamSource);
        // The consumer thread is created before the native decoder starts, because readNalu
        // dereferences consumerThread and its bell; the drawing thread that runs the decode call
        // comes last.
        consumerThread = new PacketConsumerThread(this);
        consumerThread.start();
        jniStartDecoder();
        drawingThread = new OmxDrawingThread(this);
        drawingThread.start();
    }

    @Override
    protected void stopDecoding() {
        // Makes a second call, or a call without a prior start, a no-op, since stopped starts
        // true.
        if (!stopped) {
            streamSource.stopStreamDumpIfRequired();
            stopped = true;
            boolean interrupted = false;
            // Loops until the consumer has ended: each pass wakes waiters on the bell (the
            // consumer in getNaluBb2Fill, a reader in readNalu), interrupts a blocking
            // packetPool.take and joins for up to 50 ms; an interrupt of the calling thread is
            // remembered instead of ending the wait.
            while (consumerThread != null && consumerThread.isAlive()) {
                synchronized (consumerThread.onBbNaluStateBell) {
                    consumerThread.onBbNaluStateBell.notifyAll();
                }
                try {
                    consumerThread.interrupt();
                    consumerThread.join(50);
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
            // Called only after the consumer has exited; its exit step marks a lent EMPTY buffer
            // FILLED with limit 0, so a readNalu still waiting returns 0.
            jniStopDecoder();
            while (drawingThread != null && drawingThread.isAlive()) {
                // Still uses the consumer's bell, which stays reachable because consumerThread is
                // nulled only after this loop; waking it lets a reader blocked in readNalu recheck
                // its state.
                synchronized (consumerThread.onBbNaluStateBell) {
                    consumerThread.onBbNaluStateBell.notifyAll();
                }
                try {
                    drawingThread.join(50);
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
            // Native resources are released only after both threads are gone; the thread fields
            // are then cleared so a later startDecoding creates new ones.
            jniRelease();
            consumerThread = null;
            drawingThread = null;
            // Restores the interrupt status that the joins swallowed.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    protected void dumpDebugData() {
        streamSource.dumpNaluDebugCacheIfExists();
    }

    native void jniUpdateFps(int fps);

    native void jniConfigure(Object surface, Object arg);

    native void jniStartDecoder();

    native void jniDecodeAndDraw();

    native void jniStopDecoder();

    native void jniRelease();

    /**
     * Handshake states of the single NALU buffer: UNSET means no request is pending, EMPTY means
     * readNalu has lent a buffer to the consumer, FILLED means the consumer has flipped it and
     * readNalu may return it.
     */
    enum BbNaluState {
        UNSET,
        /** empty, waiting to be filled */
        EMPTY, FILLED;
    }

    /**
     * Runs jniDecodeAndDraw on its own thread for as long as that call lasts and maps what it
     * throws to an error string for reportError.
     */
    static class OmxDrawingThread extends Thread {
        final LegacyVideoDecoder decoder;

        private final String TAG = OmxDrawingThread.class.getSimpleName();

        OmxDrawingThread(final LegacyVideoDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public void run() {
            setName(TAG);
            try {
                // lets the compiler accept the catch of OmxStateException below
                if (false) {
                    throw (OmxStateException) null;
                }
                decoder.jniDecodeAndDraw();
            } catch (final OmxStateException e) {
                decoder.reportError(R.string.err_video_playback, e);
            } catch (final VideoException e) {
                decoder.reportError(R.string.err_video_playback_start, e);
            } catch (final Exception e) {
                decoder.reportError(R.string.err_video_playback, e);
            }
        }

    }

    /**
     * Takes packets from the decoder's pool and writes NALU bytes into the buffer readNalu lends
     * it; a NALU is submitted only once the next start code or raw start packet shows where it
     * ends.
     */
    static class PacketConsumerThread extends Thread {
        final LegacyVideoDecoder decoder;

        private final String TAG = PacketConsumerThread.class.getSimpleName();

        /**
         * PID whose TS packets carry the video PES; packets with other PIDs are skipped after
         * their header.
         */
        final int pesPid;

        /**
         * Buffer lent by readNalu; getNaluBb2Fill sets it to null when its wait ends because of
         * stop.
         */
        public ByteBuffer bbNalu;

        /**
         * Every write shown is made while holding onBbNaluStateBell; volatile so unlocked reads
         * see the latest value.
         */
        public volatile BbNaluState bbNaluState = BbNaluState.UNSET;

        /**
         * Monitor for the bbNalu handshake; this thread and readNalu both wait and notify on it.
         */
        public Object onBbNaluStateBell = new Object();

        /**
         * Filled by TsPacketUtils.readPesHeader; second holds the PES payload length the code
         * tracks, and -1 is treated as unbounded, so bytes are copied until the next PUSI.
         */
        Pair<Integer, Integer> pesPacketInfo = new Pair<Integer, Integer>();

        /**
         * Bytes of the current PES still to be read; decremented for each byte read after the PES
         * header.
         */
        int remainingPesBytes;

        int expectedPesBytes;

        /**
         * True once a raw start packet has begun the NALU in bbNalu; cleared when a continuation
         * is lost or does not fit, so the partial NALU is dropped.
         */
        private boolean isNaluComplete = false;

        /**
         * Starts true, so TS continuation packets are ignored until a PUSI packet that begins with
         * a start code has been seen.
         */
        private boolean isNaluCorrupt = true;

        /**
         * Limits CrashReporter reports of bad TS packets to one per thread.
         */
        private boolean hasReportedCorruptTsPacket = false;

        /**
         * Set by the first IDR (NAL type 5) submitted; until then other NALUs are discarded, so
         * the decoder receives an IDR first.
         */
        private boolean isIdrNaluSubmitted = false;

        private FrameRateEstimator frameRateEstimator = new FrameRateEstimator();

        PacketConsumerThread(final LegacyVideoDecoder decoder) {
            this.decoder = decoder;
            pesPid = decoder.settings.pesPid;
        }

        @Override
        public void run() {
            setName(TAG);
            // Blocks until readNalu lends the first buffer, so nothing is written before a buffer
            // exists.
            getNaluBb2Fill();
            frameRateEstimator.init(decoder.settings.frameRateHint);
            // Each pass handles one packet; take can block, and an interrupt from stopDecoding
            // just leads back to this stopped check.
            while (!decoder.stopped) {
                VideoPacket videoPacket;
                try {
                    videoPacket = decoder.packetPool.take();
                    frameRateEstimator.onPacket(videoPacket);
                } catch (final InterruptedException e) {
                    continue;
                }

                // A failure while parsing one packet is reported and the loop goes on with the
                // next packet.
                try {
                    switch (videoPacket.payloadType) {
                        case MPEG2_TS_FRAME:
                            consumeTsPackets(videoPacket.payload, videoPacket.discontinuity);
                            break;
                        case NALU_I_FRAME:
                        case NALU_DELTA_FRAME:
                            consumeRawNaluStartPacket(videoPacket.payload, videoPacket.discontinuity);
                            break;
                        case NALU_CONTINUATION:
                            consumeRawNaluContinuationPacket(videoPacket.payload, videoPacket.discontinuity);
                            break;
                        default:
                            throw new RuntimeException("packetType=" + videoPacket.payloadType);
                    }
                } catch (final Throwable t) {
                    decoder.reportError(R.string.err_video_playback, new VideoException(t));
                } finally {
                    // The packet goes back to the pool whether parsing succeeded or not.
                    decoder.packetPool.release(videoPacket);
                }

                // The rounded estimate is pushed to native after every packet, for example 29.6
                // becomes 30.
                decoder.jniUpdateFps((int) Math.round(frameRateEstimator.estimate()));
            }

            // On exit, a buffer still lent by readNalu is cleared and flipped to limit 0 and
            // marked FILLED, so the waiting reader wakes and returns 0 instead of blocking.
            synchronized (onBbNaluStateBell) {
                if (BbNaluState.EMPTY.equals(bbNaluState)) {
                    bbNalu.clear();
                    bbNalu.flip();
                    bbNaluState = BbNaluState.FILLED;
                    onBbNaluStateBell.notifyAll();
                }
            }
        }

        /**
         * A raw start packet ends the NALU assembled so far: it is flipped and submitted, then
         * getNaluBb2Fill waits for the next buffer. Before the first IDR, only a type 5 NALU is
         * submitted; SPS (7) and PPS (8) are cleared without counting a frame, other types are
         * cleared as a counted frame. The second argument is the packet's discontinuity flag; when
         * set, partial data is discarded and the estimator reset.
         */
        private void consumeRawNaluStartPacket(final ByteBuffer packetPayload,
                final boolean isDeltaNalu) {
            if (isDeltaNalu) {
                bbNalu.clear();
                frameRateEstimator.reset();
            } else if (isNaluComplete) {
                // More than 4 bytes means more than a bare start code is held. Example: a header
                // byte 0x65 gives 0x65 & 0x1F = 5, an IDR.
                if (bbNalu.position() > 4) {
                    // look for SPS/PPS or IDR NALU
                    final int nalTypeHeader = bbNalu.get(decoder.includeStartCode ? 4
                            : 0) & 0x1F;
                    // Once an IDR has gone out, every later NALU is submitted whatever its type.
                    if (isIdrNaluSubmitted) {
                        frameRateEstimator.onFrameCompleted();
                        bbNalu.flip();
                        onNaluBbFilled();
                        getNaluBb2Fill();
                    } else if (nalTypeHeader == 5) {
                        frameRateEstimator.onFrameCompleted();
                        bbNalu.flip();
                        isIdrNaluSubmitted = true;
                        onNaluBbFilled();
                        getNaluBb2Fill();
                    } else if (nalTypeHeader == 7 || nalTypeHeader == 8) {
                        bbNalu.clear();
                    } else {
                        frameRateEstimator.onFrameCompleted();
                        bbNalu.clear();
                    }
                    // getNaluBb2Fill leaves bbNalu null when its wait ended on stop.
                    if (bbNalu == null) {
                        if (decoder.stopped) {
                            // expected
                            return;
                        } else {
                            decoder.reportError(0, new VideoException("Strange, bbNalu=null."));
                        }
                    }
                }
            }
            // Marks that a NALU is being assembled, so continuation packets are accepted.
            isNaluComplete = true;
            // Raw packets are taken to begin with a 4-byte start code, kept by starting at
            // position 0 or skipped by starting at 4 to match includeStartCode.
            packetPayload.position(decoder.includeStartCode ? 0
                    : 4);
            bbNalu.put(packetPayload);
        }

        /**
         * Appends a continuation only when a NALU is in progress and the data fits. On a
         * discontinuity, without a preceding start packet, or on overflow, the buffer is cleared
         * and isNaluComplete reset, so later continuations are dropped until the next start
         * packet.
         */
        private void consumeRawNaluContinuationPacket(final ByteBuffer packetPayload,
                final boolean isDeltaNalu) {
            if (isDeltaNalu || !isNaluComplete) {
                bbNalu.clear();
                isNaluComplete = false;
                frameRateEstimator.reset();
            } else if (bbNalu.remaining() >= packetPayload.remaining()) {
                bbNalu.put(packetPayload);
            } else {
                // Example: 100 bytes left in bbNalu and a 300-byte payload means the NALU cannot
                // fit and is discarded whole.
                bbNalu.clear();
                isNaluComplete = false;
            }
        }

        private void consumeTsPackets(final ByteBuffer packetPayload,
                final boolean isDeltaNalu) {
            final int totalRemaining = packetPayload.limit() - packetPayload.position();
            // Example: 1316 bytes gives 7 packets; 1317 fails the remainder check, and the whole
            // payload is reported and dropped.
            final int numTsPackets = totalRemaining / 188;
            if (totalRemaining % 188 == 0) {
                // A discontinuity discards the NALU being assembled and waits for the next PUSI.
                if (isDeltaNalu) {
                    onErrorAssemblingNaluFromTs();
                }
                for (int i = 0; i < numTsPackets; i++) {
                    packetPayload.position(i * 188);
                    // Each packet is windowed at absolute offsets i * 188 to (i + 1) * 188, so
                    // consumeTsPacket cannot read into the next one.
                    packetPayload.limit((i + 1) * 188);
                    consumeTsPacket(packetPayload);
                    // Stops early after a stop, since bbNalu may then be null.
                    if (decoder.stopped) {
                        break;
                    }
                }
            } else {
                CrashReporter.report(new VideoException("unexpected TS packet length="
                        + totalRemaining));
            }
        }

        /**
         * Parses one 188-byte TS packet. For the video PID, a PUSI packet is scanned byte by byte
         * through a 4-byte sliding window, currentPesBytes, that detects 00 00 00 01 start codes,
         * each of which ends and submits the NALU in bbNalu; a continuation packet is copied in
         * bulk, capped by the remaining PES length. Framing problems clear the NALU and mark it
         * corrupt.
         */
        private void consumeTsPacket(final ByteBuffer packetPayload) {
            final int packetBaseOffset = packetPayload.position();
            // Written back in front of each NALU when includeStartCode is true, because the scan
            // consumes the start code bytes from the stream.
            final byte[] naluStartCode = {0, 0, 0, 1};

            // read packet header
            if (packetPayload.get() != 0x47) {
                onErrorAssemblingNaluFromTs();
                return;
            }
            // Byte 0 must be the 0x47 sync byte; byte 1 holds the payload unit start indicator
            // (0x40) and the top 5 PID bits.
            final int byte1 = TsPacketUtils.toUnsigned(packetPayload.get());
            final boolean pusi = (byte1 & 0x40) != 0;
            // Example: bytes 0x41 0x00 give pusi true and pid 0x100, which is 256.
            final int pid = ((byte1 & 0x1F) << 8)
                    | TsPacketUtils.toUnsigned(packetPayload.get());
            // Byte 3 flags: 0x20 adaptation field present, 0x10 payload present.
            final int byte3 = TsPacketUtils.toUnsigned(packetPayload.get());
            final boolean adaptationField = (byte3 & 0x20) != 0;
            final boolean hasPayload = (byte3 & 0x10) != 0;

            // consume remaining header
            if (!hasPayload) {
                // Adaptation-only packets carry no NALU bytes and leave the NALU being assembled as is.
                return;
            }
            // The adaptation field length byte is read first, then the field is skipped. Example:
            // length 7 read at offset 4 moves the position to 5 + 7 = 12.
            if (adaptationField) {
                packetPayload.position(TsPacketUtils.toUnsigned(packetPayload.get())
                        + packetPayload.position());
            }

            // actually consume the packet payload, if its the expected PID
            if (pid == pesPid) {
                if (pusi) {
                    final int safetyNumBytes = expectedPesBytes;
                    // The PES payload length from the header becomes both the expected and the
                    // remaining byte count.
                    TsPacketUtils.readPesHeader(packetPayload, pesPacketInfo);
                    expectedPesBytes = pesPacketInfo.second;
                    remainingPesBytes = expectedPesBytes;
                    // read the first four payload bytes, expected to be a NALU start code
                    int currentPesBytes = 0;
                    // Example: bytes 00 00 00 01 shift into currentPesBytes as 0x00000001, which
                    // equals 1; any other first four bytes mean the payload does not begin with a
                    // start code, and the NALU is dropped.
                    for (int i = 0; i < 4; i++) {
                        final int currentByte = TsPacketUtils.toUnsigned(packetPayload.get());
                        remainingPesBytes--;
                        currentPesBytes <<= 8;
                        currentPesBytes |= currentByte;
                    }

                    if (currentPesBytes == 1) {
                        // bytes still held in currentPesBytes when the loop ends
                        int insertCount = 4;
                        // Each pass writes the oldest byte of the window to bbNalu and shifts the
                        // next byte in, so the last four bytes read are held back until it is
                        // known whether they form a start code.
                        while (packetPayload.position() < packetBaseOffset + 188) {
                            // a start code ends the previous NALU
                            if (currentPesBytes == 1) {
                                // Like the raw path, but the frame is counted before the type
                                // check, and before the first IDR anything not of type 5, SPS and
                                // PPS included, is cleared.
                                if (bbNalu.position() > 4) {
                                    // fill a buffer
                                    frameRateEstimator.onFrameCompleted();
                                    final int nalTypeHeader = bbNalu
                                            .get(decoder.includeStartCode ? 4
                                                    : 0)
                                            & 0x1F;
                                    // Same IDR gate as the raw path: a non-IDR before the first IDR
                                    // is skipped.
                                    if (isIdrNaluSubmitted) {
                                        bbNalu.flip();
                                        onNaluBbFilled();
                                        getNaluBb2Fill();
                                    } else if (nalTypeHeader == 5) {
                                        isIdrNaluSubmitted = true;
                                        bbNalu.flip();
                                        onNaluBbFilled();
                                        getNaluBb2Fill();
                                    } else {
                                        bbNalu.clear();
                                    }
                                    if (bbNalu == null) {
                                        if (decoder.stopped) {
                                            // expected
                                            return;
                                        } else {
                                            decoder.reportError(0, new VideoException("Strange, bbNalu=null."));
                                        }
                                    }
                                } else {
                                    // A start code with no more than a start code before it
                                    // (position 4 or less) resets the estimator instead of
                                    // counting a frame.
                                    frameRateEstimator.reset();
                                }
                                // A start code makes the stream usable again, so continuation
                                // packets are accepted from here on.
                                isNaluCorrupt = false;
                                if (decoder.includeStartCode){
                                    bbNalu.put(naluStartCode);
                                }

                                // The window is refilled after the start code; with 4 or fewer
                                // bytes left, those are read in, insertCount is set to their count
                                // and the scan ends.
                                final int readRemaining = packetPayload.remaining();
                                if (4 < readRemaining) {
                                    currentPesBytes = 0;
                                    for (int i = 0; i < 4; i++) {
                                        final int currentByte = TsPacketUtils.toUnsigned(packetPayload.get());
                                        remainingPesBytes--;
                                        currentPesBytes <<= 8;
                                        currentPesBytes |= currentByte;
                                    }
                                } else {
                                    insertCount = readRemaining;
                                    currentPesBytes = 0;
                                    for (int i = 0; i < readRemaining; i++) {
                                        final int currentByte = TsPacketUtils.toUnsigned(packetPayload.get());
                                        remainingPesBytes--;
                                        currentPesBytes <<= 8;
                                        currentPesBytes |= currentByte;
                                    }
                                    break;
                                }
                            }

                            // For a bounded PES, reaching its end skips the rest of the packet;
                            // the window's unwritten bytes are still flushed below.
                            if (pesPacketInfo.second != -1
                                    && remainingPesBytes == 0) {
                                packetPayload.position(packetBaseOffset + 188);
                                break;
                            }
                            // The byte leaving the window is written, for example 0x00 from a
                            // window of 0x000165AB.
                            final int highByte = currentPesBytes >>> 24;
                            bbNalu.put((byte) highByte);
                            final int currentByte = TsPacketUtils.toUnsigned(packetPayload.get());
                            remainingPesBytes--;
                            currentPesBytes <<= 8;
                            currentPesBytes |= currentByte;
                        }
                        // Flushes the bytes still held in the window, oldest first. Example:
                        // insertCount 2 and window 0x0000ABCD; shifting right by 8 writes 0xAB,
                        // the window becomes 0x00ABCD00, and the next shift writes 0xCD, since the
                        // byte cast keeps the low 8 bits.
                        for (int i = 0; i < insertCount; i++) {
                            final byte insertByte = (byte) (currentPesBytes >>> ((insertCount - 1) * 8));
                            currentPesBytes <<= 8;
                            bbNalu.put(insertByte);
                        }
                    } else {
                        onErrorAssemblingNaluFromTs();
                        return;
                    }
                } else {
                    // Continuation packets are ignored while the NALU is corrupt, until a PUSI
                    // packet with a start code.
                    if (isNaluCorrupt) {
                        return;
                    }
                    // Unbounded PES: the whole rest of the packet belongs to the NALU.
                    if (pesPacketInfo.second == -1) {
                        bbNalu.put(packetPayload);
                    } else if (remainingPesBytes == 0) {
                        // Continuation bytes after a bounded PES has been fully read count as a
                        // framing error: reported at most once, and the NALU dropped.
                        final String errMsg = "Continuation PES packet, with 0 remaining PES bytes."
                                + " expectedTotal=" + pesPacketInfo.second + ", sofar="
                                + bbNalu.position() + ", packetPayload.rem="
                                + packetPayload.remaining();
                        if (!hasReportedCorruptTsPacket) {
                            CrashReporter.report(new VideoException(errMsg));
                            hasReportedCorruptTsPacket = true;
                        }
                        onErrorAssemblingNaluFromTs();
                        return;
                    } else {
                        // The limit is narrowed temporarily so only bytes of the current PES are
                        // copied. Example: 184 payload bytes with remainingPesBytes 100 copies
                        // 100, leaves 0 and then jumps to the packet end.
                        final int oldLimit = packetPayload.limit();
                        packetPayload.limit(packetPayload.position()
                                + Math.min(packetPayload.remaining(),
                                        remainingPesBytes));
                        remainingPesBytes -= packetPayload.remaining();
                        bbNalu.put(packetPayload);
                        packetPayload.limit(oldLimit);
                        packetPayload.position(packetBaseOffset + 188);
                    }
                }
                // A handled packet has to end on a 188-byte boundary; any other position means its
                // header lengths did not add up, and the NALU is discarded.
                if (packetPayload.position() % 188 != 0) {
                    final int position = packetPayload.position();
                    if (!hasReportedCorruptTsPacket) {
                        CrashReporter.report(new VideoException("bad TS packet, position="
                                + position));
                        hasReportedCorruptTsPacket = true;
                    }
                    onErrorAssemblingNaluFromTs();
                }
            }
        }

        /**
         * Waits on the bell until readNalu lends a buffer (state EMPTY). If stopped is seen after
         * a wakeup, bbNalu is set to null and the wait ends without a buffer.
         */
        private void getNaluBb2Fill() {
            synchronized (onBbNaluStateBell) {
                while (!BbNaluState.EMPTY.equals(bbNaluState)) {
                    try {
                        onBbNaluStateBell.wait();
                    } catch (final InterruptedException e) {
                        // An interrupt does not end the wait by itself; the loop checks stopped
                        // and waits again.
                        e.printStackTrace();
                    }
                    if (decoder.stopped) {
                        bbNalu = null;
                        break;
                    }
                }
            }
        }

        /**
         * Hands the flipped buffer back: FILLED is set under the lock, and notifyAll wakes the
         * reader waiting in readNalu.
         */
        private void onNaluBbFilled() {
            synchronized (onBbNaluStateBell) {
                bbNaluState = BbNaluState.FILLED;
                onBbNaluStateBell.notifyAll();
            }
        }

        /**
         * Drops the NALU being assembled; isNaluCorrupt keeps continuation packets out until a
         * PUSI packet brings a new start code.
         */
        private void onErrorAssemblingNaluFromTs() {
            bbNalu.clear();
            isNaluCorrupt = true;
        }

    }

    /**
     * Java side of the native stream interface: getters expose the VideoSettings and rotation,
     * getSps and getPps copy the parameter sets, and readNalu blocks until the consumer thread has
     * filled a NALU. Flags enable a ring of recent NALUs for a debug dump and a copy of the stream
     * in an .h264 file.
     */
    public static class NativeVideoStreamSource {

        final LegacyVideoDecoder decoder;

        /**
         * Codes returned by getCamFacing: 0 for the back camera, 1 for anything else.
         */
        static final int CAM_FACING_C_ORDINAL_BACK = 0;

        static final int CAM_FACING_C_ORDINAL_FRONT = 1;

        /**
         * Backing array of bbNonDirectNaluCache, so the bytes readNalu(int, boolean) writes into
         * that buffer are readable through this field.
         */
        public byte[] nonDirectNaluCache;

        /**
         * Enables the ring of recent NALUs; its buffers are allocated in the constructor only when
         * this is true.
         */
        private boolean dumpNaluCacheOnError = false;

        private int naluDebugCacheSize = 10;

        private ByteBuffer[] naluDebugCache;

        /**
         * Index of the oldest entry once the ring is full; stays 0 while the ring fills.
         */
        private int idxNaluDebugCacheHead = 0;

        /**
         * Slots not yet used; while above 0, new NALUs go to the next free slot instead of
         * overwriting.
         */
        private int cntRemainingEmptyBuffers = naluDebugCacheSize;

        /**
         * Enables writing SPS, PPS and each returned NALU to dormi_video.h264.
         */
        private boolean dumpH264Stream = false;

        private FileOutputStream fos264;

        private FileChannel channel264;

        /**
         * Per-session flags, so SPS and PPS go into the dump file once each.
         */
        private boolean isSpsDumped;

        private boolean isPpsDumped;

        public NativeVideoStreamSource(final LegacyVideoDecoder decoder) {
            super();
            this.decoder = decoder;
            // Each ring slot holds 64 KiB, which is 65536 bytes.
            if (dumpNaluCacheOnError) {
                naluDebugCache = new ByteBuffer[naluDebugCacheSize];
                for (int i = 0; i < naluDebugCacheSize; i++) {
                    naluDebugCache[i] = ByteBuffer.allocate(64 * 1024);
                }
            }

        }

        // called from native
        public int getWidth() {
            return decoder.settings.width;
        }

        // called from native
        public int getHeight() {
            return decoder.settings.height;
        }

        // called from native
        public int getFrameRate() {
            return decoder.settings.frameRate;
        }

        // called from native
        public int getCamFacing() {
            // Any value other than BACK maps to the front code 1.
            return decoder.settings.cameraFacing == CameraFacing.BACK ? CAM_FACING_C_ORDINAL_BACK
                    : CAM_FACING_C_ORDINAL_FRONT;
        }

        // called from native
        public int getCamRotationDegree() {
            return decoder.rotation.getDegrees();
        }

        // called from native
        public boolean getNeedToFlip() {
            // A null needToFlip counts as false.
            return decoder.settings.needToFlip == null ? false : decoder.settings.needToFlip;
        }

        // called from native
        public byte[] getSps(final boolean includingStartCode) {
            // without the start code, its four bytes are skipped
            final int position = includingStartCode ? 0 : 4;
            // Copies from the chosen position to the limit. Example: a 14-byte SPS with its 4-byte
            // start code gives 10 bytes when includingStartCode is false.
            final byte[] data = new byte[decoder.settings.sps.limit() - position];

            decoder.settings.sps.position(position);
            decoder.settings.sps.get(data, 0, data.length);
            // Rewound so the shared settings buffer is left at position 0 for later calls and for
            // the dump write.
            decoder.settings.sps.rewind();
            if (dumpH264Stream && !isSpsDumped) {
                try {
                    channel264.write(decoder.settings.sps);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
                isSpsDumped = true;
                // write advanced the position to the limit, so it is rewound again.
                decoder.settings.sps.rewind();
            }
            return data;
        }

        // called from native
        public byte[] getPps(final boolean includingStartCode) {
            // without the start code, its four bytes are skipped
            final int position = includingStartCode ? 0 : 4;
            final byte[] data = new byte[decoder.settings.pps.limit() - position];

            decoder.settings.pps.position(position);
            decoder.settings.pps.get(data, 0, data.length);
            decoder.settings.pps.rewind();
            if (dumpH264Stream && !isPpsDumped) {
                try {
                    channel264.write(decoder.settings.pps);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
                isPpsDumped = true;
                decoder.settings.pps.rewind();
            }
            return data;
        }

        /**
         * Reused between calls while maxNaluSize stays the same.
         */
        private ByteBuffer bbNonDirectNaluCache;

        /**
         * Reads into an internal array-backed buffer, reallocated whenever maxNaluSize changes,
         * for example from 65536 to 131072.
         */
        public int readNalu(final int maxNaluSize, final boolean isIncludingStartCode) {
            if (bbNonDirectNaluCache == null || bbNonDirectNaluCache.capacity() != maxNaluSize) {
                bbNonDirectNaluCache = BufferFactory.allocate(maxNaluSize, true, true);
                nonDirectNaluCache = bbNonDirectNaluCache.array();
            }

            return readNalu(bbNonDirectNaluCache, isIncludingStartCode);
        }

        /**
         * Lends bbNalu to the consumer thread, blocks until it is filled, then trims trailing zero
         * bytes and returns the NALU length, or 0 when the decoder is stopped. Only one request
         * may be pending at a time, and consumerThread must exist when this is called.
         */
        public int readNalu(final ByteBuffer bbNalu, final boolean isIncludingStartCode) {
            // Set before the handoff so the consumer assembles this NALU in the requested form.
            decoder.includeStartCode = isIncludingStartCode;
            bbNalu.clear();
            // hand the buffer to the consumer thread and wait until it is filled
            synchronized (decoder.consumerThread.onBbNaluStateBell) {
                // A state other than UNSET means an earlier request has not finished.
                if (!BbNaluState.UNSET.equals(decoder.consumerThread.bbNaluState)) {
                    throw new RuntimeException("previous read request not complete yet?!");
                }
                if (decoder.stopped) {
                    return 0;
                }
                decoder.consumerThread.bbNalu = bbNalu;
                decoder.consumerThread.bbNaluState = BbNaluState.EMPTY;
                decoder.consumerThread.onBbNaluStateBell.notifyAll();
                // Interrupts are ignored; only FILLED ends the wait, which the consumer sets both
                // for a real NALU and, on stop, for an empty one.
                while (!BbNaluState.FILLED.equals(decoder.consumerThread.bbNaluState)) {
                    try {
                        decoder.consumerThread.onBbNaluStateBell.wait();
                    } catch (final InterruptedException e) {
                    }
                }
                // Back to UNSET so the next request is allowed, and the consumer loses its
                // reference to the buffer.
                decoder.consumerThread.bbNaluState = BbNaluState.UNSET;
                decoder.consumerThread.bbNalu = null;
            }

            if (bbNalu.limit() > 0) {

                // drop trailing zero bytes
                int limit = bbNalu.limit();
                // Example: limit 10 with bytes 8 and 9 zero leaves limit 8.
                for (; bbNalu.get(limit - 1) == 0; limit--);

                bbNalu.limit(limit);

                if (dumpNaluCacheOnError) {
                    addNalu2DebugCache(bbNalu);
                }

                if (dumpH264Stream) {
                    try {
                        channel264.write(bbNalu);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                    // write moved the position to the limit; flip sets the limit to that position
                    // and the position back to 0, leaving the NALU readable.
                    bbNalu.flip();
                }
            }
            // The NALU length in bbNalu, or 0 after a stop.
            return bbNalu.limit();
        }

        /**
         * Copies bbNalu into the ring. Example: after 10 adds the ring is full with head 0; the
         * 11th overwrites slot 0 and moves head to 1, so slot 1 is now the oldest.
         */
        private void addNalu2DebugCache(final ByteBuffer bbNalu) {
            final ByteBuffer bbCopy;
            if (cntRemainingEmptyBuffers > 0) {
                // While the ring fills, head is 0, so slots are used in order 0, 1, 2 and onward.
                bbCopy = naluDebugCache[idxNaluDebugCacheHead
                        + (naluDebugCacheSize - cntRemainingEmptyBuffers)];
                cntRemainingEmptyBuffers--;
            } else {
                bbCopy = naluDebugCache[idxNaluDebugCacheHead];
                idxNaluDebugCacheHead = (idxNaluDebugCacheHead + 1) % naluDebugCacheSize;
            }
            bbCopy.clear();
            bbCopy.put(bbNalu);
            bbCopy.flip();
            // put moved bbNalu's position to its limit; flip restores position 0 with the same
            // limit for the caller.
            bbNalu.flip();
        }

        /**
         * Closes the stream dump, then writes the cached NALUs oldest first to files nalu_0,
         * nalu_1 and so on, advancing head as it goes.
         */
        public void dumpNaluDebugCacheIfExists() {
            stopStreamDumpIfRequired();
            if (dumpNaluCacheOnError) {
                for (int i = 0; i < naluDebugCacheSize - cntRemainingEmptyBuffers; i++) {
                    final ByteBuffer bbCopy = naluDebugCache[idxNaluDebugCacheHead];
                    idxNaluDebugCacheHead = (idxNaluDebugCacheHead + 1) % naluDebugCacheSize;

                    FileOutputStream fos;
                    try {
                        fos = BmApp.app.openFileOutput("nalu_" + i,
                                Context.MODE_WORLD_READABLE);
                        final FileChannel channel = fos.getChannel();
                        channel.write(bbCopy);
                        channel.close();
                        fos.close();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        protected void startStreamDumpIfRequired() {
            if (dumpH264Stream) {
                try {
                    fos264 = BmApp.app.openFileOutput("dormi_video.h264",
                            Context.MODE_WORLD_READABLE);
                    channel264 = fos264.getChannel();
                    // Reset so each dump session writes SPS and PPS once.
                    isSpsDumped = false;
                    isPpsDumped = false;
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }

        protected void stopStreamDumpIfRequired() {
            if (dumpH264Stream) {
                try {
                    channel264.close();
                    fos264.close();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
