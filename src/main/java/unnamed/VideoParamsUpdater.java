/*
 * Hands new encoder parameters to the StreamingController held by a ContentInfoWrapper. It acts
 * only if the controller's encoder is still the one it was created for. It requires that no config
 * is pending or sent, fills the existing encoderConfig, and marks it pending before sending it.
 */
package unnamed;

import com.dortavan.common.Validate;

import java.nio.ByteBuffer;

public final class VideoParamsUpdater implements Runnable {
    public final MediaEncoder session;
    public final ByteBuffer spsBuffer;
    public final ByteBuffer ppsBuffer;
    public final int rotation;
    public final ContentInfoWrapper controller;

    public VideoParamsUpdater(ContentInfoWrapper vc, MediaEncoder vt, ByteBuffer bb1, ByteBuffer bb2, int rotation) {
        this.controller = vc;
        this.session = vt;
        spsBuffer = bb1;
        ppsBuffer = bb2;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        StreamingController vc = (StreamingController) controller.target;

        if (vc.encoder != session) {
            // a new session was already spawned!
            return;
        }

        // Preconditions: no pending config, no sent message, and an existing encoder config.
        Validate.isNull(vc.pendingConfig);
        Validate.isNull(vc.sentMessage);
        Validate.notNull(vc.encoderConfig);

        final MediaFrameState mediaFrame = vc.encoderConfig;
        mediaFrame.inputBuffer = spsBuffer;
        mediaFrame.outputBuffer = ppsBuffer;
        mediaFrame.flags = 0;
        mediaFrame.bitrate = 1;

        mediaFrame.track = StreamFormat.RAW_H264;

        // The rotation is stored in the frameWidth field.
        mediaFrame.frameWidth = this.rotation;

        vc.pendingConfig = mediaFrame;

        vc.sendEncoderConfig(mediaFrame, "onVideoParamsAvailable");
    }
}
