/*
 * Swaps a freshly rendered noise bitmap into a VideoNoiseView, recycling the frame it replaces,
 * and asks the view to redraw.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dortavan.dormi.video.VideoNoiseView;

public final class NoiseFrameSwapTask implements Runnable {
   public final Bitmap bitmap;

   public final int height;

   public final int width;

   public final VideoNoiseView view;

   public NoiseFrameSwapTask(final VideoNoiseView view, final int width, final int height, final Bitmap bitmap) {
      super();
      this.view = view;
      this.width = width;
      this.height = height;
      this.bitmap = bitmap;
   }

   @Override
   public void run() {
      // the view was resized while the frame was rendered: drop the frame
      if (this.view.getWidth() != this.width || this.view.getHeight() != this.height) {
         this.bitmap.recycle();
         return;
      }
      // The replaced frame's pixels are freed at once, so the view must draw from noiseFrame only.
      if (this.view.noiseFrame != null) {
         this.view.noiseFrame.recycle();
      }
      this.view.noiseFrame = this.bitmap;
      // postInvalidate can be called from any thread, so the redraw request works wherever this
      // task runs.
      this.view.postInvalidate();
   }
}
