package com.dortavan.dormi.video.decoder;

import com.dortavan.common.Pair;
import com.dortavan.dormi.R;
import com.dortavan.dormi.crash.CrashReporter;
import com.dortavan.dormi.video.TsPacketUtils;
import com.dortavan.dormi.video.VideoPacket;
import com.dortavan.dormi.video.exc.VideoException;

import java.nio.ByteBuffer;

/**
 * Takes packets from the pool and assembles H.264 NALUs from MPEG-2 TS packets or raw NALU
 * packets. Each complete NALU goes to readNalu through bbNalu, under the onBbNaluStateBell
 * monitor.
 */
class LegacyVideoDecoder$PacketConsumerThread extends Thread {
    final LegacyVideoDecoder decoder;

    private final String TAG = LegacyVideoDecoder$PacketConsumerThread.class.getSimpleName();

    final int pesPid;

    /**
     * Written by this thread while the state is EMPTY and read by readNalu once FILLED. It becomes
     * null if a stop happens while waiting.
     */
    public ByteBuffer bbNalu;

    public volatile LegacyVideoDecoder$BbNaluState bbNaluState = LegacyVideoDecoder$BbNaluState.UNSET;

    public Object onBbNaluStateBell = new Object();

    /**
     * second holds the PES length from readPesHeader. The value -1 turns off the remaining-byte
     * count.
     */
    Pair<Integer, Integer> pesPacketInfo = new Pair<Integer, Integer>();

    int remainingPesBytes;

    int expectedPesBytes;

    private boolean isNaluComplete = false;

    /**
     * Starts true, so TS continuation payload is ignored until a PES start packet gives a start
     * code.
     */
    private boolean isNaluCorrupt = true;

    private boolean hasReportedCorruptTsPacket = false;

    /**
     * Until an IDR NALU has been handed over, other NALUs are dropped, so the native decoder
     * begins on an IDR.
     */
    private boolean isIdrNaluSubmitted = false;

    private FrameRateEstimator frameRateEstimator = new FrameRateEstimator();

    LegacyVideoDecoder$PacketConsumerThread(final LegacyVideoDecoder decoder) {
        this.decoder = decoder;
        pesPid = decoder.settings.pesPid;
    }

    @Override
    public void run() {
        setName(TAG);
        // Blocks until readNalu posts the first empty buffer.
        getNaluBb2Fill();
        frameRateEstimator.init(decoder.settings.frameRateHint);
        while (!decoder.stopped) {
            VideoPacket videoPacket;
            try {
                videoPacket = decoder.packetPool.take();
                frameRateEstimator.onPacket(videoPacket);
            } catch (final InterruptedException e) {
                // stopDecoding interrupts take; the loop then checks stopped again.
                continue;
            }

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
                // Any failure is reported and consuming goes on. The finally always returns the
                // packet to the pool.
                decoder.reportError(R.string.err_video_playback, new VideoException(t));
            } finally {
                decoder.packetPool.release(videoPacket);
            }

            decoder.jniUpdateFps((int) Math.round(frameRateEstimator.estimate()));
        }

