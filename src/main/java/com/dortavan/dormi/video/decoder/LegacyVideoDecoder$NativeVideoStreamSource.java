package com.dortavan.dormi.video.decoder;

import android.content.Context;

import com.dortavan.common.memory.BufferFactory;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.video.CameraFacing;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Callback object passed to jniConfigure. Native code reads stream settings from it and pulls
 * NALUs through it. Optional debug paths keep the last NALUs in a ring or write the raw stream to
 * a file.
 */
public class LegacyVideoDecoder$NativeVideoStreamSource {

    final LegacyVideoDecoder decoder;

    static final int CAM_FACING_C_ORDINAL_BACK = 0;

    static final int CAM_FACING_C_ORDINAL_FRONT = 1;

    public byte[] nonDirectNaluCache;

    private boolean dumpNaluCacheOnError = false;

    private int naluDebugCacheSize = 10;

    private ByteBuffer[] naluDebugCache;

    private int idxNaluDebugCacheHead = 0;

    /**
     * Ring slots not written yet. The ring holds at most naluDebugCacheSize NALUs.
     */
    private int cntRemainingEmptyBuffers = naluDebugCacheSize;

    private boolean dumpH264Stream = false;

    private FileOutputStream fos264;

    private FileChannel channel264;

    private boolean isSpsDumped;

    private boolean isPpsDumped;

    public LegacyVideoDecoder$NativeVideoStreamSource(final LegacyVideoDecoder decoder) {
        super();
        this.decoder = decoder;
        if (dumpNaluCacheOnError) {
            naluDebugCache = new ByteBuffer[naluDebugCacheSize];
            for (int i = 0; i < naluDebugCacheSize; i++) {
                // Each slot holds 64 KiB, so a longer NALU makes put in addNalu2DebugCache throw.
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
        return decoder.settings.cameraFacing == CameraFacing.BACK ? CAM_FACING_C_ORDINAL_BACK
                : CAM_FACING_C_ORDINAL_FRONT;
    }

    // called from native
    public int getCamRotationDegree() {
        return decoder.rotation.getDegrees();
    }

    // called from native
    public boolean getNeedToFlip() {
        // A null needToFlip means no flip.
        return decoder.settings.needToFlip == null ? false : decoder.settings.needToFlip;
    }

    // called from native
    public byte[] getSps(final boolean includingStartCode) {
        // without the start code, its four bytes are skipped
        final int position = includingStartCode ? 0 : 4;
        // Example: a 12-byte SPS that includes its start code gives 8 bytes when
        // includingStartCode is false.
        final byte[] data = new byte[decoder.settings.sps.limit() - position];

        decoder.settings.sps.position(position);
        decoder.settings.sps.get(data, 0, data.length);
        // Rewinds so the next call, and the dump write below, start at byte 0.
        decoder.settings.sps.rewind();
        if (dumpH264Stream && !isSpsDumped) {
            try {
                channel264.write(decoder.settings.sps);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            isSpsDumped = true;
            // The write advanced the position, so rewind again for the next caller.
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
        // Rewinds so the next call, and the dump write below, start at byte 0.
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

    private ByteBuffer bbNonDirectNaluCache;

    public int readNalu(final int maxNaluSize, final boolean isIncludingStartCode) {
        // Reallocates only when the requested size changes. nonDirectNaluCache exposes the backing
        // array so native code can read the bytes as a Java array.
        if (bbNonDirectNaluCache == null || bbNonDirectNaluCache.capacity() != maxNaluSize) {
            bbNonDirectNaluCache = BufferFactory.allocate(maxNaluSize, true, true);
            nonDirectNaluCache = bbNonDirectNaluCache.array();
        }

        return readNalu(bbNonDirectNaluCache, isIncludingStartCode);
    }

    /**
     * Blocks the calling native thread until the consumer fills bbNalu. Returns the NALU length,
     * or 0 once stopped or when the consumer exits with nothing.
     */
    public int readNalu(final ByteBuffer bbNalu, final boolean isIncludingStartCode) {
        decoder.includeStartCode = isIncludingStartCode;
        bbNalu.clear();
        // hand the buffer to the consumer thread and wait until it is filled
        synchronized (decoder.consumerThread.onBbNaluStateBell) {
            // Only one request may be outstanding at a time.
            if (!LegacyVideoDecoder$BbNaluState.UNSET.equals(decoder.consumerThread.bbNaluState)) {
                throw new RuntimeException("previous read request not complete yet?!");
            }
            // Once stopped, returns 0 without posting a request.
            if (decoder.stopped) {
                return 0;
            }
            decoder.consumerThread.bbNalu = bbNalu;
            decoder.consumerThread.bbNaluState = LegacyVideoDecoder$BbNaluState.EMPTY;
            decoder.consumerThread.onBbNaluStateBell.notifyAll();
            // Interrupts are ignored; only FILLED ends the wait. The consumer also sets FILLED,
            // with an empty buffer, when it exits.
            while (!LegacyVideoDecoder$BbNaluState.FILLED.equals(decoder.consumerThread.bbNaluState)) {
                try {
                    decoder.consumerThread.onBbNaluStateBell.wait();
                } catch (final InterruptedException e) {
                }
            }
            decoder.consumerThread.bbNaluState = LegacyVideoDecoder$BbNaluState.UNSET;
            decoder.consumerThread.bbNalu = null;
        }

        if (bbNalu.limit() > 0) {

            // drop trailing zero bytes
            int limit = bbNalu.limit();
            // Trims trailing zero bytes. Example: limit 10 whose last two bytes are 0 becomes 8.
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
                // The write moved the position to the limit. flip puts it back to 0 and keeps the
                // same limit.
                bbNalu.flip();
            }
        }
        return bbNalu.limit();
    }

    /**
     * Fills empty slots in order, then overwrites the oldest slot at idxNaluDebugCacheHead and
     * advances it. Example: with 10 slots, after 12 NALUs the head is 2.
     */
    private void addNalu2DebugCache(final ByteBuffer bbNalu) {
        final ByteBuffer bbCopy;
        if (cntRemainingEmptyBuffers > 0) {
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
        // put drained bbNalu; flip restores position 0 and the same limit for the caller.
        bbNalu.flip();
    }

    /**
     * Closes any stream dump, then writes the cached NALUs, oldest first, to files named nalu_0,
     * nalu_1, and so on.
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
