package com.dortavan.dormi.video.decoder;

import com.dortavan.dormi.R;
import com.dortavan.dormi.video.exc.OmxStateException;
import com.dortavan.dormi.video.exc.VideoException;

/**
 * Runs the native decode-and-draw loop, which returns after jniStopDecoder. Its failures are
 * turned into user-facing errors.
 */
class LegacyVideoDecoder$OmxDrawingThread extends Thread {
    final LegacyVideoDecoder decoder;

    private final String TAG = LegacyVideoDecoder$OmxDrawingThread.class.getSimpleName();

    LegacyVideoDecoder$OmxDrawingThread(final LegacyVideoDecoder decoder) {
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
            // A VideoException is reported as a start failure; every other failure is reported as
            // a playback error.
            decoder.reportError(R.string.err_video_playback_start, e);
        } catch (final Exception e) {
            decoder.reportError(R.string.err_video_playback, e);
        }
    }

}
