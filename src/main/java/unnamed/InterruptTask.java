/*
 * Stops the background work held in payload, chosen by type. Type 0 halts an ImageTintHelper's
 * decoder and streamer threads, and any other value stops a VideoPlaybackController's player
 * thread.
 */
package unnamed;

import com.dortavan.common.Validate;

public final class InterruptTask {
    public final byte type;
    public final Object payload;
    public InterruptTask(Object owner, byte type) {
        this.type = type;
        this.payload = owner;
    }

    public final void cancel() {
        switch (type) {
            case 0:
                ImageTintHelper controller = (ImageTintHelper) payload;
                // The helper must be at stage 2 before its threads are stopped.
                Validate.isTrue(controller.stage == 2);
                AudioDecoderThread dec = controller.decoder;
                if (dec.running) {
                    // Each flag is cleared before interrupt, so a thread woken by the interrupt
                    // already sees running as false. A thread that has already stopped is not
                    // interrupted again.
                    dec.running = false;
                    dec.interrupt();
                }

                AudioStreamer str = controller.streamer;
                if (str.running) {
                    str.running = false;
                    str.interrupt();
                }

                return;
            default:
                VideoPlaybackController playback = (VideoPlaybackController) payload;
                playback.stopRequested = true;
                Thread player = playback.thread;
                if (player != null) {
                    player.interrupt();
                }

                return;
        }
    }
}
