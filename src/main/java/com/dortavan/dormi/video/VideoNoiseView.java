package com.dortavan.dormi.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.NoiseFrameRenderer;

/**
 * Shows animated grey noise while the video is not there yet. Frames are rendered off the UI
 * thread by NoiseFrameRenderer and installed by NoiseFrameSwapTask; each drawn frame asks for the
 * next one while the view is shown.
 */
public class VideoNoiseView extends View {
    /**
     * Counts size changes, so a renderer can tell which size it was started for.
     */
    public static volatile int generation;

    public static final ExecutorService RENDERER = Executors.newSingleThreadExecutor();

    public Bitmap noiseFrame;
    public boolean rendering;

    public VideoNoiseView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ++generation;
        rendering = false;
        requestFrame();
    }

    /**
     * Starts rendering one frame for the current size, unless one is already on its way.
     */
    public final void requestFrame() {
        final int w = getWidth();
        final int h = getHeight();
        if (rendering || w <= 0 || h <= 0 || getVisibility() != VISIBLE) {
            return;
        }
        rendering = true;
        // The swap task compares these against the view size: id is the width, index the height.
        // The renderer draws whole 4x4 blocks, so its frame is the size rounded up to them.
        RENDERER.execute(new NoiseFrameRenderer(this, w, h, (h + 3) & ~3, (w + 3) & ~3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Bitmap frame = noiseFrame;
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
        rendering = false;
        postDelayed(this::requestFrame, 80);
    }
}