        // On exit, a pending request gets an empty buffer (limit 0), so readNalu returns 0 instead
        // of waiting forever.
        synchronized (onBbNaluStateBell) {
            if (LegacyVideoDecoder$BbNaluState.EMPTY.equals(bbNaluState)) {
                bbNalu.clear();
                bbNalu.flip();
                bbNaluState = LegacyVideoDecoder$BbNaluState.FILLED;
                onBbNaluStateBell.notifyAll();
            }
        }
    }

    /**
     * A start packet completes the NALU already in bbNalu. isDeltaNalu receives the packet's
     * discontinuity flag, and a discontinuity drops the partial NALU.
     */
    private void consumeRawNaluStartPacket(final ByteBuffer packetPayload,
            final boolean isDeltaNalu) {
        if (isDeltaNalu) {
            bbNalu.clear();
            frameRateEstimator.reset();
        } else if (isNaluComplete) {
            // The buffer must hold more than four bytes before it is inspected or handed over.
            if (bbNalu.position() > 4) {
                // look for SPS/PPS or IDR NALU
                final int nalTypeHeader = bbNalu.get(decoder.includeStartCode ? 4
                        : 0) & 0x1F;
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
                    // SPS and PPS seen before the first IDR are dropped without counting a frame;
                    // native code gets them from getSps and getPps.
                    bbNalu.clear();
                } else {
                    frameRateEstimator.onFrameCompleted();
                    bbNalu.clear();
                }
                // getNaluBb2Fill leaves bbNalu null when a stop arrives while it waits.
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
        isNaluComplete = true;
        // Raw packets carry a four-byte start code, which is skipped when native code wants NALUs
        // without one.
        packetPayload.position(decoder.includeStartCode ? 0
                : 4);
        bbNalu.put(packetPayload);
    }

    private void consumeRawNaluContinuationPacket(final ByteBuffer packetPayload,
            final boolean isDeltaNalu) {
        // A discontinuity, or a continuation with no NALU started, drops the partial buffer.
        if (isDeltaNalu || !isNaluComplete) {
            bbNalu.clear();
            isNaluComplete = false;
            frameRateEstimator.reset();
        } else if (bbNalu.remaining() >= packetPayload.remaining()) {
            bbNalu.put(packetPayload);
        } else {
            bbNalu.clear();
            isNaluComplete = false;
        }
    }

    /**
     * The payload must be a whole number of 188-byte TS packets. Example: 1316 bytes is 7 packets;
     * 1317 bytes is reported and skipped.
     */
    private void consumeTsPackets(final ByteBuffer packetPayload,
            final boolean isDeltaNalu) {
        final int totalRemaining = packetPayload.limit() - packetPayload.position();
        final int numTsPackets = totalRemaining / 188;
        if (totalRemaining % 188 == 0) {
            if (isDeltaNalu) {
                // A discontinuity drops the partial NALU before the new packets are read.
                onErrorAssemblingNaluFromTs();
            }
            for (int i = 0; i < numTsPackets; i++) {
                // Windows use absolute offsets, so the packets are taken to start at offset 0.
                packetPayload.position(i * 188);
                packetPayload.limit((i + 1) * 188);
                consumeTsPacket(packetPayload);
                if (decoder.stopped) {
                    break;
                }
            }
        } else {
            CrashReporter.report(new VideoException("unexpected TS packet length="
                    + totalRemaining));
        }
    }

    private void consumeTsPacket(final ByteBuffer packetPayload) {
        final int packetBaseOffset = packetPayload.position();
        final byte[] naluStartCode = {0, 0, 0, 1};

        // read packet header
        if (packetPayload.get() != 0x47) {
            onErrorAssemblingNaluFromTs();
            return;
        }
        final int byte1 = TsPacketUtils.toUnsigned(packetPayload.get());
        // Byte 1 holds payload_unit_start_indicator and the high PID bits; byte 3 holds the
        // adaptation and payload flags.
        final boolean pusi = (byte1 & 0x40) != 0;
        final int pid = ((byte1 & 0x1F) << 8)
                | TsPacketUtils.toUnsigned(packetPayload.get());
        final int byte3 = TsPacketUtils.toUnsigned(packetPayload.get());
        final boolean adaptationField = (byte3 & 0x20) != 0;
        final boolean hasPayload = (byte3 & 0x10) != 0;

        // consume remaining header
        if (!hasPayload) {
            // Adaptation-only packets carry no NALU bytes and leave the NALU being assembled as is.
            return;
        }
        if (adaptationField) {
            // The first byte of the adaptation field is its length. Example: length 7 moves the
            // position 8 bytes past the 4-byte header.
            packetPayload.position(TsPacketUtils.toUnsigned(packetPayload.get())
                    + packetPayload.position());
        }

        // actually consume the packet payload, if its the expected PID
        if (pid == pesPid) {
            if (pusi) {
                final int safetyNumBytes = expectedPesBytes;
                TsPacketUtils.readPesHeader(packetPayload, pesPacketInfo);
                // The PES length now limits how many bytes of this NALU are copied.
                expectedPesBytes = pesPacketInfo.second;
                remainingPesBytes = expectedPesBytes;
                // read the first four payload bytes, expected to be a NALU start code
                int currentPesBytes = 0;
                for (int i = 0; i < 4; i++) {
                    final int currentByte = TsPacketUtils.toUnsigned(packetPayload.get());
                    remainingPesBytes--;
                    currentPesBytes <<= 8;
                    currentPesBytes |= currentByte;
                }

                if (currentPesBytes == 1) {
                    // bytes still held in currentPesBytes when the loop ends
                    int insertCount = 4;
                    // The window slides one byte at a time and its oldest byte goes into bbNalu.
                    // This catches start codes that follow one another within a packet.
                    while (packetPayload.position() < packetBaseOffset + 188) {
                        // a start code ends the previous NALU
                        if (currentPesBytes == 1) {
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
                                frameRateEstimator.reset();
                            }
                            // A start code makes the stream usable again after a corrupt mark.
                            isNaluCorrupt = false;
                            if (decoder.includeStartCode){
                                bbNalu.put(naluStartCode);
                            }

                            final int readRemaining = packetPayload.remaining();
                            // With more than four bytes left, the window is reloaded. Otherwise
                            // the rest is read and the loop ends. Example: 3 bytes left gives
                            // insertCount 3.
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

                        // With a known PES length, stop once it runs out and skip the rest of the
                        // packet.
                        if (pesPacketInfo.second != -1
                                && remainingPesBytes == 0) {
                            packetPayload.position(packetBaseOffset + 188);
                            break;
                        }
                        final int highByte = currentPesBytes >>> 24;
                        bbNalu.put((byte) highByte);
                        final int currentByte = TsPacketUtils.toUnsigned(packetPayload.get());
                        remainingPesBytes--;
                        currentPesBytes <<= 8;
                        currentPesBytes |= currentByte;
                    }
                    // Flushes the bytes still in the window, oldest first. Example: insertCount 2
                    // with window 0x0000ABCD writes AB, then CD.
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
                // Continuation packets are skipped until a start packet supplies a start code.
                if (isNaluCorrupt) {
                    return;
                }
                // Without a PES length, the whole payload is copied.
                if (pesPacketInfo.second == -1) {
                    bbNalu.put(packetPayload);
                } else if (remainingPesBytes == 0) {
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
                    final int oldLimit = packetPayload.limit();
                    // Copies at most remainingPesBytes. Example: 184 payload bytes with 100
                    // remaining copies 100 and skips 84.
                    packetPayload.limit(packetPayload.position()
                            + Math.min(packetPayload.remaining(),
                                    remainingPesBytes));
                    remainingPesBytes -= packetPayload.remaining();
                    bbNalu.put(packetPayload);
                    packetPayload.limit(oldLimit);
                    // Moving to the packet end lets the alignment check below pass.
                    packetPayload.position(packetBaseOffset + 188);
                }
            }
            // A packet that ends off a 188-byte boundary was parsed wrongly. It is reported once
            // per thread, and the NALU is dropped.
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
     * Returns at once if the state is already EMPTY. Otherwise it waits for readNalu and leaves
     * bbNalu null if a stop is seen after a wake-up.
     */
    private void getNaluBb2Fill() {
        synchronized (onBbNaluStateBell) {
            while (!LegacyVideoDecoder$BbNaluState.EMPTY.equals(bbNaluState)) {
                try {
                    onBbNaluStateBell.wait();
                } catch (final InterruptedException e) {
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
     * Hands the already flipped bbNalu to readNalu. This thread must not touch it until
     * getNaluBb2Fill returns.
     */
    private void onNaluBbFilled() {
        synchronized (onBbNaluStateBell) {
            bbNaluState = LegacyVideoDecoder$BbNaluState.FILLED;
            onBbNaluStateBell.notifyAll();
        }
    }

    /**
     * Drops the partial NALU; TS continuation payload is ignored until the next start code.
     */
    private void onErrorAssemblingNaluFromTs() {
        bbNalu.clear();
        isNaluCorrupt = true;
    }

}
