package unnamed;

import android.media.Image;
import android.media.ImageReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the grey frames the render thread draws for luminance analysis and turns each one
 * into a histogram-equalizing lookup table for the night vision renderer. busy is claimed by the
 * render thread before it draws a frame and released here once the frame was analysed.
 */
public final class FrameListenerHolder implements ImageReader.OnImageAvailableListener {
    public final LumaTextureRenderer renderer;
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /** Steps the camera's exposure from each frame's mean luminance, on the camera thread. */
    public final ExposureAdjustTask exposureTask;

    public FrameListenerHolder(LumaTextureRenderer renderer) {
        this.renderer = renderer;
        this.exposureTask = new ExposureAdjustTask(renderer);
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        final Image image = reader.acquireLatestImage();
        if (image == null) {
            busy.set(false);
            return;
        }
        try {
            final Image.Plane plane = image.getPlanes()[0];
            final ByteBuffer pixels = plane.getBuffer();
            final int pixelStride = plane.getPixelStride();
            final int rowStride = plane.getRowStride();
            final int width = image.getWidth();
            final int height = image.getHeight();
            final int[] counts = renderer.lumaCounts;
            java.util.Arrays.fill(counts, 0);
            // The frame is grey, so the red channel is the luminance.
            for (int y = 0; y < height; y++) {
                final int row = y * rowStride;
                for (int x = 0; x < width; x++) {
                    ++counts[pixels.get(row + x * pixelStride) & 0xff];
                }
            }
            final int total = width * height;
            if (total > 0) {
                long lumaSum = 0;
                for (int i = 0; i < 256; i++) {
                    lumaSum += (long) i * counts[i];
                }
                exposureTask.measuredValue = (double) lumaSum / total;
                exposureTask.timestampNs = image.getTimestamp();
                renderer.owner.config.cameraHandler.post(exposureTask);
                // Histogram equalization: each level maps to its cumulative share of pixels.
                final byte[] values = renderer.lumaValues;
                long sum = 0;
                for (int i = 0; i < 256; i++) {
                    sum += counts[i];
                    values[i] = (byte) Math.min(255, (sum * 255L) / total);
                }
                synchronized (renderer.lock) {
                    final ByteBuffer lut = renderer.lumaBuffer;
                    ((Buffer) lut).clear();
                    lut.put(values);
                    ((Buffer) lut).flip();
                    renderer.dirty = true;
                }
            }
        } finally {
            image.close();
            busy.set(false);
        }
    }
}
