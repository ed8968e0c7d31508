/*
 * Builds one frame of grey noise and posts it, with the view, id and index, to the UI handler as a
 * NoiseFrameSwapTask. The pixel array is allocated on each run, filled in 4x4 blocks of one random
 * grey, and turned into an ARGB_8888 bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.video.VideoNoiseView;

public final class NoiseFrameRenderer implements Runnable {
	public final VideoNoiseView view;
	public final int id;
	public final int index, height, width;

	public NoiseFrameRenderer(VideoNoiseView view, int id, int index, int height, int width) {
		this.view = view;
		this.id = id;
		this.index = index;
		this.height = height;
		this.width = width;
	}

	@Override
	public final void run() {
		int height = this.height, width = this.width, generation = VideoNoiseView.generation;

		Bitmap bitmap = null;
		int[] pixels = null;
		try {
			// An OutOfMemoryError is rethrown as a RuntimeException naming the size, for example
			// "OOM int[480x640]".
			pixels = new int[height * width];
		} catch (OutOfMemoryError e) {
			throw new RuntimeException("OOM int[" + height + "x" + width + "]", e);
		}
		// draw grayscale noise in 4x4 blocks
		for (int j = 0; j < width; j += 4) {
			for (int k = 0; k < height; k += 4) {
				// Rounds to a whole grey from 0 to 220; for example, Math.random() 0.999 gives
				// 220.28, so 220.
				int randomIntColor = (int) (Math.random() * 220.0 + 0.5); // 220 == max grayscale value
				// Row-major index of the block's top-left pixel; adding width below moves one row
				// down.
				int pxIdx = k * width + j;
				for (int m = 0; m < 4; ++m) {
					for (int n = 0; n < 4; ++n) {
						pixels[pxIdx + n] = Color.argb(255, randomIntColor, randomIntColor, randomIntColor);
					}
					pxIdx += width;
				}
			}
		}
		bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		// swap bitmap into view and display 
		BmApp.uiHandler.post(new NoiseFrameSwapTask(this.view, this.id, this.index, bitmap));
	}
}
