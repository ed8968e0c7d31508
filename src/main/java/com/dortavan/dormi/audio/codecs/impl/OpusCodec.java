/*
 * Exposes a native Opus encoder and decoder as static calls on long handles: create an encoder or
 * decoder, read its creation result, encode or decode between source and destination buffers, then
 * release it with the matching destroy method. Each buffer travels with an offset, a length and a
 * flag saying whether it is direct. The class holds no state and is abstract, so it serves only as
 * a namespace, and its static initializer loads the native library before any of these calls can
 * run.
 */
package com.dortavan.dormi.audio.codecs.impl;

import android.os.SystemClock;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;

import unnamed.StringResourceIds;
import unnamed.UiActionRunnable;

public abstract class OpusCodec {

    private static native long wOpusCreateEncoder(int targetBitrate);

    private static native long wOpusCreateDecoder(int targetBitrate);

    private static native int wOpusEncode(long handle, Object srcBuf, int srcOffset, int srcLen, boolean srcDirect, Object dstBuf, int dstOffset, int dstLen, boolean dstDirect);

    private static native int wOpusDecode(long handle, Object srcBuf, int srcOffset, int srcLen, boolean srcDirect, Object dstBuf, int dstOffset, int dstLen, boolean dstDirect);

    private static native void wOpusDestroyEncoder(long handle);

    private static native void wOpusDestroyDecoder(long handle);

    private static native int wOpusCreateEncoderResult(long handle);

    private static native int wOpusCreateDecoderResult(long handle);

    public static long createEncoder() {
        // The encoder always uses 16000 as its target bitrate, while createDecoder takes the value
        // from the caller.
        return wOpusCreateEncoder(16000);
    }

    public static long createDecoder(final int targetBitrate) {
        return wOpusCreateDecoder(targetBitrate);
    }

    public static int createEncoderResult(final long handle) {
        return wOpusCreateEncoderResult(handle);
    }

    public static int createDecoderResult(final long handle) {
        return wOpusCreateDecoderResult(handle);
    }

    /**
     * The returned int comes straight from native code; every argument is passed through
     * unchanged, including each side's direct flag for its Object buffer.
     */
    public static int encode(final long handle, final Object srcBuf, final int srcOffset, final int srcLen, final boolean srcDirect, final Object dstBuf, final int dstOffset, final int dstLen, final boolean dstDirect) {
        return wOpusEncode(handle, srcBuf, srcOffset, srcLen, srcDirect, dstBuf, dstOffset, dstLen, dstDirect);
    }

    public static int decode(final long handle, final Object srcBuf, final int srcOffset, final int srcLen, final boolean srcDirect, final Object dstBuf, final int dstOffset, final int dstLen, final boolean dstDirect) {
        return wOpusDecode(handle, srcBuf, srcOffset, srcLen, srcDirect, dstBuf, dstOffset, dstLen, dstDirect);
    }

    public static void destroyEncoder(final long handle) {
        wOpusDestroyEncoder(handle);
        return;
    }

    public static void destroyDecoder(final long handle) {
        wOpusDestroyDecoder(handle);
        return;
    }

    static {
        // On failure the same load-error toast as the audio pipeline is shown, and the error is
        // rethrown so the class cannot initialize.
        try {
            System.loadLibrary("opus_controller");
        } catch (UnsatisfiedLinkError e) {
            final int errorMessage = StringResourceIds.error_jni_lib_load;
            if (BmApp.isMainThread()) {
                Toast.makeText(BmApp.app, errorMessage, Toast.LENGTH_LONG).show();
            } else {
                BmApp.uiHandler.post(new UiActionRunnable(errorMessage, (byte) 0));
            }
            // give the toast a chance to show up before the error propagates
            if (!BmApp.isMainThread()) {
                SystemClock.sleep(1500L);
            }
            throw e;
        }
    }

}
